/*
 * Requests the next page of search results once the result list comes to rest at its bottom. The
 * fragment's pageLoadPending flag stops a second load from being posted until the flag is cleared.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

public class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public final SearchFragment screen;

    public EndlessScrollListener(SearchFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // canScrollVertically(1) is false only when the list cannot move any further down.
        if (!screen.pageLoadPending && !recyclerView.canScrollVertically(1) && newState ==
                RecyclerView.SCROLL_STATE_IDLE) {
            screen.resultRecycler.post(new PageLoadRunnable(screen, 1));
            screen.pageLoadPending = true;
        }
    }
}
