package app.ui;

/**
 * kind 0 reruns the search for currentPage after resetting the client. Any other kind loads the
 * next page.
 */
public final class PageLoadRunnable implements Runnable {
    public final int kind;

    public final SearchFragment screen;

    public PageLoadRunnable(SearchFragment searchFragment, int kind) {
        this.kind = kind;
        this.screen = searchFragment;
    }

    @Override //  java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                SearchFragment searchFragment = this.screen;
                int referentFilter = SearchFragment.DEFAULT_PAGE_STATE;
                searchFragment.getHostCallback().dataRequest.reset();
                // The keyword is trimmed before searching.
                searchFragment.viewModel.search(searchFragment.getHostCallback().dataRequest, searchFragment.currentPage, searchFragment.keywordEdit.getText().toString().trim());
                return;
            default:
                SearchFragment searchFragment2 = this.screen;
                // A next page is requested only while currentPage is below searchPage, the page
                // count from the last result.
                if (searchFragment2.currentPage < searchFragment2.searchPage) {
                    searchFragment2.currentPage++;
                    searchFragment2.viewModel.search(searchFragment2.getHostCallback().dataRequest, searchFragment2.currentPage, searchFragment2.keywordEdit.getText().toString().trim());
                    return;
                }
                return;
        }
    }
}
