// Stand-in for Firebase's AnalyticsConnector (firebase-measurement-connector, not served here): the
// listener a connector hands its messages to.
package com.google.firebase.analytics.connector;

import android.os.Bundle;

public interface AnalyticsConnector {
    interface AnalyticsConnectorListener {
        void onMessageTriggered(int id, Bundle extras);
    }
}
