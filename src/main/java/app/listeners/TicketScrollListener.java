/*
 * Hides the ticket screen's scroll button while the replies list moves and shows it again once
 * scrolling stops.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.activities.DetailsTicketActivity;

public class TicketScrollListener extends RecyclerView.OnScrollListener {

    public final DetailsTicketActivity activity;

    public TicketScrollListener(DetailsTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.scrollButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // && binds tighter than ||, so any downward scroll hides the button, and an upward one
        // hides it only while it is visible.
        if (dy > 0 || dy < 0 && activity.scrollButton.getVisibility() == View.VISIBLE) {
            activity.scrollButton.setVisibility(View.GONE);
        }
    }
}
