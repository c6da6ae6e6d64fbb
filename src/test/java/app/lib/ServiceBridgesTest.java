/*
 * Exercises three adapters between the app and Google services. Two connectors listen to
 * AppMeasurementSdk events and forward selected ones to an AnalyticsConnectorListener. The
 * Firebase bridge records a heartbeat when the app comes to the foreground. A proxy sends Binder
 * transactions for the advertising-id service and reads their replies. Every test records listener
 * callbacks in the ids and messages lists, and JUnit creates a new instance for each test method,
 * so the lists start empty.
 */
package app.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import app.ads.identifier.AdvertisingIdProxy;
import app.analytics.TriggerEventConnector;
import app.analytics.UserEventConnector;
import app.firebase.bridge.BackgroundStateListener;
import app.firebase.bridge.HeartbeatControllerProvider;
import app.firebase.bridge.TargetSdkExtractor;
import app.firebase.heartbeat.FirebaseHeartbeatController;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.components.ComponentRuntime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The analytics connectors, the Firebase bridge and the advertising-id proxy. */
@RunWith(RobolectricTestRunner.class)
public class ServiceBridgesTest {
    private final List<Integer> ids = new ArrayList<>();
    private final List<Bundle> messages = new ArrayList<>();
    /**
     * Records each callback's id and extras in arrival order, so a test can assert both the
     * sequence of ids and each bundle's contents.
     */
    private final AnalyticsConnector.AnalyticsConnectorListener listener = (id, extras) -> {
        ids.add(id);
        messages.add(extras);
    };

    @Test
    public void userEventConnectorForwardsOnlyAppEvents() {
        AppMeasurementSdk sdk = new AppMeasurementSdk();
        new UserEventConnector(sdk, listener);
        Bundle params = new Bundle();
        params.putString("type", "image");
        // Of these four events only the first reaches the listener: the null origin and the
        // "crash" origin are dropped, and so is first_open from "app", as the single-entry id list
        // shows.
        sdk.logEvent("app", "scan_done", params);
        sdk.logEvent(null, "no_origin", params);
        sdk.logEvent("crash", "crashed", params);
        sdk.logEvent("app", "first_open", params);
        assertEquals(Arrays.asList(3), ids);
        // A forwarded event carries its name, the original params as a nested bundle and a
        // positive timestamp in milliseconds.
        assertEquals("scan_done", messages.get(0).getString("name"));
        assertEquals("image", messages.get(0).getBundle("params").getString("type"));
        assertTrue(messages.get(0).getLong("timestampInMillis") > 0);
    }

    @Test
    public void triggerConnectorKeepsValidNamesAndForwardsThem() {
        AppMeasurementSdk sdk = new AppMeasurementSdk();
        TriggerEventConnector connector = new TriggerEventConnector(sdk, listener);
        // Of the seven candidates only "promo" and "first_open" survive. Names starting with "_"
        // or a digit, names containing "-", the empty name and null are dropped, and first_open is
        // stored as "_f".
        connector.zzb(new HashSet<>(Arrays.asList("promo", "first_open", "_x", "1a", "a-b", "", null)));
        assertEquals(new HashSet<>(Arrays.asList("promo", "_f")), connector.eventNames);
        // Events are matched against the stored names, and the listener gets id 2 with the public
        // name under "events", so "_f" comes back as first_open. "other" was never registered and
        // yields nothing.
        sdk.logEvent("app", "_f", null);
        sdk.logEvent("app", "promo", null);
        sdk.logEvent("app", "other", null);
        assertEquals(Arrays.asList(2, 2), ids);
        assertEquals("first_open", messages.get(0).getString("events"));
        assertEquals("promo", messages.get(1).getString("events"));
        // zzc drops the registration, so the next promo event produces no callback and the count
        // stays at 2.
        connector.zzc();
        sdk.logEvent("app", "promo", null);
        assertEquals(2, ids.size());
        Set<String> many = new HashSet<>();
        for (int i = 0; i < 60; i++) {
            many.add("event" + i);
        }
        connector.zzb(many);
        // Registering 60 valid names keeps only 50, so the stored set is capped at that size.
        assertEquals(50, connector.eventNames.size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void foregroundRegistersOneHeartbeatADay() {
        Context context = RuntimeEnvironment.getApplication();
        // The real component runtime provides its own event bus as the Publisher.
        FirebaseApp app = new FirebaseApp("app-key", ComponentRuntime.builder(Runnable::run).build());
        HeartbeatControllerProvider provider = new HeartbeatControllerProvider(app, context);
        FirebaseHeartbeatController controller = (FirebaseHeartbeatController) provider.get();
        // Each get builds a new controller rather than returning a cached one.
        assertNotSame(controller, provider.get());
        // Set before the listener is built, so the state changes below go through this provider.
        app.h = provider;
        SharedPreferences beats = context.getSharedPreferences("FirebaseHeartBeatapp-key", Context.MODE_PRIVATE);
        BackgroundStateListener stateListener = new BackgroundStateListener(app);
        // Going to the background (true) writes nothing. The first change to the foreground writes
        // one entry, and the second on the same day adds none, so exactly one remains.
        stateListener.onBackgroundStateChanged(true);
        assertTrue(beats.getAll().isEmpty());
        stateListener.onBackgroundStateChanged(false);
        stateListener.onBackgroundStateChanged(false);
        assertEquals(1, beats.getAll().size());
        // The extractor returns the context's target SDK level as a string and casts its argument
        // to Context, so any other object throws ClassCastException.
        assertEquals(String.valueOf(context.getApplicationInfo().targetSdkVersion), new TargetSdkExtractor().extract(context));
        assertThrows(ClassCastException.class, () -> new TargetSdkExtractor().extract("not a context"));
    }

    @Test
    public void advertisingIdProxySendsTransactionsAndReadsReplies() throws Exception {
        List<Integer> codes = new ArrayList<>();
        // A one-element array, so the anonymous Binder can read a flag that the test flips later.
        boolean[] failing = {false};
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Every transaction must start with this interface token, or enforceInterface
                // throws.
                data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                codes.add(code);
                if (failing[0]) {
                    // The proxy reads the reply's exception header and rethrows it in the caller,
                    // which is how zzc fails below.
                    reply.writeException(new IllegalStateException("service unavailable"));
                    return true;
                }
                reply.writeNoException();
                if (code == 1) {
                    reply.writeString("38400000-8cf0-11bd-b23e-10b96e40000d");
                } else {
                    // Transaction 2 carries the flag written by the proxy; 6 answers "limited".
                    reply.writeInt(code == 2 ? data.readInt() : 1);
                }
                return true;
            }
        };
        AdvertisingIdProxy proxy = new AdvertisingIdProxy(service);
        assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", proxy.zzc());
        // zzd reads the int 1 sent for code 6 as true. The codes list records that the calls go
        // out in the order 1, 6, 2.
        assertTrue(proxy.zzd());
        assertTrue(proxy.zze(false));
        assertEquals(Arrays.asList(1, 6, 2), codes);
        assertEquals(service, proxy.asBinder());
        failing[0] = true;
        // With the flag set, the reply carries the exception, so zzc throws IllegalStateException.
        // The transaction was still sent, making four in all.
        assertThrows(IllegalStateException.class, proxy::zzc);
        assertEquals(4, codes.size());
    }
}
