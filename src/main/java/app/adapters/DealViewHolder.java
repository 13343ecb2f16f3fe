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
        super((CardView) statsRowBinding.footerLayout);
        binding = statsRowBinding;
        presenter = clickListener;
        view = statsRowBinding.summaryLayout;
        titleText = statsRowBinding.captionText;
        priceText = (AppCompatTextView) statsRowBinding.radioB;
        oldPriceText = (AppCompatTextView) statsRowBinding.listView;
        discountText = (AppCompatTextView) statsRowBinding.inputEdit;
        descriptionText = statsRowBinding.valueText;
        stockText = statsRowBinding.labelText;
        image1 = (AppCompatImageView) statsRowBinding.radioA;
        image2 = (AppCompatImageView) statsRowBinding.extraLayout;
    }
}
