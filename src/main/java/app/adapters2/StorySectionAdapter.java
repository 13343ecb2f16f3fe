/*
 * Shows story sections as rings of segments, one StoryView per section. onBindViewHolder gives the
 * view its section's stories, works out how many segments there are, the gap between them and how
 * wide each one is, dims sections already seen, and loads the section thumbnail into the view
 * through Glide. A tap passes the section's story list and the holder to the click handler.
 */
package app.adapters2;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.obmeno.R;
import com.obmeno.activities.MainActivity;
import com.obmeno.models.StoryModel;
import com.obmeno.models.StorySectionModel;
import com.obmeno.views.StoryView;

import app.adapters.StoryHolder;
import app.listeners.ClickHandler;
import app.story.StoryRowBinding;
import app.targets.StoryViewTarget;

import java.util.ArrayList;
import java.util.Objects;

public class StorySectionAdapter extends RecyclerView.Adapter {
    public final MainActivity activity;
    public final ArrayList<StorySectionModel> sections;

    public StorySectionAdapter(MainActivity activity, ArrayList<StorySectionModel> sections) {
        this.activity = activity;
        this.sections = sections;
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StoryHolder storyHolder = (StoryHolder) holder;
        StorySectionModel section = sections.get(storyHolder.getAdapterPosition());

        String thumbUrl = section.getThumbnail();
        boolean isSeen = section.isSeen();
        ArrayList<StoryModel> images = section.getImages();

        // Seen sections are drawn at half opacity.
        storyHolder.storyView.setAlpha(isSeen ? .5f : 1f);
        StoryView storyView = storyHolder.storyView;
        storyView.stories = images;
        int storyCount = images.size();
        // The segment count equals the number of stories in the section.
        storyView.storyCount = storyCount;
        // no gap between ring segments when there is only one story
        int segmentGap;
        if (storyCount == 1) {
            segmentGap = 0;
        } else {
            segmentGap = 15;
        }
        // segmentGap is per view, so each StoryView keeps its own section's gap, not that of the last
        // bound row.
        storyView.segmentGap = segmentGap;
        // Integer arithmetic: with 4 stories, 360 / 4 = 90 and 15 / 2 = 7, giving 83 degrees per
        // segment; with 1 story the single segment is the full 360.
        storyView.segmentAngle = 360 / storyCount - segmentGap / 2;
        // invalidate is needed so the ring is redrawn with the new count, gap and angle.
        storyView.invalidate();
        // The thumbnail is loaded as a bitmap, center-cropped, and delivered to a StoryViewTarget
        // rather than into an image view.
        RequestBuilder<Bitmap> builder = Glide.with(storyView).asBitmap().centerCrop().load(thumbUrl);
        builder.into(new StoryViewTarget(storyView));

        storyHolder.storyView.setOnClickListener(new ClickHandler(storyHolder, images, 20));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.row_story, parent, false);
        Objects.requireNonNull(view, "rootView");
        // row_story's root must itself be a StoryView; it is passed twice, as the binding's root
        // and as its story view.
        return new StoryHolder(new StoryRowBinding((StoryView) view, (StoryView) view), activity);
    }

}
