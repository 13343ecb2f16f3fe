/*
 * Connects the multi-step progress bar to the story player, handing each reported step number
 * unchanged to showStory as the index to display.
 */
package app.listeners;

import com.obmeno.activities.StoryPlayerActivity;
import com.genius.multiprogressbar.MultiProgressBar;

/**
 * Follows the story bar: each new step shows its story.
 */
public final class StoryPlayerListener implements MultiProgressBar.ProgressStepChangeListener {

    public final StoryPlayerActivity activity;

    public StoryPlayerListener(StoryPlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressStepChanged(int newStep) {
        activity.showStory(newStep);
    }
}
