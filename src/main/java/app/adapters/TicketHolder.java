/*
 * Holds a ticket row's ID, title, status and date text views, taken from the shared
 * RowFastBinding. Its container, cast to CardView, becomes itemView.
 */
package app.adapters;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RowFastBinding;

public class TicketHolder extends RecyclerView.ViewHolder {

    public final RowFastBinding binding;
    public TextView idView;
    public TextView titleView;
    public TextView statusView;
    public TextView dateView;

    public TicketHolder(RowFastBinding binding) {
        super((CardView) binding.container);
        this.binding = binding;
        // Uses the same RowFastBinding as TitleHolder and StoreHolder, with the slots reused for
        // tickets. extraView, iconView, footerView and label must all be AppCompatTextView, or
        // these casts throw.
        idView = (AppCompatTextView) binding.extraView;
        // Slot names do not match field names: titleView comes from iconView and dateView comes
        // from label.
        titleView = (AppCompatTextView) binding.iconView;
        statusView = (AppCompatTextView) binding.footerView;
        dateView = (AppCompatTextView) binding.label;
    }
}
