/*
 * Keeps one row's title text and its two side images, taken from a three-slot binding whose root
 * becomes itemView. The binding stays reachable through a public final field.
 */
package app.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.rows.ThreeViewBinding;

public class CodeHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;
    /**
     * Declared as ImageView, although the constructor requires an AppCompatImageView in the right
     * slot.
     */
    public ImageView linkView;
    public TextView titleView;

    public final ThreeViewBinding binding;

    public CodeHolder(ThreeViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // In this holder centerView is the title and both side slots are images. A layout with an
        // image in the center fails this cast at construction.
        titleView = (AppCompatTextView) binding.centerView;
        imageView = (AppCompatImageView) binding.leftView;
        linkView = (AppCompatImageView) binding.rightView;
    }
}
