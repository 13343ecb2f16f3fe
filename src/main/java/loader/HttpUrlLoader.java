package loader;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import model.ModelCache;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;
import model.WebUrl;

import java.io.InputStream;
import java.util.Objects;

import options.Option;
import options.Options;

public class HttpUrlLoader implements ModelLoader {

    public static final Option<Integer> TIMEOUT = Option.of("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    public final ModelCache<WebUrl, WebUrl> cache;

    public HttpUrlLoader(ModelCache<WebUrl, WebUrl> cache) {
        this.cache = cache;
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        WebUrl url = (WebUrl) model;
        ModelCache<WebUrl, WebUrl> localCache = cache;
        if (localCache != null) {
            // Both numeric key fields are fixed at 0, so entries match on the url alone.
            ModelCache.Key key = ModelCache.Key.obtain(url, 0, 0);
            // The lookup key is released right after the get, and a separate key is obtained for
            // the put.
            Object cached = localCache.cache.get(key);
            key.release();
            WebUrl cachedUrl = (WebUrl) cached;
            // On a miss the url maps to itself, so later equal urls resolve to this first stored
            // instance.
            if (cachedUrl == null) {
                ModelCache<WebUrl, WebUrl> cacheRef = cache;
                Objects.requireNonNull(cacheRef);
                ModelCache.Key key2 = ModelCache.Key.obtain(url, 0, 0);
                cacheRef.cache.put(key2, url);
            } else {
                url = cachedUrl;
            }
        }

        // The fetch timeout comes from the TIMEOUT option, whose declared default is 2500.
        int timeout = options.get(TIMEOUT).intValue();
        return new ModelLoader.LoadData<>(url, new HttpUrlFetcher(url, timeout));
    }

    @Override
    public boolean handles(Object model) {
        WebUrl url = (WebUrl) model;
        // Every WebUrl is accepted.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<WebUrl, InputStream> {
        /**
         * Each factory owns one cache sized 500, shared by every loader it builds.
         */
        public final ModelCache<WebUrl, WebUrl> cache = new ModelCache<>(500L);

        @Override
        public ModelLoader<WebUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpUrlLoader(cache);
        }
    }

}
