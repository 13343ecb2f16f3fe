package app.adapters;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

/**
 * The {@code CountdownTimerTask} shows the remaining time in a {@link CountdownViewHolder}.
 */
public class CountdownTimerTask extends CountDownTimer {

    public final CountdownViewHolder holder;

    public CountdownTimerTask(CountdownViewHolder holder, long millisFuture, long countDownInterval) {
        super(millisFuture, countDownInterval);
        this.holder = holder;

    }

    /**
     * The method is used to update daysText, hoursText, minutesText and secondsText.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // Days are not wrapped to a range, so 100 or more days passes through unpadded as three
        // digits.
        String days = String.valueOf(TimeUnit.MILLISECONDS.toDays(millisUntilFinished));
        // Each unit is the remainder left after the larger unit. For example, 90,061,000 ms gives
        // 1 day, 1 hour, 1 minute and 1 second.
        String hours = String.valueOf((millisUntilFinished / (1000 * 60 * 60)) % 24);
        String minutes = String.valueOf((millisUntilFinished / (1000 * 60)) % 60);
        String seconds = String.valueOf((millisUntilFinished / 1000) % 60);
        holder.setPaddedText(holder.daysText, days);
        holder.setPaddedText(holder.hoursText, hours);
        holder.setPaddedText(holder.minutesText, minutes);
        holder.setPaddedText(holder.secondsText, seconds);
    }

    /**
     * The method is used to reset the views if counters is completed.
     */
    @Override
    public void onFinish() {
        holder.resetCountdown();
    }
}
