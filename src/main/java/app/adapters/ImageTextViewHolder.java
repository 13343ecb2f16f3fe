/*
 * Holds one RecyclerView row built from a CompactRowBinding, using its container as the item view
 * and exposing its label and icon views for an adapter to fill.
 */
package app.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CompactRowBinding;

/**
 * The {@code ImageTextViewHolder} holds view(s), {@link TextView} and {@link ImageView}.
 */
public class ImageTextViewHolder extends RecyclerView.ViewHolder {

    public CompactRowBinding binding;
    public TextView textView;
    public ImageView imageView;

    public ImageTextViewHolder(CompactRowBinding compactRowBinding) {
        super(compactRowBinding.getContainer());
        binding = compactRowBinding;
        textView = compactRowBinding.labelView;
        imageView = compactRowBinding.iconView;
    }
}
