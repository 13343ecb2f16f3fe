/*
 * Bundles a pair row with its activity and a selected phase so the binder can read them from the
 * holder. It maps no child views itself.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.binding.PairRowBinding;

public class ListItemHolder extends RecyclerView.ViewHolder {

    public final PairRowBinding binding;
    public final BaseActivity activity;
    public final int selectedPhase;

    public ListItemHolder(PairRowBinding binding, BaseActivity activity, int selectedPhase) {
        super(binding.container);
        this.binding = binding;
        this.activity = activity;
        // Fixed when the holder is created and never updated here.
        this.selectedPhase = selectedPhase;
    }
}
