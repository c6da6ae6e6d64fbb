/*
 * Forwards each measurement event to the connector's listener as a bundle of its name, timestamp
 * and params. Events with a null origin, origin "crash", or a name in ReservedEvents.names are
 * skipped.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class UserEventListener implements AppMeasurementSdk.OnEventListener {
    public final UserEventConnector connector;

    public UserEventListener(UserEventConnector userEventConnector) {
        this.connector = userEventConnector;
    }

    @Override
    public void onEvent(String origin, String name, Bundle params, long timestamp) {
        // The null test comes first, so equals is never called on a null origin.
        if (origin == null || origin.equals("crash") || ReservedEvents.names.contains(name)) {
            return;
        }
        Bundle eventBundle = new Bundle();
        eventBundle.putString("name", name);
        eventBundle.putLong("timestampInMillis", timestamp);
        eventBundle.putBundle("params", params);
        connector.listener.onMessageTriggered(3, eventBundle);
    }
}
