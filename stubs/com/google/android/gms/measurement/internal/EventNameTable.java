// Stand-in for the measurement-internal event-name table (Play services measurement, not served
// here): PUBLIC_NAMES[i] is a public event name and SHORT_NAMES[i] its internal short name.
package com.google.android.gms.measurement.internal;

public final class EventNameTable {
    public static final String[] PUBLIC_NAMES = {
        "app_clear_data", "app_exception", "app_remove", "app_update", "error", "first_open",
        "first_visit", "in_app_purchase", "notification_dismiss", "notification_foreground",
        "notification_open", "notification_receive", "os_update", "screen_view", "session_start",
        "user_engagement"
    };
    public static final String[] SHORT_NAMES = {
        "_cd", "_ae", "_ui", "_au", "_err", "_f",
        "_v", "_iap", "_nd", "_nf",
        "_no", "_nr", "_ou", "_vs", "_s",
        "_e"
    };

    private EventNameTable() {
    }
}
