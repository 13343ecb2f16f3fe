/*
 * Bundles one product row's views with the listener, activity, view helper, currency string and
 * stars flag that binding code reads, so a single holder carries both the views and the context
 * needed to fill and wire them. Nothing is drawn or listened to here. The binding's root becomes
 * itemView.
 */
package app.adapters;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.binding.ProductItemBinding;
import app.base.ViewHelper;
import app.listeners.ItemClickListener;

/**
 * Holder for one product row. Every view is taken from the binding once, in the constructor, so
 * binding code reads the fields instead of searching the layout.
 */
public class ProductItemHolder extends RecyclerView.ViewHolder {

    /**
     * The only view-type constant here, with the value 0. The constructor never reads it.
     */
    public static final int TYPE_ITEM = 0;

    public final ItemClickListener listener;
    public final ProductItemBinding binding;
    public final BaseActivity activity;
    public final ViewHelper formatter;
    /**
     * Stored as given. The holder neither formats nor checks it.
     */
    public final String currency;

    public FrameLayout picLayout;
    public TextView nameText;
    public TextView priceText;
    public TextView oldPriceText;
    public TextView priceStarsText;
    public TextView storeNameText;
    public TextView pointsText;
    public TextView amountText;
    public TextView addCartText;
    public AppCompatImageView storeFlagImage;
    public AppCompatImageView picImage;
    /**
     * Fixed for the holder's lifetime, so a recycled holder keeps the stars mode it was built
     * with.
     */
    public final boolean isStars;

    public ProductItemHolder(ProductItemBinding binding, ItemClickListener listener, BaseActivity activity, String currency,
                          boolean isStars) {
        super(binding.root);
        this.binding = binding;
        this.listener = listener;
        this.activity = activity;
        // The formatter is read from the activity only here. If activity.helper is
        // reassigned later, this holder keeps the old one.
        this.formatter = activity.helper;
        this.currency = currency;
        this.isStars = isStars;
        picLayout = binding.picLayout;
        nameText = binding.nameText;
        priceText = binding.priceText;
        oldPriceText = binding.oldPriceText;
        priceStarsText = binding.priceStarsText;
        storeNameText = binding.storeNameText;
        // pointsText holds the binding's dsPointText.
        pointsText = binding.dsPointText;
        amountText = binding.amountText;
        addCartText = binding.addCartText;
        storeFlagImage = binding.storeFlagImage;
        picImage = binding.picImage;
    }
}
