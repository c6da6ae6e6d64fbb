package app.billing;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ui.listeners.BillingStateObserver;

/**
 * A LiveData that hands each value set through {@link #i} to its observer at most once.
 * <p>
 * Note that only one observer is going to be notified of changes.
 */
public final class SingleLiveEvent<T> extends androidx.lifecycle.g_2<T> {

    private static final String TAG = "SingleLiveEvent";

    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    @MainThread
    public final void d(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        if (c > 0) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }

        // The observer must be a BillingStateObserver, or this cast throws ClassCastException.
        final BillingStateObserver billingObserver = (BillingStateObserver) observer;
        super.d(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // One delivery passes per i call; a replay to a resubscribing owner finds pending
                // false and is dropped.
                if (pending.compareAndSet(true, false)) {
                    ((Observer) billingObserver).onChanged(t);
                }
            }
        });
    }

    @Override
    @MainThread
    public final void i(@Nullable T t) {
        // Set before super.i so the dispatch it triggers sees the flag.
        pending.set(true);
        super.i(t);
    }
}
