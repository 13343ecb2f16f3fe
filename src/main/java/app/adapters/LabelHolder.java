/*
 * Wraps a simple row and exposes its label text as labelView. SingleTextHolder maps the same
 * binding field under the name textView.
 */
package app.adapters;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SimpleRowBinding;

public class LabelHolder extends RecyclerView.ViewHolder {

    public final SimpleRowBinding binding;
    public TextView labelView;

    public LabelHolder(SimpleRowBinding binding) {
        super(binding.container);
        this.binding = binding;
        labelView = binding.labelText;
    }
}
