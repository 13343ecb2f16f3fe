/*
 * Glide model loader for MediaStore URIs with a "video" path segment. It produces a load only for
 * thumbnail-sized requests whose target frame is -1, using Glide's video thumbnail fetcher keyed
 * by the URI. Any other request gets null. The Factory builds a new loader from its stored context
 * on each build call.
 */
package loader;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.io.InputStream;

import com.bumptech.glide.load.Options;

public class VideoUriLoader implements ModelLoader {

    public final Context context;

    public VideoUriLoader(Context context) {
        // Only the application context is kept, so the loader does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;
        if (MediaStoreUtil.isThumbnailSize(width, height)) {
            Long targetFrame = options.get(VideoDecoder.TARGET_FRAME);
            // A null target frame, or any frame other than -1 (for example 1000000), falls through
            // to the null return.
            if (targetFrame != null && targetFrame.longValue() == -1) {
                return new ModelLoader.LoadData<>(new com.bumptech.glide.signature.ObjectKey(uri), com.bumptech.glide.load.data.mediastore.ThumbFetcher.buildVideoFetcher(context, uri));
            }
        }
        return null;
    }

    @Override
    public boolean handles(Object model) {
        Uri uri = (Uri) model;
        return MediaStoreUtil.isMediaStoreUri(uri) && uri.getPathSegments().contains("video");
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new VideoUriLoader(context);
        }

        @Override
        public void teardown() {
        }
    }

}
