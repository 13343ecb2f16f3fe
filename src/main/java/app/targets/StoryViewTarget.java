/*
 * A Glide target that writes the decoded bitmap into a StoryView's thumbnail and clears it again
 * when the load fails or Glide releases the image.
 */
package app.targets;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obmeno.views.StoryView;

/**
 * Hands the loaded story thumbnail to its ring.
 */
public class StoryViewTarget extends CustomViewTarget<StoryView, Bitmap> {

    public StoryViewTarget(StoryView view) {
        super(view);
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        view.setThumbnail(resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // A failed load shows no thumbnail rather than one left from an earlier bind;
        // errorDrawable is not used.
        view.setThumbnail(null);
    }

    @Override
    protected void onResourceCleared(Drawable placeholder) {
        // Glide calls this when the request is cleared and the bitmap may be reused, so the view
        // must drop it here.
        view.setThumbnail(null);
    }
}
