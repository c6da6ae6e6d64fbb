// Stand-in for Firebase's FirebaseApp (firebase-common, served but kept out: its heartbeat provider `h`
// has no public equivalent): only the members the app's Firebase bridge calls, under the names it calls
// them (h is the library's minified name; get and getPersistenceKey() are the public API's).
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
    private final ComponentContainer components;
    /** Supplies the heartbeat controller; set by whoever wires the heartbeat component. */
    public Provider<FirebaseHeartbeatController> h;

    public FirebaseApp(String persistenceKey, ComponentContainer components) {
        this.persistenceKey = persistenceKey;
        this.components = components;
    }

    /** The app's component of the given type. */
    public <T> T get(Class<T> anInterface) {
        // The library's get first throws IllegalStateException once the app is deleted; this stub
        // has no deleted state.
        return components.get(anInterface);
    }

    /** The key under which this app keeps its persisted state. */
    public String getPersistenceKey() {
        return persistenceKey;
    }
}
