package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.binding.PairRowBinding;

public class ListItemHolder extends RecyclerView.ViewHolder {

    public final PairRowBinding binding;
    public final BaseActivity adapter;
    public final int position;

    public ListItemHolder(PairRowBinding binding, BaseActivity adapter, int position) {
        super(binding.container);
        this.binding = binding;
        this.adapter = adapter;
        // Fixed when the holder is created and never updated here, so it can differ from the
        // holder's current adapter position after reuse or moves.
        this.position = position;
    }
}
