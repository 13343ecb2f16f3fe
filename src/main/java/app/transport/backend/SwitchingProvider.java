package app.transport.backend;

import android.content.Context;

import javax.inject.Provider;
import service.ClockService;
import store.EventStore;

public final class SwitchingProvider implements Provider {
    public final int providerId;
    public final Provider contextProvider;
    public final Provider eventStoreProvider;
    public final Provider clockProvider;

    public SwitchingProvider(Provider provider, Provider provider2, Provider provider3, int providerId) {
        this.providerId = providerId;
        this.contextProvider = provider;
        this.eventStoreProvider = provider2;
        this.clockProvider = provider3;
    }

    @Override
    public Object get() {
        // Field names do not hold for every id: 0 casts the third provider to EventStore, any
        // other id reads the providers as Context, String and Integer; a mismatch throws
        // ClassCastException.
        switch (this.providerId) {
            case 0:
                return new CardAdapter((Context) this.contextProvider.get(), (EventStore) this.eventStoreProvider.get(), (EventStore) this.clockProvider.get());
            default:
                return new ClockService((Context) this.contextProvider.get(), (String) this.eventStoreProvider.get(), ((Integer) this.clockProvider.get()).intValue());
        }
    }
}
