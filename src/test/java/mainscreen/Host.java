/*
 * Provides what the host and the outside world supply for the main-screen tests. storageAccess
 * sets the all-files app-op, and serve builds an ApiService against a MockWebServer and stores it
 * in ApiCache under the key TabMainActivity uses. The remaining helpers advance the main looper,
 * poll in real time, and search the captured log, where analytics events are written.
 */
package mainscreen;

import android.app.AppOpsManager;
import android.app.Application;
import android.util.Log;

import com.mobile.filefinder.net.ApiService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.network.ApiCache;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the host and the outside world do for the main-screen tests. */
final class Host {
    /** The key TabMainActivity builds for its cached ApiService. */
    static final String CACHE_KEY = "apiservice_https://www.app-server.example/";

    /** All-files access is granted or not. */
    static void storageAccess(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the op for this app's own uid and package: MODE_ALLOWED when granted, MODE_ERRORED
        // otherwise.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /** The app's server is the given MockWebServer: its service is put where the app looks it up. */
    static ApiService serve(MockWebServer server) {
        // Built against the server's root URL with Gson parsing and RxJava 2 call adapters, so
        // requests from the cached service go to the mock server.
        ApiService service = new Retrofit.Builder().baseUrl(server.url("/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiService.class);
        ApiCache.Holder.INSTANCE.getInstance().getServiceCache().put(CACHE_KEY, service);
        return service;
    }

    static void idle(long ms) {
        // Moves the main looper clock forward by ms and runs every task that becomes due.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper until the condition holds (work from other threads arrives in real time). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds with a 10 ms sleep each, about five seconds, before the assert fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    static boolean logged(String tag, int type, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // The log level must match exactly, while the text need only be a substring of the
            // message.
            if (item.type == type && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The analytics service is unavailable here: events are recorded in the log. */
    static boolean analytics(String text) {
        return logged("Analytics", Log.INFO, text);
    }
}
