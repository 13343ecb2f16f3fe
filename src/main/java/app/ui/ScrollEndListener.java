/*
 * Watches the orders list and shows the fragment's label whenever scrolling stops. The first time
 * the list stops at its bottom, it posts one next-page task, guarded by the fragment's
 * bottomReached flag.
 */
package app.ui;

import android.view.View;

import androidx.annotation.NonNull;
import app.listeners.NextPageTask;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollEndListener extends RecyclerView.OnScrollListener {
    public final OrdersFragment fragment;

    public ScrollEndListener(OrdersFragment orders) {
        fragment = orders;
    }

    @Override
    public void onScrollStateChanged(@NonNull final RecyclerView recycler, final int state) {

        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.label.setVisibility(View.VISIBLE);
        }

        // Runs only once, the first time the list stops at its bottom
        if (!fragment.bottomReached && !recycler.canScrollVertically(1)
                && state == RecyclerView.SCROLL_STATE_IDLE) {

            // Posting puts the task on the view's message queue, so it runs after this scroll
            // callback returns rather than inside it.
            fragment.recycler.post(new NextPageTask(fragment, 4));

            fragment.bottomReached = true;
        }
    }

    @Override
    public void onScrolled(@NonNull final RecyclerView recycler, final int dx, final int dy) {}
}
