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
    public final AppCompatTextView stockText, ratingText, oldPriceText, priceText, titleText;
    public final LinearLayout containerC, containerD;
    public final RecyclerView recyclerView1, recyclerView2;
    public final AppCompatImageView image1, image2, image3, image4, image5, image6, image7;
    public final FrameLayout containerA;
    public final LinearLayoutCompat layout, containerB;

    public ProductDetailsBinding(LinearLayoutCompat root, AppCompatTextView addRateText,
            AppCompatTextView amountText, LinearLayout codesLayout, RecyclerView codesRecycler,
            AppCompatTextView countText, AppCompatImageView picImage, FrameLayout picLayoutFrame,
            LinearLayoutCompat rateLayout, AppCompatImageView star1, AppCompatImageView star2,
            AppCompatImageView star3, AppCompatImageView star4, AppCompatImageView star5,
            LinearLayout serialsLayout, RecyclerView serialsRecycler, AppCompatImageView storeFlagImage,
            LinearLayoutCompat storeLayout, AppCompatTextView storeNameText, AppCompatTextView titleText) {
        this.root = root;
        this.stockText = addRateText;
        this.ratingText = amountText;
        this.containerC = codesLayout;
        this.recyclerView1 = codesRecycler;
        this.oldPriceText = countText;
        this.image1 = picImage;
        this.containerA = picLayoutFrame;
        this.layout = rateLayout;
        this.image3 = star1;
        this.image4 = star2;
        this.image5 = star3;
        this.image6 = star4;
        this.image7 = star5;
        this.containerD = serialsLayout;
        this.recyclerView2 = serialsRecycler;
        this.image2 = storeFlagImage;
        this.containerB = storeLayout;
        this.priceText = storeNameText;
        this.titleText = titleText;
    }
}
