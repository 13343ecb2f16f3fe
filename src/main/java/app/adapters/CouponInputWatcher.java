/*
 * Dims or restores a checkout holder's coupon add button after each edit of the coupon field. Only
 * afterTextChanged acts, and it reads the holder's inputView and binding, so both must be set
 * before the watcher first fires.
 */
package app.adapters;

import android.text.Editable;
import android.text.TextWatcher;

public class CouponInputWatcher implements TextWatcher {

    public final CheckoutHolder holder;

    public CouponInputWatcher(CheckoutHolder holder) {
        this.holder = holder;
    }

    /**
     * Left empty, because the state is recomputed from the whole text after every change.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the holder's input, not s, and trims it. Whitespace-only text therefore counts as
        // empty, and the add button stays dimmed at 0.3 alpha.
        float alpha = holder.inputView.getText().toString().trim().length() > 0 ? 1 : 0.3f;
        holder.binding.couponAddImageView.setAlpha(alpha);
    }
}
