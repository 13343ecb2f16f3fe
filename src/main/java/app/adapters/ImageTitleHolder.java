package app.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.h0_2;
import androidx.recyclerview.widget.RecyclerView;

public class ImageTitleHolder extends RecyclerView.ViewHolder {

    public h0_2 binding;
    public TextView titleView;
    public ImageView imageView;

    public ImageTitleHolder(h0_2 binding) {
        // Uses the same binding type as StarsStepHolder. binding is not final, and reassigning it
        // does not refresh titleView or imageView.
        super(binding.l());
        this.binding = binding;
        titleView = (AppCompatTextView) binding.d;
        imageView = (AppCompatImageView) binding.c;
    }
}
