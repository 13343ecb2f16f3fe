/*
 * Holds the image and name of a compact card row, plus the click listener and a fixed item width
 * for the code that binds it. The binding's container becomes itemView.
 */
package app.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CompactRowBinding;
import app.listeners.ItemClickListener;

public class FullImageCardHolder extends RecyclerView.ViewHolder {

    public final CompactRowBinding binding;
    /**
     * Named presenter but typed ItemClickListener. CardRowClickListener kind 10 calls its
     * onItemClick with the row's item.
     */
    public final ItemClickListener presenter;
    public final int itemWidth;
    public ImageView picImage;
    public TextView nameText;

    public FullImageCardHolder(CompactRowBinding compactRowBinding, ItemClickListener clickListener,
                               int width) {
        super(compactRowBinding.getContainer());
        binding = compactRowBinding;
        presenter = clickListener;
        // The width the row's image is sized from, fixed when the holder is built.
        itemWidth = width;
        picImage = compactRowBinding.iconView;
        nameText = compactRowBinding.labelView;
    }
}
