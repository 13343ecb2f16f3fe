/*
 * Wraps a three-slot row and exposes its slots as a title text, an image and a frame container.
 */
package app.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.rows.ThreeViewBinding;

public class BannerHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public ImageView imageView;
    public View container;

    public final ThreeViewBinding binding;

    public BannerHolder(ThreeViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // Each cast throws ClassCastException if the layout holds another type there. Here
        // leftView is text, unlike AvatarHolder, where it is an image.
        container = (FrameLayout) binding.rightView;
        imageView = (AppCompatImageView) binding.centerView;
        titleView = (AppCompatTextView) binding.leftView;
    }
}
