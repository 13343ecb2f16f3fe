/*
 * Holds final references to the views of one list card, passed in once. Each keeps its concrete
 * widget type, so callers need no casts. The root is a CardView.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

/**
 * The views of row_card (a card of a list: image, amount, name, store, prices and the add button).
 */
public final class ProductItemBinding {

    public final CardView root;
    public final AppCompatTextView addCartText;
    public final AppCompatTextView amountText;
    public final AppCompatTextView dsPointText;
    public final AppCompatTextView nameText;
    public final AppCompatTextView oldPriceText;
    public final AppCompatImageView picImage;
    public final FrameLayout picLayout;
    public final AppCompatTextView priceStarsText;
    /**
     * priceText, oldPriceText and priceStarsText are three separate texts, so each price form is
     * set on its own.
     */
    public final AppCompatTextView priceText;
    public final AppCompatImageView storeFlagImage;
    public final AppCompatTextView storeNameText;

    /**
     * Parameters come in id order; each is stored under the field of the same name, and nothing is
     * checked for null.
     */
    public ProductItemBinding(CardView root, AppCompatTextView addCartText, AppCompatTextView amountText,
                              AppCompatTextView dsPointText, AppCompatTextView nameText, AppCompatTextView oldPriceText,
                              AppCompatImageView picImage, FrameLayout picLayout, AppCompatTextView priceStarsText,
                              AppCompatTextView priceText, AppCompatImageView storeFlagImage,
                              AppCompatTextView storeNameText) {
        this.root = root;
        this.addCartText = addCartText;
        this.amountText = amountText;
        this.dsPointText = dsPointText;
        this.nameText = nameText;
        this.oldPriceText = oldPriceText;
        this.picImage = picImage;
        this.picLayout = picLayout;
        this.priceStarsText = priceStarsText;
        this.priceText = priceText;
        this.storeFlagImage = storeFlagImage;
        this.storeNameText = storeNameText;
    }
}
