/*
 * Shows ticket rows, each with an ID, a title, a status, a date and a status icon.
 * onCreateViewHolder inflates row_ticket, finds the date, ID, status and title views in that
 * order, and wraps them in a TicketHolder. On bind, the icon is chosen by whether
 * host.helper.isEnabled accepts the ticket's closed flag, and both the status text and the icon
 * take the color parsed from the model. Each row gets a ClickAction carrying its ticket and the
 * code 9.
 */
package app.adapters2;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.R;
import com.obmeno.models.TicketModel;

import java.util.List;
import java.util.Locale;

import app.adapters.TicketHolder;
import app.base.BaseActivity;
import app.binding.RowFastBinding;
import app.util.ViewInflater;

public class TicketAdapter extends RecyclerView.Adapter {

    public final List<TicketModel> tickets;
    /**
     * Provides the helper used to read the closed flag when choosing the status icon.
     */
    public final BaseActivity host;

    public TicketAdapter(BaseActivity host, List<TicketModel> tickets) {
        this.host = host;
        this.tickets = tickets;
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.row_ticket, parent, false);
        // Holds the ID of the current lookup, so the exception names the first of the four views
        // that was missing.
        int missingId = R.id.date_text_view;
        AppCompatTextView dateView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.date_text_view);
        if (dateView != null) {
            missingId = R.id.id_text_view;
            AppCompatTextView idView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.id_text_view);
            if (idView != null) {
                missingId = R.id.status_text_view;
                AppCompatTextView statusView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.status_text_view);
                if (statusView != null) {
                    missingId = R.id.title_text_view;
                    AppCompatTextView titleView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.title_text_view);
                    if (titleView != null) {
                        // Assumes the root of row_ticket is a CardView; any other root type throws
                        // ClassCastException.
                        CardView root = (CardView) view;
                        RowFastBinding binding = new RowFastBinding(root, dateView, idView, statusView, titleView);
                        return new TicketHolder(binding);
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TicketHolder ticketHolder = (TicketHolder) holder;
        int pos = ticketHolder.getAdapterPosition();
        TicketModel ticketModel = tickets.get(pos);
        // Formatting with Locale.ENGLISH keeps the ID in ASCII digits whatever the device locale.
        // The ID must be an integral type for %d, or String.format throws
        // IllegalFormatConversionException.
        ticketHolder.idView.setText(String.format(Locale.ENGLISH, "%d", ticketModel.getId()));
        ticketHolder.titleView.setText(ticketModel.getTitle());
        ticketHolder.statusView.setText(ticketModel.getStatus());
        ticketHolder.dateView.setText(ticketModel.getDate());
        // In relative order the four slots are start, top, end and bottom, so the chosen icon is
        // placed at the end of the status text and the other slots are left empty.
        ticketHolder.statusView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, host.helper.isEnabled(ticketModel.getIsClosed()) ? R.drawable.ic_status_complete : R.drawable.ic_ticket_status_open, 0);
        // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a known color name, and
        // throws IllegalArgumentException for anything else, including a malformed status color
        // from the model.
        ticketHolder.statusView.setTextColor(Color.parseColor(ticketModel.getStatusColor()));
        ticketHolder.statusView.getCompoundDrawablesRelative()[2].setColorFilter(new PorterDuffColorFilter(Color.parseColor(ticketModel.getStatusColor()), PorterDuff.Mode.SRC_IN));
        ticketHolder.itemView.setOnClickListener(new ClickAction(this, ticketModel, 9));
    }
}
