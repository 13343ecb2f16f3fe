package app.ui;

import android.view.View;

import com.tapadoo.alerter.Alerter;

public final class DefaultClickListener implements View.OnClickListener {
    /**
     * This is one shared instance. Every click hides the shown alert, whichever view was tapped.
     */
    public static final DefaultClickListener INSTANCE = new DefaultClickListener();

    @Override
    public final void onClick(final View view) {
        Alerter.hide();
    }
}
