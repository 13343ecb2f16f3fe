/*
 * Holds a story row together with the main activity. Both the root and the storyView slot are cast
 * to StoryView, so the layout must use that type for both.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.activities.MainActivity;
import com.obmeno.views.StoryView;

import app.story.StoryRowBinding;

public class StoryHolder extends RecyclerView.ViewHolder {

    public final MainActivity activity;
    public final StoryRowBinding binding;
    public StoryView storyView;

    public StoryHolder(StoryRowBinding binding, MainActivity activity) {
        super((StoryView) binding.root);
        this.binding = binding;
        this.activity = activity;
        storyView = (StoryView) binding.storyView;
    }
}
