/*
 * Registers a heartbeat on each switch back to the foreground. It calls registerHeartBeat on the
 * object returned by the held FirebaseApp's h field. The background branch only calls getClass()
 * on the app.
 */
package app.firebase.bridge;

import com.google.firebase.FirebaseApp;

public final class BackgroundStateListener implements FirebaseApp.BackgroundStateChangeListener {
  public final FirebaseApp app;
   
  public BackgroundStateListener(FirebaseApp app) {
    this.app = app;
  }

  @Override
  public final void onBackgroundStateChanged(boolean background) {
    FirebaseApp firebaseApp = this.app;
    if (!background) {
	  firebaseApp.h.get().registerHeartBeat();
    } else {
      firebaseApp.getClass();
    }
  }
}
