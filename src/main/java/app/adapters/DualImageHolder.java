package app.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageRowBinding;

public class DualImageHolder extends RecyclerView.ViewHolder {

    public final ImageRowBinding binding;
    public TextView titleView;
    public ImageView imageView;
    public ImageView selectedView;


    public DualImageHolder(ImageRowBinding binding) {
        super(binding.container);
        this.binding = binding;
        titleView = binding.captionText;
        // leftIcon is the main image and rightIcon the mark. IconHolder holds the same right icon
        // under the name iconView.
        imageView = binding.leftIcon;
        selectedView = binding.rightIcon;
    }
}
