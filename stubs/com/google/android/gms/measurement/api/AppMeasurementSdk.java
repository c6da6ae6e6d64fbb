// Stand-in for Play services' AppMeasurementSdk (measurement SDK API, not served here): it keeps the
// event listeners registered through registerOnMeasurementEventListener and delivers every logged
// event to them.
package com.google.android.gms.measurement.api;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppMeasurementSdk {
    public interface OnEventListener {
        void onEvent(String origin, String name, Bundle params, long timestamp);
    }

    private final List<OnEventListener> listeners = new CopyOnWriteArrayList<>();

    /** Registers an event listener. */
    public void registerOnMeasurementEventListener(OnEventListener listener) {
        listeners.add(listener);
    }

    /** Logs an event: each registered listener gets it with the current time. */
    public void logEvent(String origin, String name, Bundle params) {
        long timestamp = System.currentTimeMillis();
        for (OnEventListener listener : listeners) {
            listener.onEvent(origin, name, params, timestamp);
        }
    }
}
