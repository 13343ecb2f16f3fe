package app.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import app.rows.ThreeViewBinding;

public class AvatarHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public ImageView avatarView;
    public TextView nameView;

    public final ThreeViewBinding binding;

    public AvatarHolder(ThreeViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // centerView must be a ShapeableImageView here. CodeHolder and ViewPairHolder cast the
        // same slot to other types, so each holder needs a layout that matches its own casts.
        avatarView = (ShapeableImageView) binding.centerView;
        imageView = (AppCompatImageView) binding.leftView;
        nameView = (AppCompatTextView) binding.rightView;
    }
}
