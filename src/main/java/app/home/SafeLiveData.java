package app.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.k_2;
import androidx.lifecycle.o_2;
import androidx.lifecycle.q;
import androidx.lifecycle.r_2;

import java.util.concurrent.atomic.AtomicBoolean;

import app.listeners.b0_2;

/**
 * Observers receive values only after i has been called on this instance at least once.
 */
public class SafeLiveData<T> extends q<T> {

    public LiveData<T> source;


    public static final int INITIAL_VERSION = 0;

    public final AtomicBoolean dispatched = new AtomicBoolean(false);

    public SafeLiveData() {
        // Feeds this live data into a mediator that observers are attached to
        final o_2<T> source = new o_2<>();
        b0_2 sourceObserver = new b0_2(this, source, 1);
        o_2.a_2 sourceWrapper = new o_2.a_2<>(this, sourceObserver);
        o_2.a_2 existing = (o_2.a_2) source.l.h(this, sourceWrapper);
        // Adding this source again with a different observer is rejected.
        if (existing != null && existing.l != sourceObserver) {
            throw new IllegalArgumentException("This source was already added with the different observer");
        }
        // A newly added source that already holds data (version above 0) is pushed at once.
        if (existing == null && source.c > SafeLiveData.INITIAL_VERSION) {
            this.e(sourceWrapper);
        }
        this.source = source;
    }

    @Override
    public void d(k_2 owner, r_2<? super T> observer) {
        // The observer is only notified once a value has been set here
        ConfigTask wrapper = new ConfigTask(this, observer, 0);
        this.source.d(owner, wrapper);
    }


    @Override
    public void i(T value) {
        // Set before super.i so any dispatch it triggers already sees the flag.
        this.dispatched.set(true);
        super.i(value);
    }
}
