// Stand-in for com.android.billingclient.api.BillingClient (Google Play Billing Library, not served
// here). No Play Store stands behind it: it connects, answers with no product details and no
// purchases unless a test has set some through the static test hooks below, and has no purchase
// screen to show. c() is isReady and d(activity, params) is launchBillingFlow, as the app calls them.
// Answers arrive on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BillingClient {
    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int FEATURE_NOT_SUPPORTED = -2;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private static final List<SkuDetails> testSkuDetails = new ArrayList<>();
    private static final Map<String, List<Purchase>> testPurchases = new HashMap<>();
    private static BillingClient last;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
        last = this;
    }

    /**
     * The context is ignored here, whereas the Play library uses it to bind to the Play Store
     * service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchases;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            pendingPurchases = true;
            return this;
        }

        public BillingClient build() {
            if (listener == null || !pendingPurchases) {
                throw new IllegalArgumentException("A purchases listener and pending purchases are required.");
            }
            return new BillingClient(listener);
        }
    }

    /**
     * Always succeeds with OK one main-looper pass later, whereas the Play library binds to the
     * Play Store and may report an error or a disconnect.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result());
        });
    }

    /** isReady */
    public boolean c() {
        return ready;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : testSkuDetails) {
            if (ready && details.d().equals(params.type) && params.skus.contains(details.b.optString("productId"))) {
                found.add(details);
            }
        }
        main.post(() -> responseListener.onSkuDetailsResponse(result(), found));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        List<Purchase> owned = new ArrayList<>();
        if (ready && testPurchases.containsKey(skuType)) {
            owned.addAll(testPurchases.get(skuType));
        }
        main.post(() -> responseListener.onQueryPurchasesResponse(result(), owned));
    }

    /** launchBillingFlow: there is no purchase screen here, so the answer says billing is unavailable. */
    public BillingResult d(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result();
        }
        String sku = params.f.isEmpty() ? "" : params.f.get(0).b.optString("productId");
        return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "No purchase screen for " + sku + " in this stand-in");
    }

    private BillingResult result() {
        return ready ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected");
    }

    /** Test hook: the product details that queries answer with from now on. */
    public static void setTestSkuDetails(List<SkuDetails> details) {
        testSkuDetails.clear();
        testSkuDetails.addAll(details);
    }

    /** Test hook: the user now owns this purchase; a connected client hears of it as a new purchase. */
    public static void setTestPurchase(String skuType, Purchase purchase) {
        testPurchases.computeIfAbsent(skuType, type -> new ArrayList<>()).add(purchase);
        BillingClient client = last;
        if (client != null && client.ready) {
            client.main.post(() -> client.listener.onPurchasesUpdated(client.result(), Collections.singletonList(purchase)));
        }
    }

    /** Test hook: back to no product details and no purchases. */
    public static void resetTest() {
        testSkuDetails.clear();
        testPurchases.clear();
    }
}
