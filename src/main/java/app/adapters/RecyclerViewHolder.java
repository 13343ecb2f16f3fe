/*
 * Holds a row that pairs a title with a nested list: from a ContainerBinding, titleView is cast to
 * a text view and contentView to a RecyclerView.
 */
package app.adapters;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.views.ContainerBinding;

/**
 * The {@code RecyclerViewHolder} holds view(s), {@link TextView}, and {@link RecyclerView}.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public final ContainerBinding binding;
    public TextView titleText;
    public RecyclerView recyclerView;

    public RecyclerViewHolder(ContainerBinding containerBinding) {
        super(containerBinding.getContainer());
        binding = containerBinding;
        titleText = (AppCompatTextView) containerBinding.titleView;
        // The nested list needs its own layout manager and adapter before it shows items.
        recyclerView = (RecyclerView) containerBinding.contentView;
    }
}
