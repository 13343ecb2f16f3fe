package app.ui;

import android.view.View;

import app.cache.CacheUtils;

public final class DefaultClickListener implements View.OnClickListener {
    /**
     * This is one shared instance. Every click clears CacheUtils, whichever view was tapped.
     */
    public static final DefaultClickListener INSTANCE = new DefaultClickListener();

    @Override
    public final void onClick(final View view) {
        int temp = ProfileFragment.DEFAULT_VALUE;

        CacheUtils.clear();
    }
}
