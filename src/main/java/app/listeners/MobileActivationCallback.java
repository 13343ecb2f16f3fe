/*
 * Reacts to the phone verification result: true either returns RESULT_OK to the caller, when the
 * screen was opened for a result, or opens registration, and in both cases finishes the screen;
 * false leaves the screen open. Back presses go straight to the activity's own handler.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.obmeno.activities.MobileActivationActivity;
import com.obmeno.activities.RegistrationActivity;
import callbacks.BackPressHandler;
import routing.Navigator;

public final class MobileActivationCallback implements Observer, BackPressHandler {

    public final MobileActivationActivity activity;

    public MobileActivationCallback(MobileActivationActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {

        Boolean verified = (Boolean) value;
        if (verified) {
            if (activity.forResult) {
                activity.setResult(Activity.RESULT_OK, new Intent());
            } else {
                Navigator navigator = activity.navigator;
                Intent intent = new Intent(navigator.activity, RegistrationActivity.class);
                navigator.activity.startActivity(intent);
            }
            activity.finish();
        }
    }

    @Override
    public void onBackPressed() {

        activity.onBackPressed();
    }
}
