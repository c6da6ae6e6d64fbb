// Stand-in for the connector-internal interface zza of firebase-measurement-connector (not served here):
// a connector that owns a listener and a set of event names.
package com.google.firebase.analytics.connector.internal;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.util.Set;

public interface zza {
    AnalyticsConnector.AnalyticsConnectorListener zza();

    void zzb(Set<String> eventNames);

    void zzc();
}
