// Stand-in for Firebase's FirebaseApp (firebase-common, served but kept out: its heartbeat provider `h`
// has no public equivalent): only the members the app's Firebase bridge calls, under the names it calls
// them (h, d and c() are the library's minified names).
package com.google.firebase;

import app.firebase.heartbeat.FirebaseHeartbeatController;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.inject.Provider;

public class FirebaseApp {
    /** Told when the app goes to the background (true) or comes back to the foreground (false). */
    public interface BackgroundStateChangeListener {
        void onBackgroundStateChanged(boolean background);
    }

    private final String persistenceKey;
    /** The app's components, looked up by type. */
    public final ComponentContainer d;
    /** Supplies the heartbeat controller; set by whoever wires the heartbeat component. */
    public Provider<FirebaseHeartbeatController> h;

    public FirebaseApp(String persistenceKey, ComponentContainer components) {
        this.persistenceKey = persistenceKey;
        this.d = components;
    }

    /** The key under which this app keeps its persisted state. */
    public String c() {
        return persistenceKey;
    }
}
