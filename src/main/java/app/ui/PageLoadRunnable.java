/*
 * Runs one search call for SearchFragment and is posted onto its results list. Kind 0 resets the
 * host activity's shared request and searches the current page. Any other kind moves to the next
 * page, but only if one remains.
 */
package app.ui;

public final class PageLoadRunnable implements Runnable {
    public final int kind;

    public final SearchFragment screen;

    public PageLoadRunnable(SearchFragment screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                screen.getHostActivity().dataRequest.reset();
                // The keyword is read and trimmed when the runnable runs, not when it was posted.
                screen.viewModel.search(screen.getHostActivity().dataRequest, screen.currentPage, screen.keywordEdit.getText().toString().trim());
                return;
            default:
                // A next page is requested only while currentPage is below pageCount, the page
                // count from the last result.
                if (screen.currentPage < screen.pageCount) {
                    // Incrementing before the call means that, with page 1 of 3 shown, page 2 is
                    // requested.
                    screen.currentPage++;
                    screen.viewModel.search(screen.getHostActivity().dataRequest, screen.currentPage, screen.keywordEdit.getText().toString().trim());
                    return;
                }
                return;
        }
    }
}
