package app.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CompactRowBinding;
import app.listeners.ItemClickListener;

public class PositionViewHolder extends RecyclerView.ViewHolder {

    public final CompactRowBinding binding;
    public final ItemClickListener presenter;
    public final int position;
    public ImageView imageView;
    public TextView textView;

    public PositionViewHolder(CompactRowBinding compactRowBinding, ItemClickListener clickListener,
                              int pos) {
        super(compactRowBinding.getContainer());
        binding = compactRowBinding;
        presenter = clickListener;
        // The position is fixed when the holder is built. Once rows move, it can differ from the
        // holder's current adapter position.
        position = pos;
        imageView = compactRowBinding.iconView;
        textView = compactRowBinding.labelView;
    }
}
