/*
 * Holds a details row for a RecyclerView, keeping the DetailsBinding whose container is the item
 * view and the BaseActivity that hosts it.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.viewbinding.DetailsBinding;

public class SimpleViewHolder extends RecyclerView.ViewHolder {

    public final DetailsBinding binding;
    public final BaseActivity host;

    public SimpleViewHolder(DetailsBinding detailsBinding, BaseActivity base) {
        super(detailsBinding.getContainer());
        binding = detailsBinding;
        host = base;
    }
}
