package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.obmeno.activities.StoryPlayerActivity;

public final class StoryPlayerTouchListener implements View.OnTouchListener {

    public final StoryPlayerActivity activity;

    public StoryPlayerTouchListener(StoryPlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returning true on ACTION_DOWN keeps this view receiving the matching ACTION_UP. Moves
        // return false; a cancelled press goes on as a release does.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.player.pause();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            activity.player.start();
        } else {
            return false;
        }
        return true;
    }
}
