package app.adapters;

import androidx.fragment.app.h0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;

/**
 * Keeps only the binding and the activity. The result of binding.l() becomes itemView.
 */
public class StarsStepHolder extends RecyclerView.ViewHolder {

    public final h0_2 binding;
    public final BaseActivity activity;

    public StarsStepHolder(h0_2 binding, BaseActivity activity) {
        super(binding.l());
        this.binding = binding;
        this.activity = activity;
    }
}
