/*
 * Keeps the views of two unrelated rows behind one class: the cart footer and an order row. The
 * footer constructor fills container and the coupon and delivery fields; the order constructor
 * fills root and the order texts. An instance therefore has either container or root set, never
 * both. Every field is a plain View, so callers cast to the widget type they need.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.appcompat.widget.LinearLayoutCompat;
import android.widget.RadioButton;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the cart footer (row_cart_footer): the coupon field with its apply button, the two
 * delivery radios and the cost breakdown list.
 */
public final class CardInfoBinding {

    /**
     * Set only by the footer constructor; it is null in an order row.
     */
    public View container;
    public View couponAddImageView;
    public View couponEditText;
    public View couponLinearLayoutView;
    public View deliveryCurrentRadioButton;
    public View deliveryGiftRadioButton;
    public View detailsListRecycler;

    public CardInfoBinding(LinearLayoutCompat root, AppCompatImageView couponAddImageView, AppCompatEditText couponEditText,
                           LinearLayoutCompat couponLinearLayoutView, RadioButton deliveryCurrentRadioButton,
                           RadioButton deliveryGiftRadioButton, RecyclerView detailsListRecycler) {
        this.container = root;
        this.couponAddImageView = couponAddImageView;
        this.couponEditText = couponEditText;
        this.couponLinearLayoutView = couponLinearLayoutView;
        this.deliveryCurrentRadioButton = deliveryCurrentRadioButton;
        this.deliveryGiftRadioButton = deliveryGiftRadioButton;
        this.detailsListRecycler = detailsListRecycler;
    }

    /** row_order (OrderAdapter, read through OrderHolder). */
    public View root, mainLayout, idTextView, dateTextView, totalTextView, statusTextView, paymentTextView;

    /**
     * Parameters come in id order, not field order; each is stored under the field of the same
     * name.
     */
    public CardInfoBinding(CardView root, AppCompatTextView dateTextView, AppCompatTextView idTextView,
                           LinearLayoutCompat mainLayout, AppCompatTextView paymentTextView,
                           AppCompatTextView statusTextView, AppCompatTextView totalTextView) {
        // root is set only here, so a footer instance has a null root.
        this.root = root;
        this.mainLayout = mainLayout;
        this.idTextView = idTextView;
        this.dateTextView = dateTextView;
        this.totalTextView = totalTextView;
        this.statusTextView = statusTextView;
        this.paymentTextView = paymentTextView;
    }
}
