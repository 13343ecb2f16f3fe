/*
 * Stores the picked time on the gift delivery activity as a zero-padded 24-hour hour:minute
 * string, shows it and refreshes the date section.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.obmeno.activities.GiftDeliveryActivity;

public final class GiftTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final GiftDeliveryActivity activity;

    public GiftTimeSetListener(GiftDeliveryActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {

        String hour = "" + hourOfDay;
        String min = "" + minute;
        if (hourOfDay < 10)
            hour = String.format("0%s", hourOfDay);
        if (minute < 10)
            min = (String.format("0%s", minute));
        // Hour 9 and minute 5 give 09:05; the hour is already in 24-hour form, so 21 stays 21.
        activity.time = String.format("%s:%s", hour, min);
        activity.binding.datePickerTimeTextView.setText(activity.time);
        activity.refreshDateSection();
    }
}
