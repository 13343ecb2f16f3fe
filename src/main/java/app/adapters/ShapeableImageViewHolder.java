/*
 * Holds an image row built from an ImageItemBinding, with a LinearLayoutCompat root and a
 * ShapeableImageView for the picture. The MainActivity passed in is stored twice, once as the host
 * activity and once as the CardNavigator presenter, so MainActivity must implement CardNavigator
 * for this assignment to compile.
 */
package app.adapters;

import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.activities.MainActivity;
import com.google.android.material.imageview.ShapeableImageView;

import app.listeners.CardNavigator;
import app.viewbinding.ImageItemBinding;

/**
 * The {@code ShapeableImageViewHolder} holds a {@link ShapeableImageView}.
 */
public class ShapeableImageViewHolder extends RecyclerView.ViewHolder {

    public final ImageItemBinding binding;
    public final MainActivity activity;
    public final CardNavigator presenter;
    public ImageView imageView;

    public ShapeableImageViewHolder(ImageItemBinding imageItemBinding, MainActivity mainActivity) {
        super((LinearLayoutCompat) imageItemBinding.root);
        binding = imageItemBinding;
        activity = mainActivity;
        presenter = mainActivity;
        imageView = (ShapeableImageView) imageItemBinding.imageView;
    }
}
