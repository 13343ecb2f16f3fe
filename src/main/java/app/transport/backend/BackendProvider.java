/*
 * Supplies a MetadataBackendRegistry built from a Context and a CreationContextFactory, each taken
 * from its own injected provider.
 */
package app.transport.backend;

import android.content.Context;

import javax.inject.Provider;

public final class BackendProvider implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<CreationContextFactory> creationContextFactoryProvider;

    /**
     * Only stores the providers; neither is called until get.
     */
    public BackendProvider(Provider<Context> contextProvider, Provider<CreationContextFactory> creationContextFactoryProvider) {
        this.contextProvider = contextProvider;
        this.creationContextFactoryProvider = creationContextFactoryProvider;
    }

    @Override
    public Object get() {
        // Each call asks both providers again and builds a new MetadataBackendRegistry; nothing is kept
        // here.
        Context contextInstance = this.contextProvider.get();
        // Because the Provider type is raw, this value is an Object, and it is cast back to
        // CreationContextFactory when the registry is built.
        Object creationContextFactory = this.creationContextFactoryProvider.get();
        return new MetadataBackendRegistry(contextInstance, (CreationContextFactory) creationContextFactory);
    }
}
