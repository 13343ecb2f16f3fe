/*
 * Glide model loader that serves thumbnail-sized requests for non-video MediaStore URIs through
 * Glide's image thumbnail fetcher. handles() chooses which URIs qualify. buildLoadData() returns a
 * load keyed by the URI itself, or null when the requested size is not a thumbnail size. The
 * Factory builds a new loader from its stored context on each build call.
 */
package loader;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import com.bumptech.glide.load.Options;

public class ContentUriLoader implements ModelLoader {
    public final Context context;

    public ContentUriLoader(Context context) {
        // Only the application context is kept, so the loader does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;
        return MediaStoreUtil.isThumbnailSize(width, height)
                ? new ModelLoader.LoadData<>(new com.bumptech.glide.signature.ObjectKey(uri), com.bumptech.glide.load.data.mediastore.ThumbFetcher.buildImageFetcher(context, uri))
                : null;
    }

    @Override
    public boolean handles(Object model) {
        Uri uri = (Uri) model;
        // A URI counts as video only when some path segment equals exactly "video"; those URIs are
        // accepted by VideoUriLoader instead.
        return MediaStoreUtil.isMediaStoreUri(uri) && !uri.getPathSegments().contains("video");
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ContentUriLoader(context);
        }

        @Override
        public void teardown() {
        }
    }
}
