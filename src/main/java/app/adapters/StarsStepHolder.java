/*
 * Keeps a two-view row binding and the activity for the code that binds the row. The holder reads
 * no views itself.
 */
package app.adapters;

import app.binding.TwoViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;

/**
 * Keeps only the binding and the activity. The result of binding.getRoot() becomes itemView.
 */
public class StarsStepHolder extends RecyclerView.ViewHolder {

    public final TwoViewBinding binding;
    public final BaseActivity activity;

    public StarsStepHolder(TwoViewBinding binding, BaseActivity activity) {
        super(binding.getRoot());
        this.binding = binding;
        this.activity = activity;
    }
}
