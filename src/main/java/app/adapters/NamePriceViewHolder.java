/*
 * Holds a RecyclerView row from a ContainerBinding and exposes two text views for an adapter to
 * fill with a name and a price.
 */
package app.adapters;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.views.ContainerBinding;

/**
 * The {@code NamePriceViewHolder} holds view(s), {@link TextView}, {@link TextView}.
 */
public class NamePriceViewHolder extends RecyclerView.ViewHolder {

    public final ContainerBinding binding;
    public TextView nameText;
    public TextView priceText;

    public NamePriceViewHolder(ContainerBinding containerBinding) {
        super(containerBinding.getContainer());
        binding = containerBinding;
        // The name is read from contentView and the price from titleView.
        nameText = (AppCompatTextView) containerBinding.contentView;
        priceText = (AppCompatTextView) containerBinding.titleView;
    }
}
