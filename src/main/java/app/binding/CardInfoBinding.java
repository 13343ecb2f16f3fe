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

    public View container;
    public View couponAddImageView;
    public View editText;
    public View frame;
    public View deliveryCurrentRadioButton;
    public View deliveryGiftRadioButton;
    public View listView;

    public CardInfoBinding(LinearLayoutCompat root, AppCompatImageView couponAddImageView, AppCompatEditText couponEditText,
                           LinearLayoutCompat couponLinearLayoutView, RadioButton deliveryCurrentRadioButton,
                           RadioButton deliveryGiftRadioButton, RecyclerView detailsListRecycler) {
        this.container = root;
        this.couponAddImageView = couponAddImageView;
        this.editText = couponEditText;
        this.frame = couponLinearLayoutView;
        this.deliveryCurrentRadioButton = deliveryCurrentRadioButton;
        this.deliveryGiftRadioButton = deliveryGiftRadioButton;
        this.listView = detailsListRecycler;
    }

    /** row_order (OrderAdapter, read through OrderHolder). */
    public View root, layout, titleText, subtitleText, valueText, labelText, noteText;

    public CardInfoBinding(CardView root, AppCompatTextView dateTextView, AppCompatTextView idTextView,
                           LinearLayoutCompat mainLayout, AppCompatTextView paymentTextView,
                           AppCompatTextView statusTextView, AppCompatTextView totalTextView) {
        this.root = root;
        this.layout = mainLayout;
        this.titleText = idTextView;
        this.subtitleText = dateTextView;
        this.valueText = totalTextView;
        this.labelText = statusTextView;
        this.noteText = paymentTextView;
    }
}
