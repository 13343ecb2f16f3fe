/*
 * Glide model loader that turns every GlideUrl into a load through Glide's HttpUrlFetcher. Each
 * buildLoadData call first consults the shared ModelCache. If an equal URL was seen before, the
 * stored instance is used; otherwise this one is stored. The timeout comes from the TIMEOUT
 * option, which is 2500 unless set. The Factory owns one cache of capacity 500 and gives it to
 * every loader it builds, so they all share it.
 */
package loader;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;
import java.util.Objects;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

public class HttpUrlLoader implements ModelLoader {

    /**
     * Options are looked up by this key string, so a value set under the same key is read here.
     */
    public static final Option<Integer> TIMEOUT = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    public final ModelCache<GlideUrl, GlideUrl> cache;

    public HttpUrlLoader(ModelCache<GlideUrl, GlideUrl> cache) {
        this.cache = cache;
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        GlideUrl url = (GlideUrl) model;
        ModelCache<GlideUrl, GlideUrl> localCache = cache;
        if (localCache != null) {
            // Width and height are passed as 0, so the cache lookup depends on the URL alone.
            GlideUrl cachedUrl = localCache.get(url, 0, 0);
            if (cachedUrl == null) {
                localCache.put(url, 0, 0, url);
            } else {
                url = cachedUrl;
            }
        }

        // Options.get falls back to the option's default, so a request that sets no timeout gets
        // 2500.
        int timeout = options.get(TIMEOUT).intValue();
        return new ModelLoader.LoadData<>(url, new HttpUrlFetcher(url, timeout));
    }

    @Override
    public boolean handles(Object model) {
        GlideUrl url = (GlideUrl) model;
        // Every GlideUrl is accepted.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * The cache is created once per Factory, not once per loader.
         */
        public final ModelCache<GlideUrl, GlideUrl> cache = new ModelCache<>(500L);

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpUrlLoader(cache);
        }

        @Override
        public void teardown() {
        }
    }

}
