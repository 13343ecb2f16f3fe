/*
 * Plays a list of stories under a segmented progress bar. onCreate reads the stories from the
 * "array" extra and gives the bar one step per story. It attaches StoryPlayerListener for step
 * changes, ListenerAdapter with STORY_CODE for the end of the last step, and
 * StoryPlayerTouchListener on the image so a held finger pauses play. The first story is shown,
 * then the bar starts. showStory loads a story's image into the shared view with Picasso.
 */
package com.obmeno.activities;

import android.os.Bundle;
import android.widget.ImageView;

import com.genius.multiprogressbar.MultiProgressBar;
import com.obmeno.R;
import com.obmeno.models.StoryModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.listeners.ListenerAdapter;
import app.listeners.StoryPlayerListener;
import app.listeners.StoryPlayerTouchListener;

/**
 * Plays the stories of a home-feed story section (extra "array", a list of StoryModel), one after
 * the other, under the story bar (player). Holding a finger on the story pauses it; letting go
 * goes on. Started for result (request code 2): after the last story it closes with RESULT_OK.
 */
public class StoryPlayerActivity extends BaseActivity {

    /**
     * Used both as the request code and as the ListenerAdapter tag for finishing.
     */
    public static final int STORY_CODE = 2;

    public MultiProgressBar player;
    public ImageView storyImage;
    public ArrayList<StoryModel> stories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_player);
        stories = (ArrayList<StoryModel>) getIntent().getSerializableExtra("array");
        storyImage = findViewById(R.id.story_image);
        player = findViewById(R.id.story_progress);

        // One progress step per story, so step N matches stories.get(N).
        player.setProgressStepsCount(stories.size());
        player.setListener(new StoryPlayerListener(this));
        player.setFinishListener(new ListenerAdapter(this, STORY_CODE));
        storyImage.setOnTouchListener(new StoryPlayerTouchListener(this));

        // Shown before start, so the first step already has its image.
        showStory(0);
        player.start();
    }

    /**
     * Shows the story at that place of the list.
     */
    public void showStory(int index) {
        StoryModel story = stories.get(index);
        // A null or empty URL leaves the previous image in the view.
        if (story.getImageUrl() != null && !story.getImageUrl().isEmpty()) {
            Picasso.get().load(story.getImageUrl()).into(storyImage);
        }
    }
}
