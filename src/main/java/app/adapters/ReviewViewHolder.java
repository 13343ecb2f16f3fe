package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListItemBinding;
import com.google.android.material.imageview.ShapeableImageView;

public class ReviewViewHolder extends RecyclerView.ViewHolder {

    public ListItemBinding binding;
    public View layout;
    public TextView titleText;
    public TextView subtitleText;
    public TextView bodyText;
    public ImageView imageView;
    public RecyclerView recyclerView;
    /**
     * The cast requires imageView to be a ShapeableImageView, and a plain ImageView in the layout
     * fails construction.
     */
    public ReviewViewHolder(ListItemBinding l) {
        super(l.container);
        binding = l;
        layout = (View) l.headerView;
        titleText = (AppCompatTextView) l.titleText;
        subtitleText = l.subtitleText;
        bodyText = (AppCompatTextView) l.priceText;
        imageView = (ShapeableImageView) l.thumbnail;
        recyclerView = l.recyclerList;
    }

}
