package app.adapters;

import androidx.fragment.app.h0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;

/**
 * Keeps only the binding and the activity. The result of binding.l() becomes itemView.
 */
public class LoadingHolder extends RecyclerView.ViewHolder {

    public final h0_2 binding;
    public final BaseActivity adapter;

    public LoadingHolder(h0_2 binding, BaseActivity adapter) {
        super(binding.l());
        this.binding = binding;
        this.adapter = adapter;
    }
}
