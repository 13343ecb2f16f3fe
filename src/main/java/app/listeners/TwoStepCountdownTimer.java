/*
 * Counts down toward allowing a new two-step code. Each tick shows the remaining seconds and hides
 * the resend button, and the finish swaps the timer text for the resend button.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.obmeno.R;
import com.obmeno.activities.TwoStepAuthenticationActivity;

import java.util.Locale;

public class TwoStepCountdownTimer extends CountDownTimer {

    public final TwoStepAuthenticationActivity activity;

    public TwoStepCountdownTimer(TwoStepAuthenticationActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.activity.timerText.setVisibility(View.VISIBLE);
        // Whole seconds come from integer division, so 59,999 ms shows 59. Locale.ENGLISH keeps
        // the digits in Western form whatever the device language.
        this.activity.timerText.setText(String.format(Locale.ENGLISH,
                this.activity.getResources().getString(R.string.mobile_activation_timer),
                millisUntilFinished / 1000
        ));
        this.activity.resendButton.setVisibility(View.GONE);
    }

    @Override
    public void onFinish() {
        this.activity.timerText.setVisibility(View.GONE);
        this.activity.resendButton.setVisibility(View.VISIBLE);
    }

}
