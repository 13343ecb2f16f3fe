/*
 * Defers a paging step to a Runnable. For kind 4 it asks an OrdersFragment's view model for its
 * next page of purchases; any other kind does nothing.
 */
package app.listeners;

import app.ui.OrdersFragment;

/**
 * Runnables posted by the app's screens; kind picks the branch and target must be the type that
 * branch casts to.
 */
public final class NextPageTask implements Runnable {

    public final Object target;
    public final int kind;

    public NextPageTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                OrdersFragment fragment = (OrdersFragment) target;
                // isLoading holds the last page's "empty" flag: an empty page ends the paging.
                if (!fragment.isLoading) {
                    // The page number rises before the request, so page 1 becomes 2 and "2" is
                    // sent as the string page argument.
                    fragment.page++;
                    fragment.viewModel.showPurchases(fragment.getBaseActivity().dataRequest, true,
                            String.valueOf(fragment.page));
                }
                break;
            }
            default:
                break;
        }
    }
}
