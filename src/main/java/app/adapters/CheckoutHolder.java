/*
 * Binds the checkout card's coupon field and details list. As a checked-change listener, it
 * toggles the cart between express and normal delivery. The listener given to the constructor must
 * be a CartFragment, because onCheckedChanged casts it to one.
 */
package app.adapters;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.R;

import app.base.BaseActivity;
import app.binding.CardInfoBinding;
import app.listeners.CartActionListener;
import app.ui.CartFragment;

public class CheckoutHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {

    public final BaseActivity activity;
    public final CardInfoBinding binding;
    public final CartActionListener actions;
    public EditText inputView;
    public RecyclerView listView;

    public CheckoutHolder(CardInfoBinding binding, BaseActivity activity, CartActionListener callbacks) {
        super((LinearLayoutCompat) binding.container);
        this.binding = binding;
        this.activity = activity;
        this.actions = callbacks;
        inputView = (AppCompatEditText) binding.couponEditText;
        listView = (RecyclerView) binding.detailsListRecycler;
    }

    /**
     * Reads the gift-delivery radio button rather than isChecked, so whichever button fires, the
     * result follows that radio button. When it is checked, isExpressDelivery becomes true and the
     * label becomes cart_submit_delivery; when it is unchecked, the label is cart_submit.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final boolean newVal = ((RadioButton) binding.deliveryGiftRadioButton).isChecked();
        final CartFragment cart = (CartFragment) actions;
        cart.isExpressDelivery = newVal;
        cart.checkoutButton.setText(newVal ? R.string.cart_submit_delivery: R.string.cart_submit);
    }
}
