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
    public final View containerView;
    public final View layoutA;
    public final View layoutB;
    public final View nameText;
    public final View priceText;
    public final View oldPriceText;
    public final View quantityText;
    public final TextView ratingText;
    public final View stockText;
    public final TextView codeText;
    public final View image1;
    public final View image2;
    public final View image3;
    public final View image4;
    public final View image5;

    public CartItemBinding(LinearLayoutCompat root, AppCompatTextView amountTextView, AppCompatImageView deleteImageView,
                           AppCompatTextView oldPriceTextView, AppCompatImageView picImageView, FrameLayout picLayoutFrame,
                           AppCompatTextView priceTextView, AppCompatImageView quantityMinusImageView,
                           AppCompatImageView quantityPlusImageView, AppCompatTextView quantityTextView,
                           LinearLayoutCompat starsLayout, AppCompatTextView starsTextView,
                           AppCompatImageView storeFlagImageView, LinearLayoutCompat storeLayout,
                           AppCompatTextView storeNameTextView, AppCompatTextView titleTextView) {
        this.root = root;
        this.containerView = picLayoutFrame;
        this.layoutA = starsLayout;
        this.layoutB = storeLayout;
        this.nameText = titleTextView;
        this.priceText = priceTextView;
        this.oldPriceText = oldPriceTextView;
        this.quantityText = quantityTextView;
        this.ratingText = starsTextView;
        this.stockText = storeNameTextView;
        this.codeText = amountTextView;
        this.image1 = deleteImageView;
        this.image2 = picImageView;
        this.image3 = quantityMinusImageView;
        this.image4 = quantityPlusImageView;
        this.image5 = storeFlagImageView;
    }
}
