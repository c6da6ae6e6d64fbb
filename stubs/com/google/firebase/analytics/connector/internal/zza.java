// Stand-in for the connector-internal interface zza of Play services' measurement API (not served here;
// the served firebase-measurement-connector has no zza): a connector that owns a listener and a set of
// event names.
package com.google.firebase.analytics.connector.internal;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.util.Set;

public interface zza {
    AnalyticsConnector.AnalyticsConnectorListener zza();

    void zzb(Set<String> eventNames);

    void zzc();
}
