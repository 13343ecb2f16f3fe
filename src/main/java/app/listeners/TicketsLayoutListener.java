/*
 * Once the tickets screen is laid out, rounds the new-ticket button from its measured height,
 * reveals it, and sends its clicks to the activity.
 */
package app.listeners;

import android.view.View;
import android.view.ViewTreeObserver;

import com.obmeno.activities.TicketsActivity;

public class TicketsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final TicketsActivity activity;

    public TicketsLayoutListener(TicketsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        this.activity.newTicketButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // This uses integer division, so a button 55 px tall gets radius 27.
        this.activity.newTicketButton.setRadius(this.activity.newTicketButton.getMeasuredHeight() / 2);
        this.activity.newTicketButton.setVisibility(View.VISIBLE);
        this.activity.newTicketButton.setOnClickListener(this.activity);
    }

}
