/*
 * Routes a LiveData result to one of two screens by kind. Kind 28 finishes a ticket reply sheet,
 * and kind 29 removes a deleted saved card from a list. Any other kind ignores the value. The
 * target must match its kind's cast, or onChanged throws ClassCastException.
 */
package app.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.ui.SavedCreditsFragment;
import app.ui.TicketReplyFragment;

/**
 * One observer class for several screens' results; kind picks the branch, and target must be the
 * type that branch casts to.
 */
public final class SheetResultObserver implements Observer {

    public final Object target;
    public final int kind;

    public SheetResultObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 28: {
                // The reply was added: the sheet closes and the ticket's thread is loaded again.
                TicketReplyFragment fragment = (TicketReplyFragment) target;
                ((LinearProgressIndicator) fragment.binding.priceText).setVisibility(View.GONE);
                fragment.dismiss();
                fragment.getDetailsActivity().loadTicket();
                break;
            }
            case 29: {
                // A saved card was deleted on the server: its row goes from the sheet's list.
                SavedCreditsFragment fragment = (SavedCreditsFragment) target;
                fragment.binding.second.setVisibility(View.GONE);
                // value must be the deleted card's Integer id; it is unboxed for the ==
                // comparison. Every credit with that id is removed, so deleting id 7 drops all
                // rows with id 7.
                fragment.credits.removeIf(credit -> credit.getId() == (Integer) value);
                // The whole list is redrawn, since the removed positions are not tracked.
                fragment.recyclerView.getAdapter().notifyDataSetChanged();
                break;
            }
            default:
                break;
        }
    }
}
