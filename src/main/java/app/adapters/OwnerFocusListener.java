/*
 * Switches the coupon layout's background to the focused drawable while the watched view has
 * focus, and back when focus leaves. It reaches that layout through the owning CheckoutHolder.
 */
package app.adapters;

import android.view.View;

import com.obmeno.R;

public final class OwnerFocusListener implements View.OnFocusChangeListener {
    public final CheckoutHolder owner;

    public OwnerFocusListener(CheckoutHolder holder) {
        this.owner = holder;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        this.owner.binding.couponLinearLayoutView.setBackgroundResource(
                hasFocus ? R.drawable.bg_account_edit_focused: R.drawable.bg_account_edit
        );
    }
}
