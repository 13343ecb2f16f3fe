/*
 * Makes a clicked ticket row the only selected one, then reports the clicked model to the
 * adapter's ItemClickListener once the flags are updated.
 */
package app.adapters2;

import app.adapters.ImageTitleHolder;

import android.view.View;

import com.obmeno.models.NewTicketSelectionModel;

public final class TicketSelectionClickListener implements View.OnClickListener {
    public final TicketSelectionAdapter adapter;
    public final ImageTitleHolder holder;
    public final NewTicketSelectionModel model;

    @Override
    public final void onClick(View view) {
        // Only the clicked row stays selected; every row is refreshed.
        for (int i = 0; i < adapter.models.size(); i++) {
            // With three rows and a click on index 1, the flags become false, true, false and all
            // three rows are redrawn.
            adapter.models.get(i).setSelected(i == holder.getAdapterPosition());
            adapter.notifyItemChanged(i);
        }
        adapter.listener.onItemClick(model);
    }

    public TicketSelectionClickListener(TicketSelectionAdapter ticketSelectionAdapter, ImageTitleHolder imageTitleHolder, NewTicketSelectionModel newTicketSelectionModel) {
        this.adapter = ticketSelectionAdapter;
        this.holder = imageTitleHolder;
        this.model = newTicketSelectionModel;
    }
}
