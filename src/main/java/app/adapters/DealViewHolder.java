package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.StatsRowBinding;
import app.listeners.ItemClickListener;

public class DealViewHolder extends RecyclerView.ViewHolder {

    public final StatsRowBinding binding;
    public final ItemClickListener presenter;
    public View view;
    public ImageView image1;
    public TextView descriptionText;
    public TextView discountText;
    public TextView titleText;
    public TextView priceText;
    public TextView stockText;
    public TextView oldPriceText;
    public ImageView image2;

    /**
     * The click listener is only stored here, and no click handler is attached in this
     * constructor.
     */
    public DealViewHolder(StatsRowBinding statsRowBinding, ItemClickListener clickListener) {
        // The root must be a CardView, the price, old price and discount views AppCompatTextView,
        // and both images AppCompatImageView, or construction throws.
        super((CardView) statsRowBinding.root);
        binding = statsRowBinding;
        presenter = clickListener;
        view = statsRowBinding.mainLinearLayout;
        titleText = statsRowBinding.number1TextView;
        priceText = (AppCompatTextView) statsRowBinding.number2TextView;
        oldPriceText = (AppCompatTextView) statsRowBinding.number3TextView;
        discountText = (AppCompatTextView) statsRowBinding.number4TextView;
        descriptionText = statsRowBinding.nameTextView;
        stockText = statsRowBinding.expiresTextView;
        image1 = (AppCompatImageView) statsRowBinding.logoImageView;
        image2 = (AppCompatImageView) statsRowBinding.deleteImageView;
    }
}
