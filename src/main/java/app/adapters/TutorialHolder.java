/*
 * Holds a tutorial card's views and the activity the card belongs to, so click code can reach the
 * activity's navigator through the holder.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.binding.CardItemBinding;

/**
 * Holder for a tutorial card. The card, its container, five text views and one image are taken from
 * the binding once.
 */
public class TutorialHolder extends RecyclerView.ViewHolder {

    /**
     * Not final, unlike binding. OwnerClickListener type 1 and CardRowClickListener kind 13 read
     * its navigator when a button is tapped, so it must be set by then.
     */
    public BaseActivity activity;
    public final CardItemBinding binding;
    public View cardView;
    public View container;
    public TextView titleView;
    public TextView subtitleView;
    public TextView detailView;
    public TextView actionView;
    public TextView footerView;
    public ImageView imageView;

    public TutorialHolder(CardItemBinding binding, BaseActivity activity) {
        super(binding.getRoot());
        this.binding = binding;
        this.activity = activity;
        cardView = binding.cardView;
        container = binding.container;
        titleView = binding.titleView;
        subtitleView = binding.subtitleView;
        detailView = binding.detailView;
        actionView = binding.actionView;
        footerView = binding.footerView;
        imageView = binding.imageView;
    }
}
