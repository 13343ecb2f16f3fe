package loader;

import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;
import model.WebUrl;

import java.io.InputStream;
import java.net.URL;

import options.Options;

public class UrlWrapperLoader implements ModelLoader {

    public final ModelLoader<WebUrl, InputStream> delegate;

    public UrlWrapperLoader(ModelLoader<WebUrl, InputStream> delegate) {
        this.delegate = delegate;
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        // Wraps the URL in a WebUrl and leaves all loading to the delegate, passing width, height
        // and options unchanged.
        URL url = (URL) model;
        return delegate.buildLoadData(new WebUrl(url), width, height, options);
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
            // The delegate is whatever the registry builds for WebUrl to InputStream, so URL
            // loading follows that registration.
            return new UrlWrapperLoader(registry.build(WebUrl.class, InputStream.class));
        }
    }

}
