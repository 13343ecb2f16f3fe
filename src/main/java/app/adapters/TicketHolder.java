package app.adapters;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RowFastBinding;

public class TicketHolder extends RecyclerView.ViewHolder {

    public final RowFastBinding binding;
    public TextView priceView;
    public TextView oldPriceView;
    public TextView discountView;
    public TextView unitView;

    public TicketHolder(RowFastBinding binding) {
        super((CardView) binding.container);
        this.binding = binding;
        // Uses the same RowFastBinding as TitleHolder and StoreHolder, with the slots reused for
        // prices. extraView, iconView, footerView and label must all be AppCompatTextView, or
        // these casts throw.
        priceView = (AppCompatTextView) binding.extraView;
        oldPriceView = (AppCompatTextView) binding.iconView;
        discountView = (AppCompatTextView) binding.footerView;
        unitView = (AppCompatTextView) binding.label;
    }
}
