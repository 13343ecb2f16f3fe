/*
 * Holds a selectable row built from a RowFastBinding: an icon, a title and a radio button, plus a
 * layout taken from the binding's extraView. The casts fix which widget each slot must hold here,
 * since order detail rows use the same binding type with a text view in extraView and a frame in
 * footerView.
 */
package app.adapters;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RowFastBinding;

public class RadioItemViewHolder extends RecyclerView.ViewHolder {

    public final RowFastBinding binding;
    public LinearLayoutCompat layout;
    public ImageView iconView;
    public TextView title;
    public RadioButton radioButton;

    public RadioItemViewHolder(RowFastBinding rowFastBinding) {
        super(rowFastBinding.getContainer());
        binding = rowFastBinding;
        layout = (LinearLayoutCompat) rowFastBinding.extraView;
        iconView = (AppCompatImageView) rowFastBinding.iconView;
        title = (AppCompatTextView) rowFastBinding.label;
        radioButton = (RadioButton) rowFastBinding.footerView;
    }
}
