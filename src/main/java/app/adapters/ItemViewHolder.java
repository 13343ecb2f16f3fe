/*
 * Wraps a SimpleRowBinding for a RecyclerView row, using its container as the item view and
 * exposing labelText as textView for an adapter to set.
 */
package app.adapters;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SimpleRowBinding;

/**
 * The {@code ItemViewHolder} holds view(s).
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    public final SimpleRowBinding binding;
    public TextView textView;

    public ItemViewHolder(SimpleRowBinding simpleRowBinding) {
        super(simpleRowBinding.container);
        binding = simpleRowBinding;
        textView = simpleRowBinding.labelText;
    }
}
