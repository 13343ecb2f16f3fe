/*
 * Holds a RecyclerView row whose root is a RadioButton, taken from an InputRowBinding, and exposes
 * the binding's field view as the radio button an adapter checks or labels.
 */
package app.adapters;

import android.widget.RadioButton;

import app.binding.InputRowBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The {@code RadioButtonViewHolder} holds a {@link RadioButton}.
 */
public class RadioButtonViewHolder extends RecyclerView.ViewHolder {

    public final InputRowBinding binding;
    public RadioButton radioButton;

    public RadioButtonViewHolder(InputRowBinding inputRowBinding) {
        super((RadioButton) inputRowBinding.root);
        binding = inputRowBinding;
        radioButton = (RadioButton) inputRowBinding.field;
    }
}
