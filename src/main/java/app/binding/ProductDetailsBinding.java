/*
 * Stores final references to every view of one ordered line, handed in once at construction.
 * Widget types stay concrete, so callers use them without casts. The code and serial sections use
 * plain LinearLayout, while the other containers are LinearLayoutCompat. Nothing is checked for
 * null.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of row_card_order (one purchased line of an order), given in the order of their ids.
 */
public final class ProductDetailsBinding {
    public final LinearLayoutCompat root;
    public final AppCompatTextView addRateText, amountText, countText, storeNameText, titleText;
    public final LinearLayout codesLayout, serialsLayout;
    /**
     * Each RecyclerView pairs with the layout of the same prefix above it: codesRecycler with
     * codesLayout, serialsRecycler with serialsLayout.
     */
    public final RecyclerView codesRecycler, serialsRecycler;
    /**
     * The five star images are separate fields, star1Image to star5Image, so code that sets them
     * one by one must name each.
     */
    public final AppCompatImageView picImage, storeFlagImage, star1Image, star2Image, star3Image, star4Image, star5Image;
    public final FrameLayout picLayoutFrame;
    public final LinearLayoutCompat rateLayout, storeLayout;

    public ProductDetailsBinding(LinearLayoutCompat root, AppCompatTextView addRateText,
            AppCompatTextView amountText, LinearLayout codesLayout, RecyclerView codesRecycler,
            AppCompatTextView countText, AppCompatImageView picImage, FrameLayout picLayoutFrame,
            LinearLayoutCompat rateLayout, AppCompatImageView star1Image, AppCompatImageView star2Image,
            AppCompatImageView star3Image, AppCompatImageView star4Image, AppCompatImageView star5Image,
            LinearLayout serialsLayout, RecyclerView serialsRecycler, AppCompatImageView storeFlagImage,
            LinearLayoutCompat storeLayout, AppCompatTextView storeNameText, AppCompatTextView titleText) {
        // Parameters arrive in id order and the assignments repeat that order, storing each under
        // the field of the same name.
        this.root = root;
        this.addRateText = addRateText;
        this.amountText = amountText;
        this.codesLayout = codesLayout;
        this.codesRecycler = codesRecycler;
        this.countText = countText;
        this.picImage = picImage;
        this.picLayoutFrame = picLayoutFrame;
        this.rateLayout = rateLayout;
        this.star1Image = star1Image;
        this.star2Image = star2Image;
        this.star3Image = star3Image;
        this.star4Image = star4Image;
        this.star5Image = star5Image;
        this.serialsLayout = serialsLayout;
        this.serialsRecycler = serialsRecycler;
        this.storeFlagImage = storeFlagImage;
        this.storeLayout = storeLayout;
        this.storeNameText = storeNameText;
        this.titleText = titleText;
    }
}
