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

    public NamePriceViewHolder(ContainerBinding c) {
        super(c.getContainer());
        binding = c;
        // nameText reads the binding's contentView and priceText reads its titleView, not the
        // other way round.
        nameText = (AppCompatTextView) c.contentView;
        priceText = (AppCompatTextView) c.titleView;
    }
}
