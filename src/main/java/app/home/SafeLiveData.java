package app.home;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Observers receive values only after setValue has been called on this instance at least once.
 */
public class SafeLiveData<T> extends MutableLiveData<T> {

    public LiveData<T> source;


    public static final int INITIAL_VERSION = 0;

    public final AtomicBoolean dispatched = new AtomicBoolean(false);

    public SafeLiveData() {
        // Feeds this live data into a mediator that observers are attached to
        final MediatorLiveData<T> source = new MediatorLiveData<>();
        source.addSource(this, source::setValue);
        this.source = source;
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // The observer is only notified once a value has been set here
        Observer<T> wrapper = guard(observer);
        this.source.observe(owner, wrapper);
    }


    /**
     * Forwards data only after setValue has run at least once, so earlier emissions are dropped.
     */
    public Observer<T> guard(Observer<? super T> observer) {
        return data -> {
            if (dispatched.get()) {
                observer.onChanged(data);
            }
        };
    }

    @Override
    public void setValue(T value) {
        // Set before super.setValue so any dispatch it triggers already sees the flag.
        this.dispatched.set(true);
        super.setValue(value);
    }
}
