package app.transport.backend;

import android.content.Context;

import javax.inject.Provider;

public final class BackendProvider implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<CardAdapter> backendFactoryProvider;

    public BackendProvider(Provider<Context> provider, Provider<CardAdapter> provider2) {
        this.contextProvider = provider;
        this.backendFactoryProvider = provider2;
    }

    @Override
    public Object get() {
        // Each call asks both providers again and builds a new CartController; nothing is kept
        // here.
        Context contextInstance = this.contextProvider.get();
        Object backend = this.backendFactoryProvider.get();
        return new CartController(contextInstance, (CardAdapter) backend);
    }
}
