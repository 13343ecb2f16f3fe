/*
 * Turns the date picked in the gift delivery picker into a zero-padded year-month-day string,
 * stores it on the activity, shows it and refreshes the date section.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.obmeno.activities.GiftDeliveryActivity;

import java.util.Locale;

public final class GiftDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final GiftDeliveryActivity activity;

    public GiftDateSetListener(GiftDeliveryActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        // The picker's month is zero-based, so January arrives as 0 and becomes 1.
        int month = monthOfYear + 1;

        String formattedMonth = "" + month;
        String formattedDayOfMonth = "" + dayOfMonth;

        if (month < 10) {

            formattedMonth = String.format("0%s", month);
        }

        if (dayOfMonth < 10) {

            formattedDayOfMonth = String.format("0%s", dayOfMonth);
        }

        // Locale.ENGLISH keeps the year in ASCII digits; month index 2 and day 5 give the year
        // followed by -03-05.
        activity.date = String.format(Locale.ENGLISH, "%d-%s-%s", year, formattedMonth, formattedDayOfMonth);

        activity.binding.datePickerDateTextView.setText(activity.date);
        activity.refreshDateSection();
    }
}
