/*
 * Wraps a compact row, exposing its label as the title and its icon as the image, with no casts.
 */
package app.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CompactRowBinding;

public class ImageTextHolder extends RecyclerView.ViewHolder {

    public final CompactRowBinding binding;
    public TextView titleView;
    public ImageView imageView;

    public ImageTextHolder(CompactRowBinding binding) {
        super(binding.getContainer());
        this.binding = binding;
        titleView = binding.labelView;
        imageView = binding.iconView;
    }
}
