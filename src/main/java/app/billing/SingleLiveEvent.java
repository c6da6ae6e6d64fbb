package app.billing;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A LiveData that hands each value set through {@link #setValue} once to each observer active at
 * that moment; an observer registered later does not get it replayed.
 */
public final class SingleLiveEvent<T> extends MutableLiveData<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    @MainThread
    public final void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // Deliveries pass only during a setValue call; a replay to a resubscribing owner
                // finds pending false and is dropped.
                if (pending.get()) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    @MainThread
    public final void setValue(@Nullable T t) {
        // Set before super.setValue so the dispatch it triggers sees the flag.
        pending.set(true);
        super.setValue(t);
        pending.set(false);
    }
}
