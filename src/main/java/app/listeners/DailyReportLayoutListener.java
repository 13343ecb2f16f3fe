/*
 * After the first layout pass, makes the daily report chart round from its measured height and
 * pads the content's bottom so the chart does not cover it.
 */
package app.listeners;

import android.view.ViewTreeObserver;

import com.obmeno.R;
import com.obmeno.activities.DailyReportActivity;

public class DailyReportLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final DailyReportActivity activity;

    public DailyReportLayoutListener(DailyReportActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.chartView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int chartHeight = activity.chartView.getMeasuredHeight();
        activity.chartView.setRadius(chartHeight / 2.0F);
        // For a 120 px chart and 16 px spacing, the radius is 60 and the bottom padding is 16 × 2
        // + 120 = 152.
        activity.binding.contentView.setPadding(
                0,
                0,
                0,
                (activity.getResources().getDimensionPixelSize(R.dimen.default_spacing) * 2) + chartHeight
        );
    }

}
