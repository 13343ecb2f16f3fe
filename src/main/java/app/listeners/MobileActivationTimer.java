/*
 * Counts down until a new activation code may be requested: each tick shows the remaining whole
 * seconds and hides the resend option, and at the end the timer text is hidden and the resend
 * option shown again.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.obmeno.R;
import com.obmeno.activities.MobileActivationActivity;

import java.util.Locale;

public class MobileActivationTimer extends CountDownTimer {
    public final MobileActivationActivity activity;

    public MobileActivationTimer(MobileActivationActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.timerView.setVisibility(View.VISIBLE);
        // Integer division rounds down, so 4500 ms left shows 4.
        activity.timerView.setText(String.format(Locale.ENGLISH, activity.getResources().getString(R.string.mobile_activation_timer), millisUntilFinished / 1000));
        activity.resendView.setVisibility(View.GONE);
    }

    @Override
    public void onFinish() {
        activity.timerView.setVisibility(View.GONE);
        activity.resendView.setVisibility(View.VISIBLE);
    }
}
