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
        picLayout = productDetailsBinding.picLayoutFrame;
        storeLayout = productDetailsBinding.storeLayout;
        codesLayout = productDetailsBinding.codesLayout;
        serialsLayout = productDetailsBinding.serialsLayout;
        rateLayout = productDetailsBinding.rateLayout;
        titleText = productDetailsBinding.titleText;
        storeNameText = productDetailsBinding.storeNameText;
        countText = productDetailsBinding.countText;
        addRateText = productDetailsBinding.addRateText;
        amountText = productDetailsBinding.amountText;
        picImage = productDetailsBinding.picImage;
        storeFlagImage = productDetailsBinding.storeFlagImage;
        star1Image = productDetailsBinding.star1Image;
        star2Image = productDetailsBinding.star2Image;
        star3Image = productDetailsBinding.star3Image;
        star4Image = productDetailsBinding.star4Image;
        star5Image = productDetailsBinding.star5Image;
        // codesRecycler and serialsRecycler are separate lists. Each needs its own layout manager
        // and adapter before it shows items.
        codesRecycler = productDetailsBinding.codesRecycler;
        serialsRecycler = productDetailsBinding.serialsRecycler;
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
