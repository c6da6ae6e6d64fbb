/*
 * Acts as a lazy factory for Firebase's component system: it captures the app and a context at
 * construction and builds nothing until get() is called. Each controller receives the app's
 * persistence key, which names its preferences file, and the app's Publisher component.
 */
package app.firebase.bridge;

import android.content.Context;

import app.firebase.heartbeat.FirebaseHeartbeatController;

import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Publisher;
import com.google.firebase.inject.Provider;

/**
 * Each get() call builds a new FirebaseHeartbeatController, and nothing is cached between calls.
 */
public final class HeartbeatControllerProvider implements Provider {
 
  public final FirebaseApp app;
  public final Context context;
    
  public HeartbeatControllerProvider(FirebaseApp app, Context context) {
    this.app = app;
    this.context = context;
  }

  @Override
  public final Object get() {
    FirebaseApp firebaseApp = this.app;
    Context appContext = this.context;
    // The app's component lookup is keyed by Publisher.class.
    return new FirebaseHeartbeatController(
        appContext, firebaseApp.getPersistenceKey(), firebaseApp.get(Publisher.class));
  }
}
