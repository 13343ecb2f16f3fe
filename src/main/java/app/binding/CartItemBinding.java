/*
 * Gives a cart row adapter fixed references to every view of one cart line, handed in once at
 * construction. All fields are final, so a binding stays tied to the views it was built with. Most
 * are declared as plain View. Only root, starsTextView and amountTextView keep a concrete type, so
 * text or image calls on the others need a cast.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Views of one cart line (row_card_cart).
 */
public final class CartItemBinding {

    public final LinearLayoutCompat root;
    public final View picLayoutFrame;
    public final View starsLayout;
    public final View storeLayout;
    public final View titleTextView;
    public final View priceTextView;
    public final View oldPriceTextView;
    public final View quantityTextView;
    /**
     * Declared as TextView, so setText works here without a cast.
     */
    public final TextView starsTextView;
    public final View storeNameTextView;
    public final TextView amountTextView;
    public final View deleteImageView;
    public final View picImageView;
    public final View quantityMinusImageView;
    public final View quantityPlusImageView;
    public final View storeFlagImageView;

    /**
     * Parameters arrive in id order; the assignments below store each under the field of the same
     * name, in a different order.
     */
    public CartItemBinding(LinearLayoutCompat root, AppCompatTextView amountTextView, AppCompatImageView deleteImageView,
                           AppCompatTextView oldPriceTextView, AppCompatImageView picImageView, FrameLayout picLayoutFrame,
                           AppCompatTextView priceTextView, AppCompatImageView quantityMinusImageView,
                           AppCompatImageView quantityPlusImageView, AppCompatTextView quantityTextView,
                           LinearLayoutCompat starsLayout, AppCompatTextView starsTextView,
                           AppCompatImageView storeFlagImageView, LinearLayoutCompat storeLayout,
                           AppCompatTextView storeNameTextView, AppCompatTextView titleTextView) {
        // Nothing is checked for null; a missing view is stored as null and fails only when it is
        // used.
        this.root = root;
        this.picLayoutFrame = picLayoutFrame;
        this.starsLayout = starsLayout;
        this.storeLayout = storeLayout;
        this.titleTextView = titleTextView;
        this.priceTextView = priceTextView;
        this.oldPriceTextView = oldPriceTextView;
        this.quantityTextView = quantityTextView;
        this.starsTextView = starsTextView;
        this.storeNameTextView = storeNameTextView;
        this.amountTextView = amountTextView;
        this.deleteImageView = deleteImageView;
        this.picImageView = picImageView;
        this.quantityMinusImageView = quantityMinusImageView;
        this.quantityPlusImageView = quantityPlusImageView;
        this.storeFlagImageView = storeFlagImageView;
    }
}
