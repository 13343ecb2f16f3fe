package app.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import app.binding.TwoViewBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ImageTitleHolder extends RecyclerView.ViewHolder {

    public TwoViewBinding binding;
    public TextView titleView;
    public ImageView imageView;

    public ImageTitleHolder(TwoViewBinding binding) {
        // Uses the same binding type as StarsStepHolder. binding is not final, and reassigning it
        // does not refresh titleView or imageView.
        super(binding.getRoot());
        this.binding = binding;
        titleView = (AppCompatTextView) binding.second;
        imageView = (AppCompatImageView) binding.first;
    }
}
