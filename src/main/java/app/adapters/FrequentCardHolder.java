/*
 * Caches the views of a card item together with the click listener and view helper that binding
 * code needs, so one holder carries everything needed to fill and wire a card row. The binding's
 * container becomes itemView.
 */
package app.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardItemBinding;
import app.base.ViewHelper;
import app.listeners.ItemClickListener;

/**
 * The {@code FrequentCardHolder} prepares view attached to presenter.
 */
public class FrequentCardHolder extends RecyclerView.ViewHolder {

    public final CardItemBinding binding;
    /**
     * Only stored. This constructor attaches no click handler, so the code that binds the row must
     * wire it.
     */
    public final ItemClickListener listener;
    /**
     * The view helper passed in, kept under the name formatter. The constructor does not read it.
     */
    public final ViewHelper formatter;
    public FrameLayout picLayout;
    public ImageView picImage;
    public ImageView storeFlagImage;
    public TextView storeNameText;
    public View storeLayout;
    public TextView amountText;
    public TextView nameText;
    public TextView addCartText;

    /**
     * listener holds the ItemClickListener and formatter the activity's view helper.
     */
    public FrequentCardHolder(CardItemBinding cardItemBinding,
                              ItemClickListener itemClickListener, ViewHelper formatter) {
        super(cardItemBinding.getContainer());
        binding = cardItemBinding;
        listener = itemClickListener;
        this.formatter = formatter;
        picLayout = cardItemBinding.picLayout;
        storeLayout = cardItemBinding.storeLayout;
        // The text views are taken without a cast, so any TextView subclass works here.
        nameText = cardItemBinding.nameText;
        amountText = cardItemBinding.amountText;
        storeNameText = cardItemBinding.storeNameText;
        addCartText = cardItemBinding.addCartText;
        // The two images are also assigned without casts.
        picImage = cardItemBinding.picImage;
        storeFlagImage = cardItemBinding.storeFlagImage;
    }
}
