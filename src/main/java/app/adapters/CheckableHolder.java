/*
 * Wraps a three-slot row as a checkbox with a text label and a linear layout, rooted at a card
 * container.
 */
package app.adapters;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.rows.ThreeViewBinding;

public class CheckableHolder extends RecyclerView.ViewHolder {

    public final ThreeViewBinding binding;
    public LinearLayoutCompat container;
    public TextView textView;
    public CheckBox checkBox;

    public CheckableHolder(ThreeViewBinding binding) {
        // Unlike AvatarHolder, this passes the container rather than getRoot() to RecyclerView,
        // and the cast throws if that view is not a CardView.
        super((CardView) binding.container);
        this.binding = binding;
        container = (LinearLayoutCompat) binding.leftView;
        textView = (AppCompatTextView) binding.rightView;
        checkBox = (AppCompatCheckBox) binding.centerView;
    }
}
