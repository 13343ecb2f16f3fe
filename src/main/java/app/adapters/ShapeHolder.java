/*
 * Wraps a card-rooted three-slot row as a shapeable image, a checked-mark image and a frame.
 */
package app.adapters;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import app.rows.ThreeViewBinding;

public class ShapeHolder extends RecyclerView.ViewHolder {

    public final ThreeViewBinding binding;

    public FrameLayout frame;
    public ImageView imageView;
    public ImageView checkedView;

    public ShapeHolder(ThreeViewBinding binding) {
        super((CardView) binding.container);
        this.binding = binding;
        frame = (FrameLayout) binding.rightView;
        // centerView must be a ShapeableImageView, as in AvatarHolder, while rightView is a
        // FrameLayout here. Any other type throws ClassCastException at construction.
        imageView = (ShapeableImageView) binding.centerView;
        checkedView = (AppCompatImageView) binding.leftView;
    }
}
