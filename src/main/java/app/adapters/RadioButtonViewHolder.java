package app.adapters;

import android.widget.RadioButton;

import androidx.appcompat.widget.k_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The {@code RadioButtonViewHolder} holds a {@link RadioButton}.
 */
public class RadioButtonViewHolder extends RecyclerView.ViewHolder {

    public final k_2 binding;
    public RadioButton radioButton;

    /**
     * Both the item view and radioButton are cast to RadioButton, and any other widget fails
     * construction.
     */
    public RadioButtonViewHolder(k_2 inputRowBinding) {
        super((RadioButton) inputRowBinding.l);
        binding = inputRowBinding;
        radioButton = (RadioButton) inputRowBinding.m;
    }
}
