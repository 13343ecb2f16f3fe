/*
 * Holds the views of one reply list item, including a nested RecyclerView, with the binding's
 * container as itemView.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListItemBinding;
import com.google.android.material.imageview.ShapeableImageView;

public class ReplyHolder extends RecyclerView.ViewHolder {

    public ListItemBinding binding;
    public View dividerView;
    public TextView titleText;
    public TextView messageText;
    public TextView nameText;
    public ImageView imageView;
    public RecyclerView recyclerView;
    /**
     * The cast requires imageView to be a ShapeableImageView, and a plain ImageView in the layout
     * fails construction.
     */
    public ReplyHolder(ListItemBinding l) {
        super(l.container);
        binding = l;
        // The (View) cast adds no runtime check. The headerView slot serves as dividerView.
        dividerView = (View) l.headerView;
        titleText = l.titleText;
        messageText = l.subtitleText;
        // nameText is the binding's priceText and must be an AppCompatTextView. messageText is the
        // binding's subtitleText.
        nameText = (AppCompatTextView) l.priceText;
        imageView = (ShapeableImageView) l.thumbnail;
        recyclerView = l.recyclerList;
    }

}
