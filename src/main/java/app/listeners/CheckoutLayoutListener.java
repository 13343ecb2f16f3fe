/*
 * Waits for the first layout pass of the checkout floating button, then rounds it into a pill from
 * its measured height, shows it, and routes its clicks to the activity.
 */
package app.listeners;

import android.view.View;
import android.view.ViewTreeObserver;

import com.obmeno.activities.CheckoutActivity;

public class CheckoutLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final CheckoutActivity activity;

    public CheckoutLayoutListener(CheckoutActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first so this setup runs once rather than on every later layout.
        this.activity.floatingButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.activity.floatingButton.setRadius(this.activity.floatingButton.getMeasuredHeight() / 2);
        this.activity.floatingButton.setVisibility(View.VISIBLE);
        this.activity.floatingButton.setOnClickListener(this.activity);
    }

}
