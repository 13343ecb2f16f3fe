package me.everything.android.ui.overscroll;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for OverScrollDecoratorHelper of overscroll-decor (me.everything:overscroll-decor-android),
 * which Maven Central does not serve: only the member the app calls. It gives the list the
 * platform's over-scroll effect at both ends instead of the library's bounce.
 */
public class OverScrollDecoratorHelper {

    public static final int ORIENTATION_VERTICAL = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;

    public static void setUpOverScroll(RecyclerView recyclerView, int orientation) {
        // Orientation is ignored; the library bounces along that axis.
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }
}
