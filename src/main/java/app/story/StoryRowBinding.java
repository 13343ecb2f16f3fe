/*
 * Plain holder: the caller passes both views, and nothing here looks them up or checks them.
 */
package app.story;

import android.view.View;

/**
 * row_story: its root is the story ring itself.
 */
public final class StoryRowBinding {

    public final View root;
    public final View storyView;

    public StoryRowBinding(View root, View storyView) {
        this.root = root;
        this.storyView = storyView;
    }
}
