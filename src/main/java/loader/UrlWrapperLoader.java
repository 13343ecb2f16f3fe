package loader;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;
import java.net.URL;

import com.bumptech.glide.load.Options;

public class UrlWrapperLoader implements ModelLoader {

    public final ModelLoader<GlideUrl, InputStream> delegate;

    public UrlWrapperLoader(ModelLoader<GlideUrl, InputStream> delegate) {
        this.delegate = delegate;
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        // Wraps the URL in a GlideUrl and leaves all loading to the delegate, passing width, height
        // and options unchanged.
        URL url = (URL) model;
        return delegate.buildLoadData(new GlideUrl(url), width, height, options);
    }

    @Override
    public boolean handles(Object model) {
        URL url = (URL) model;
        // Every URL is accepted.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<URL, InputStream> {
        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory registry) {
            // The delegate is whatever the registry builds for GlideUrl to InputStream, so URL
            // loading follows that registration.
            return new UrlWrapperLoader(registry.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }

}
