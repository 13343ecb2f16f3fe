package app.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageRowBinding;

public class IconHolder extends RecyclerView.ViewHolder {

    public final ImageRowBinding binding;
    public ImageView iconView;
    public ImageView imageView;
    public TextView titleView;

    public IconHolder(ImageRowBinding binding) {
        super(binding.container);
        this.binding = binding;
        // The right icon is iconView and the left icon is imageView. DualImageHolder reads the
        // same binding but calls the right icon selectedView.
        iconView = binding.rightIcon;
        imageView = binding.leftIcon;
        titleView = binding.captionText;
    }
}
