package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProductDetailsBinding;
import com.obmeno.R;
import com.obmeno.activities.DetailsOrderActivity;

/*
 * The {@code ProductDetailsViewHolder} prepares view to be attached to presenter.
 */
public class ProductDetailsViewHolder extends RecyclerView.ViewHolder {

    public final ProductDetailsBinding binding;
    public final DetailsOrderActivity activity;
    /**
     * isSelected is fixed from the caller's flag when the holder is built and does not follow
     * later changes.
     */
    public final boolean isSelected;
    public View containerA;
    public View containerB;
    public View containerC;
    public View containerD;
    public TextView titleText;
    public TextView priceText;
    public TextView oldPriceText;
    public TextView stockText;
    public TextView ratingText;
    public RecyclerView recyclerView1;
    public RecyclerView recyclerView2;
    public ImageView image1;
    public ImageView image2;
    public ImageView image3;
    public ImageView image4;
    public ImageView image5;
    public ImageView image6;
    public ImageView image7;
    public LinearLayoutCompat layout;

    public ProductDetailsViewHolder(ProductDetailsBinding productDetailsBinding,
                                    DetailsOrderActivity ma, boolean b) {
        // There are no casts here. Every field takes the binding's declared type, so layout
        // changes that keep those types need no edits in this holder.
        super(productDetailsBinding.root);
        binding = productDetailsBinding;
        activity = ma;
        isSelected = b;
        containerA = productDetailsBinding.picLayoutFrame;
        containerB = productDetailsBinding.storeLayout;
        containerC = productDetailsBinding.codesLayout;
        containerD = productDetailsBinding.serialsLayout;
        layout = productDetailsBinding.rateLayout;
        titleText = productDetailsBinding.titleText;
        priceText = productDetailsBinding.storeNameText;
        oldPriceText = productDetailsBinding.countText;
        stockText = productDetailsBinding.addRateText;
        ratingText = productDetailsBinding.amountText;
        image1 = productDetailsBinding.picImage;
        image2 = productDetailsBinding.storeFlagImage;
        image3 = productDetailsBinding.star1Image;
        image4 = productDetailsBinding.star2Image;
        image5 = productDetailsBinding.star3Image;
        image6 = productDetailsBinding.star4Image;
        image7 = productDetailsBinding.star5Image;
        // recyclerView1 and recyclerView2 are separate lists. Each needs its own layout manager
        // and adapter before it shows items.
        recyclerView1 = productDetailsBinding.codesRecycler;
        recyclerView2 = productDetailsBinding.serialsRecycler;
    }

    /**
     * Uses ic_star_selected when b is true and ic_star otherwise. The image view keeps that
     * drawable until it is set again.
     */
    public final void setStarIcon(boolean b, ImageView imageView) {
        int icon = b ? R.drawable.ic_star_selected : R.drawable.ic_star;
        imageView.setImageResource(icon);
    }
}
