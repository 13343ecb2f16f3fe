package app.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.binding.ProductItemBinding;
import app.format.CurrencyFormatter;
import app.listeners.ItemClickListener;

/**
 * Holder for one product row. Every view is taken from the binding once, in the constructor, so
 * binding code reads the fields instead of searching the layout.
 */
public class CartItemHolder extends RecyclerView.ViewHolder {

    public static final int TYPE_ITEM = 0;

    public final ItemClickListener callbacks;
    public final ProductItemBinding binding;
    public final BaseActivity adapter;
    public final CurrencyFormatter cart;
    public final String label;

    public View container;
    public TextView nameView;
    public TextView priceView;
    public TextView oldPriceView;
    public TextView discountView;
    public TextView subtitleView;
    public TextView ratingView;
    public TextView titleView;
    public TextView codeView;
    public AppCompatImageView iconView;
    public AppCompatImageView thumbView;
    public final boolean editable;

    public CartItemHolder(ProductItemBinding binding, ItemClickListener callbacks, BaseActivity adapter, String label,
                          boolean editable) {
        super(binding.root);
        this.binding = binding;
        this.callbacks = callbacks;
        this.adapter = adapter;
        // The formatter is read from the activity only here. If adapter.currencyFormatter is
        // reassigned later, this holder keeps the old one.
        this.cart = adapter.currencyFormatter;
        this.label = label;
        this.editable = editable;
        // These casts check the layout's widget types when the holder is built, so a layout change
        // fails here rather than at bind time. The fields keep only the wider View and TextView
        // types.
        container = (FrameLayout) binding.container;
        nameView = binding.nameView;
        priceView = binding.priceView;
        oldPriceView = (AppCompatTextView) binding.oldPriceView;
        discountView = binding.discountView;
        subtitleView = (AppCompatTextView) binding.subtitleView;
        ratingView = (AppCompatTextView) binding.ratingView;
        titleView = binding.titleView;
        codeView = binding.codeView;
        iconView = (AppCompatImageView) binding.iconView;
        thumbView = (AppCompatImageView) binding.thumbView;
    }
}
