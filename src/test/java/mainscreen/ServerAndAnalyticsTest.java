/*
 * Robolectric tests of the init config call that TabMainActivity sends at start. Each test starts
 * a MockWebServer, keeps the ApiService that Host.serve returns for a later cache check, and
 * grants storage access. Answers are queued only after start, so the callback runs with the
 * Recovery tab and its toolbar menu in place. A startup_buy false answer is saved under that key
 * in the config_name preferences and removes the billing item, while a server error is logged and
 * leaves the item in place.
 */
package mainscreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;

import com.mobile.filefinder.net.ApiService;
import com.mobile.filefinder.ui.TabMainActivity;
import com.mobispeedy.recovery.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.network.ApiCache;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** The init config from the server (analytics events are checked where they are logged: RecoveryTabTest, BillingTest). */
@RunWith(RobolectricTestRunner.class)
public class ServerAndAnalyticsTest {
    private final MockWebServer server = new MockWebServer();
    private ApiService service;

    @Before
    public void serve() throws Exception {
        server.start();
        service = Host.serve(server);
        Host.storageAccess(true);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private static TabMainActivity start() {
        TabMainActivity activity = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        Host.idle(60);
        return activity;
    }

    @Test
    public void startupBuyFalseIsStoredAndHidesBilling() throws Exception {
        TabMainActivity activity = start();
        Toolbar toolbar = activity.recoveryTab.getToolbar();
        assertNotNull(toolbar.getMenu().findItem(R.id.menu_billing));
        // The server answers once the Recovery tab is in place, so the callback finds its menu.
        server.enqueue(new MockResponse().setBody("{\"startup_buy\":false}"));

        // The app posts an empty JSON object; the 5-second limit gives null instead of hanging
        // when no request comes.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("{}", request.getBody().readUtf8());
        SharedPreferences config = RuntimeEnvironment.getApplication().getSharedPreferences("config_name", Context.MODE_PRIVATE);
        // The key appears once the callback has saved the answer; the default of true passed to
        // getBoolean makes a wrongly stored value fail.
        Host.waitFor(() -> config.contains("startup_buy"));
        assertFalse(config.getBoolean("startup_buy", true));
        // The callback removed the billing item from the menu that was already shown.
        assertNull(toolbar.getMenu().findItem(R.id.menu_billing));

        // A second start reuses the cached service; its menu is the free one from the start.
        server.enqueue(new MockResponse().setBody("{\"startup_buy\":false}"));
        // This start already has startup_buy false stored, so its menu lacks the billing item
        // before any answer arrives.
        TabMainActivity again = start();
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        // The service cached in the ApiCache singleton under Host.CACHE_KEY must be the very
        // object from setup, not a new one.
        assertSame(service, ApiCache.Holder.INSTANCE.getInstance().getServiceCache().get(Host.CACHE_KEY));
        assertNull(again.recoveryTab.getToolbar().getMenu().findItem(R.id.menu_billing));
    }

    @Test
    public void errorIsLoggedAndCallbackStillRuns() throws Exception {
        TabMainActivity activity = start();
        // A 500 answer makes the call fail: the error is logged, the same callback still runs and
        // logs the free-country check, and the billing item stays because nothing stored
        // startup_buy false.
        server.enqueue(new MockResponse().setResponseCode(500));
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        Host.waitFor(() -> Host.logged("AppLog", Log.ERROR, "init config failed"));
        Host.waitFor(() -> Host.logged("AppLog", Log.INFO, "isFreeCountry false"));
        assertNotNull(activity.recoveryTab.getToolbar().getMenu().findItem(R.id.menu_billing));
    }
}
