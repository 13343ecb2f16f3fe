/*
 * Holds a row built from a PhaseRowBinding, along with its host activity and a text value fixed
 * when the holder is created.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.binding.PhaseRowBinding;

public class TextViewHolder extends RecyclerView.ViewHolder {

    public final PhaseRowBinding binding;
    public final BaseActivity host;
    public final String text;

    public TextViewHolder(PhaseRowBinding phaseRowBinding, BaseActivity base, String text) {
        super(phaseRowBinding.getContainer());
        binding = phaseRowBinding;
        host = base;
        this.text = text;
    }
}
