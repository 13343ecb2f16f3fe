/*
 * Observes two replies of the phone activation screen, chosen by kind. Kind 0 gets the user after
 * verification: a blocked status only shows a toast and keeps the screen open, while any other
 * status returns RESULT_OK to a caller waiting for a result or opens registration, then finishes.
 * Any other kind gets whether a code was sent and, if so, starts the resend countdown.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.obmeno.activities.MobileActivationActivity;
import com.obmeno.activities.RegistrationActivity;
import com.obmeno.models.UserModel;
import routing.Navigator;

public final class MobileActivationObserver implements Observer {

    public final int kind;
    public final MobileActivationActivity activity;

    public MobileActivationObserver(MobileActivationActivity activity, int kind) {

        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {

        switch (kind) {
            case 0: {
                UserModel user = (UserModel) value;
                if (user.getStatus().contentEquals("block")) {
                    Toast.makeText(activity, "user blocked", Toast.LENGTH_LONG).show();
                } else {
                    if (activity.forResult) {
                        activity.setResult(Activity.RESULT_OK, new Intent());
                    } else {
                        Navigator navigator = activity.navigator;
                        Intent intent = new Intent(navigator.activity, RegistrationActivity.class);
                        navigator.activity.startActivity(intent);
                    }
                    activity.finish();
                }
                break;
            }
            default: {
                Boolean codeSent = (Boolean) value;
                if (codeSent) {
                    // resendSeconds becomes milliseconds with one-second ticks, e.g. 60 gives
                    // 60000 ms; each true reply starts a new timer.
                    new MobileActivationTimer(activity, activity.resendSeconds * 1000, 1000L).start();
                }
                break;
            }
        }
    }
}
