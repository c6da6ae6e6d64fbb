/*
 * Registers a UserEventListener with the measurement SDK when constructed and hands back the
 * listener it was given. zzb and zzc do nothing, so this connector keeps no name filter and
 * UserEventListener decides what to forward.
 */
package app.analytics;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.analytics.connector.internal.zza;

import java.util.Set;

public final class UserEventConnector implements zza {
    public final AnalyticsConnector.AnalyticsConnectorListener listener;

    public UserEventConnector(AppMeasurementSdk appMeasurementSdk, AnalyticsConnector.AnalyticsConnectorListener analyticsConnectorListener) {
        this.listener = analyticsConnectorListener;
        UserEventListener eventListener = new UserEventListener(this);
        // Events can reach the listener as soon as the constructor runs.
        appMeasurementSdk.registerOnMeasurementEventListener(eventListener);
    }

    @Override
    public final AnalyticsConnector.AnalyticsConnectorListener zza() {
        return listener;
    }

    @Override
    public final void zzb(Set set) {
    }

    @Override
    public final void zzc() {
    }
}
