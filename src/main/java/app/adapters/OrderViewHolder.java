package app.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardItemBinding;
import app.formatting.CurrencyFormatter;
import app.listeners.ItemClickListener;

/**
 * The {@code OrderViewHolder} prepares view attached to presenter.
 */
public class OrderViewHolder extends RecyclerView.ViewHolder {

    public final CardItemBinding binding;
    public final ItemClickListener presenter;
    public final CurrencyFormatter listener;
    public View frameView;
    public TextView subtitleText;
    public TextView statusText;
    public TextView titleText;
    public TextView totalText;
    public ImageView image1;
    public ImageView image2;
    public View layout;

    /**
     * presenter holds the ItemClickListener and listener holds the CurrencyFormatter.
     */
    public OrderViewHolder(CardItemBinding cardItemBinding,
                           ItemClickListener itemClickListener, CurrencyFormatter formatter) {
        super(cardItemBinding.getContainer());
        binding = cardItemBinding;
        presenter = itemClickListener;
        listener = formatter;
        // frameView and layout are declared as View. Their casts only check that the layout holds
        // a FrameLayout and a LinearLayoutCompat.
        frameView = (FrameLayout) cardItemBinding.frameView;
        layout = (LinearLayoutCompat) cardItemBinding.layout;
        // The text views are taken without a cast, so any TextView subclass works here.
        titleText = cardItemBinding.titleText;
        subtitleText = cardItemBinding.subtitleText;
        statusText = cardItemBinding.statusText;
        totalText = cardItemBinding.totalText;
        image1 = (AppCompatImageView) cardItemBinding.image1;
        image2 = (AppCompatImageView) cardItemBinding.image2;
    }
}
