package app.listeners;

import com.obmeno.activities.StoryPlayerActivity;
import com.genius.multiprogressbar.MultiProgressBar;

/**
 * Only keeps the activity reference. The shown class declares no methods of its own.
 */
public final class StoryPlayerListener implements MultiProgressBar.c_2, k1.b_2 {

    public final StoryPlayerActivity activity;

    public StoryPlayerListener(StoryPlayerActivity activity) {
        super();
        this.activity = activity;
    }
}
