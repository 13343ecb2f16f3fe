package app.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.binding.CartItemBinding;
import app.listeners.CartListener;

/**
 * The {@code ProductViewHolder} prepares view to be added to the presenter they are attached to.
 */
public class ProductViewHolder extends RecyclerView.ViewHolder {

    public final CartItemBinding binding;
    public final BaseActivity activity;
    public final CartListener presenter;
    public View picLayout;
    public View starsLayout;
    public View storeLayout;
    public TextView nameText;
    public TextView priceText;
    public TextView oldPriceView;
    public TextView quantityText;
    public TextView starsText;
    public TextView storeNameText;
    public TextView amountText;
    public ImageView deleteImage;
    public ImageView picImageView;
    public ImageView minusImage;
    public ImageView plusImage;
    public ImageView storeFlagImage;

    /**
     * CardClickListener reads host to show warnings and casts presenter to CartAdapter. For cart
     * rows that use it, cartPresenter must be a CartAdapter.
     */
    public ProductViewHolder(CartItemBinding cartItemBinding, BaseActivity activity,
                             CartListener cartPresenter) {
        super(cartItemBinding.root);
        binding = cartItemBinding;
        this.activity = activity;
        presenter = cartPresenter;
        // picLayoutFrame, starsLayout and storeLayout are kept as plain View. The casts only check the
        // layout's widget classes when the holder is built.
        picLayout = (FrameLayout) cartItemBinding.picLayoutFrame;
        starsLayout = (LinearLayoutCompat) cartItemBinding.starsLayout;
        storeLayout = (LinearLayoutCompat) cartItemBinding.storeLayout;
        nameText = (AppCompatTextView) cartItemBinding.titleTextView;
        priceText = (AppCompatTextView) cartItemBinding.priceTextView;
        oldPriceView = (AppCompatTextView) cartItemBinding.oldPriceTextView;
        quantityText = (AppCompatTextView) cartItemBinding.quantityTextView;
        // starsText and amountText are taken without a cast, so any TextView subclass in the layout
        // is accepted.
        starsText = cartItemBinding.starsTextView;
        storeNameText = (AppCompatTextView) cartItemBinding.storeNameTextView;
        amountText = cartItemBinding.amountTextView;
        deleteImage = (AppCompatImageView) cartItemBinding.deleteImageView;
        picImageView = (AppCompatImageView) cartItemBinding.picImageView;
        minusImage = (AppCompatImageView) cartItemBinding.quantityMinusImageView;
        plusImage = (AppCompatImageView) cartItemBinding.quantityPlusImageView;
        storeFlagImage = (AppCompatImageView) cartItemBinding.storeFlagImageView;
    }
}
