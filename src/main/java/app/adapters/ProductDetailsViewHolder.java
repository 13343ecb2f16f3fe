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
     * isEditable is fixed from the caller's flag when the holder is built and does not follow
     * later changes.
     */
    public final boolean isEditable;
    public View picLayout;
    public View storeLayout;
    public View codesLayout;
    public View serialsLayout;
    public TextView titleText;
    public TextView storeNameText;
    public TextView countText;
    public TextView addRateText;
    public TextView amountText;
    public RecyclerView codesRecycler;
    public RecyclerView serialsRecycler;
    public ImageView picImage;
    public ImageView storeFlagImage;
    public ImageView star1Image;
    public ImageView star2Image;
    public ImageView star3Image;
    public ImageView star4Image;
    public ImageView star5Image;
    public LinearLayoutCompat rateLayout;

    public ProductDetailsViewHolder(ProductDetailsBinding productDetailsBinding,
                                    DetailsOrderActivity detailsOrderActivity, boolean editable) {
        // There are no casts here. Every field takes the binding's declared type, so layout
        // changes that keep those types need no edits in this holder.
        super(productDetailsBinding.root);
        binding = productDetailsBinding;
        activity = detailsOrderActivity;
        isEditable = editable;
        picLayout = productDetailsBinding.containerA;
        storeLayout = productDetailsBinding.containerB;
        codesLayout = productDetailsBinding.containerC;
        serialsLayout = productDetailsBinding.containerD;
        rateLayout = productDetailsBinding.layout;
        titleText = productDetailsBinding.titleText;
        storeNameText = productDetailsBinding.priceText;
        countText = productDetailsBinding.oldPriceText;
        addRateText = productDetailsBinding.stockText;
        amountText = productDetailsBinding.ratingText;
        picImage = productDetailsBinding.image1;
        storeFlagImage = productDetailsBinding.image2;
        star1Image = productDetailsBinding.image3;
        star2Image = productDetailsBinding.image4;
        star3Image = productDetailsBinding.image5;
        star4Image = productDetailsBinding.image6;
        star5Image = productDetailsBinding.image7;
        // codesRecycler and serialsRecycler are separate lists. Each needs its own layout manager
        // and adapter before it shows items.
        codesRecycler = productDetailsBinding.recyclerView1;
        serialsRecycler = productDetailsBinding.recyclerView2;
    }

    /**
     * Uses ic_star_selected when lit is true and ic_star otherwise. The image view keeps that
     * drawable until it is set again.
     */
    public final void setStarIcon(boolean lit, ImageView imageView) {
        int icon = lit ? R.drawable.ic_star_selected : R.drawable.ic_star;
        imageView.setImageResource(icon);
    }
}
