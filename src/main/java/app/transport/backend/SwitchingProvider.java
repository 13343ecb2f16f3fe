package app.transport.backend;

import android.content.Context;

import javax.inject.Provider;
import service.SchemaManager;
import store.Clock;

public final class SwitchingProvider implements Provider {
    public final int providerId;
    public final Provider contextProvider;
    public final Provider wallClockProvider;
    public final Provider monotonicClockProvider;

    public SwitchingProvider(Provider contextProvider, Provider wallClockProvider, Provider monotonicClockProvider, int providerId) {
        this.providerId = providerId;
        this.contextProvider = contextProvider;
        this.wallClockProvider = wallClockProvider;
        this.monotonicClockProvider = monotonicClockProvider;
    }

    @Override
    public Object get() {
        // Field names do not hold for every id: 0 casts the third provider to Clock, any
        // other id reads the providers as Context, String and Integer; a mismatch throws
        // ClassCastException.
        switch (this.providerId) {
            case 0:
                return new CreationContextFactory((Context) this.contextProvider.get(), (Clock) this.wallClockProvider.get(), (Clock) this.monotonicClockProvider.get());
            default:
                return new SchemaManager((Context) this.contextProvider.get(), (String) this.wallClockProvider.get(), ((Integer) this.monotonicClockProvider.get()).intValue());
        }
    }
}
