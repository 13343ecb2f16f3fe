/*
 * Shows the seconds left on the order screen's timer and, when the countdown ends, opens the
 * details of the same order again and finishes the current screen.
 */
package app.listeners;

import android.os.CountDownTimer;

import com.obmeno.R;
import com.obmeno.activities.DetailsOrderActivity;

import java.util.Locale;

public class OrderCountdownTimer extends CountDownTimer {
    public final DetailsOrderActivity activity;

    public OrderCountdownTimer(DetailsOrderActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2999 ms left shows 2.
        activity.binding.timerText.setText(String.format(Locale.ENGLISH, activity.getResources().getString(R.string.done_timer), millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        activity.navigator.openOrderDetails(activity.orderInfo.getId());
        activity.finish();
    }
}
