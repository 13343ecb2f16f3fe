package app.adapters;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SimpleRowBinding;

/**
 * Holder for a single text view. LabelHolder reads the same binding the same way.
 */
public class SingleTextHolder extends RecyclerView.ViewHolder {

    public final SimpleRowBinding binding;
    public TextView textView;

    public SingleTextHolder(SimpleRowBinding binding) {
        super(binding.container);
        this.binding = binding;
        textView = binding.labelText;
    }
}
