/*
 * Once the reply card has been measured, rounds its corners into a pill and gives the replies list
 * a bottom padding of the card's height plus spacing.
 */
package app.listeners;

import android.view.ViewTreeObserver;

import com.obmeno.R;
import com.obmeno.activities.DetailsTicketActivity;

public class CardRadiusLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

    public final DetailsTicketActivity activity;

    public CardRadiusLayoutListener(DetailsTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so it runs once; setPadding starts another layout pass that would
        // otherwise call it again.
        activity.replyCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // Half the measured height rounds the ends fully, e.g. a 96 px card gets a 48 px radius.
        activity.replyCard.setRadius(activity.replyCard.getMeasuredHeight() / 2f);

        activity.repliesView.setPadding(
                activity.getResources().getDimensionPixelSize(R.dimen.default_spacing),
                0,
                activity.getResources().getDimensionPixelSize(R.dimen.default_spacing),
                activity.replyCard.getMeasuredHeight() + activity.getResources().getDimensionPixelSize(R.dimen.default_spacing_x1_5)
        );
    }
}
