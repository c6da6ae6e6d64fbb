/*
 * Forwards a measurement event to the connector's listener only when its name is in the
 * connector's filter set, sending a bundle that holds just the event name under "events".
 */
package app.analytics;

import android.os.Bundle;

import app.util.NameMapper;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.EventNameTable;

public final class FilteredEventListener implements AppMeasurementSdk.OnEventListener {
    public final TriggerEventConnector connector;

    public FilteredEventListener(TriggerEventConnector triggerEventConnector) {
        this.connector = triggerEventConnector;
    }

    @Override
    public void onEvent(String origin, String name, Bundle params, long timestamp) {
        // zzb on TriggerEventConnector fills this set and zzc empties it, so while the set is
        // empty every event is dropped here.
        if (!this.connector.eventNames.contains(name)) {
            return;
        }
        Bundle trigged = new Bundle();
        // The two tables are passed in the reverse order from zzb; when lookup returns null, the
        // raw incoming name is sent unchanged.
        String originalEventName = NameMapper.lookup(name, EventNameTable.SHORT_NAMES, EventNameTable.PUBLIC_NAMES);
        if (originalEventName == null) {
            originalEventName = name;
        }
        trigged.putString("events", originalEventName);
        this.connector.listener.onMessageTriggered(2, trigged);
    }
}
