/*
 * Turns the orders screen's report card into a pill once its height is measured. For "shop" and
 * "dealer_and_shop" users it also shows the card and pads the bottom of the list to make room for
 * it.
 */
package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import app.util.CommonUtils;

import com.obmeno.R;

public class CardRadiusListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final OrdersFragment fragment;

    public CardRadiusListener(OrdersFragment orders) {
        fragment = orders;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first makes this run once, so later layout passes keep the first radius
        // and padding.
        fragment.reportCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // The radius is half the measured height, so a 96 px card gets 48 and its short ends
        // become full semicircles.
        int radius = fragment.reportCard.getMeasuredHeight() >> 1;

        fragment.reportCard.setRadius(radius);

        if (CommonUtils.userTypeName(fragment.getBaseActivity().appModel.getUserType())
                .contentEquals("dealer_and_shop")
        ||  CommonUtils.userTypeName(fragment.getBaseActivity().appModel.getUserType())
                .contentEquals("shop")) {

            fragment.reportCard.setVisibility(View.VISIBLE);

            // The bottom padding is twice the x2_2 spacing plus the radius, so the last rows can
            // scroll clear of the visible card.
            fragment.recycler.setPadding(
                fragment.getResources().getDimensionPixelSize
                        (R.dimen.default_spacing_x0_8),
                fragment.getResources().getDimensionPixelSize
                        (R.dimen.default_spacing_x0_8),
                fragment.getResources().getDimensionPixelSize
                        (R.dimen.default_spacing_x0_8),
                 fragment.getResources().getDimensionPixelSize
                        (R.dimen.default_spacing_x2_2) * 2 + radius
            );
        }
    }
}
