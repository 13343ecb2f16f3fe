package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RowFastBinding;

public class TitleHolder extends RecyclerView.ViewHolder {
    public final RowFastBinding binding;
    public View dividerView;
    public TextView titleView;
    public TextView subtitleView;

    public TitleHolder(RowFastBinding binding) {
        super(binding.getContainer());
        this.binding = binding;
        // iconView serves as the divider in this holder. TicketHolder and StoreHolder map the
        // same RowFastBinding slots to other roles.
        dividerView = (View) binding.iconView;
        titleView = (AppCompatTextView) binding.label;
        subtitleView = (AppCompatTextView) binding.extraView;
    }
}
