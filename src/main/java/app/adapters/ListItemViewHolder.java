package app.adapters;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SimpleRowBinding;

/**
 * The {@code ListItemViewHolder} prepares view to be added to the presenter they are attached to.
 */
public class ListItemViewHolder extends RecyclerView.ViewHolder {

    public final SimpleRowBinding binding;
    public TextView textView;

    /**
     * Has the same shape as ItemViewHolder: it wraps a SimpleRowBinding and exposes its label text
     * view.
     */
    public ListItemViewHolder(SimpleRowBinding simpleRowBinding) {
        super(simpleRowBinding.container);
        binding = simpleRowBinding;
        textView = simpleRowBinding.labelText;
    }
}
