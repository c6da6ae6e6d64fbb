/*
 * Connects one BillingClient per application context and keeps two things loaded: product details,
 * forwarded to SkuDetailsListener, and the owned purchases, which isPurchased reads. An observed
 * lifecycle's ON_CREATE either reloads both at once or starts a connection whose successful setup
 * does the same. Each load queries in-app products first and subscriptions second; new purchases
 * from onPurchasesUpdated are appended, and each change to the owned list fires the purchases
 * event.
 */
package com.mobile.filefinder.billing;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.billing.SingleLiveEvent;
import app.billing.SkuDetailsListener;

/**
 * The app's one Play Billing client. Observing an activity's lifecycle, it connects when the
 * activity is created, then loads the product details of {@link #skuIds} and the user's purchases;
 * {@link #isPurchased()} answers from those purchases.
 */
public final class BillingClientLifecycle implements LifecycleEventObserver, BillingClientStateListener,
        PurchasesUpdatedListener {
    private static final String TAG = "BillingLifecycle";
    /**
     * Read and replaced only inside the synchronized getInstance.
     */
    private static BillingClientLifecycle instance;

    /** The one-time lifetime product, then the monthly and yearly subscriptions. */
    public final List<String> skuIds = Arrays.asList("mobispeedy_lifetime_39.99", "mobispeedy_monthly_test", "mobispeedy_yearly");
    /** Details of every product found, keyed by product id; SkuDetailsListener posts them. */
    public final MutableLiveData<Map<String, SkuDetails>> skuDetailsMap = new MutableLiveData<>();
    /** The lifetime and the yearly plan observers each take their own products from the whole map. */
    public final LiveData<Map<String, SkuDetails>> lifetimeSkuDetails = skuDetailsMap;
    /**
     * The same object as skuDetailsMap, so one post reaches observers of all three fields.
     */
    public final LiveData<Map<String, SkuDetails>> yearlySkuDetails = skuDetailsMap;
    /** Fires true each time the purchases have been loaded, and when a new purchase arrives. */
    public final SingleLiveEvent<Boolean> purchases = new SingleLiveEvent<>();
    public final BillingClient billingClient;

    private final Context app;
    private final SkuDetailsListener skuDetailsListener = new SkuDetailsListener(this);
    /**
     * Never changed in place: every writer assigns a new list, and volatile makes the new one
     * visible to isPurchased on any thread. Empty until a load succeeds.
     */
    private volatile List<Purchase> ownedPurchases = Collections.emptyList();

    private BillingClientLifecycle(Context app) {
        this.app = app;
        this.billingClient = BillingClient.newBuilder(app).setListener(this).enablePendingPurchases().build();
    }

    /** One instance per application. */
    public static synchronized BillingClientLifecycle getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The application context is normally one object per process, so later calls get the same
        // instance; a different one gets a new instance with its own client.
        if (instance == null || instance.app != app) {
            instance = new BillingClientLifecycle(app);
        }
        return instance;
    }

    /** True when the user owns a completed purchase of any of the products. */
    public boolean isPurchased() {
        // Pending or unspecified purchases do not count; before any load succeeds the list is
        // empty and this returns false.
        for (Purchase purchase : ownedPurchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event != Lifecycle.Event.ON_CREATE) {
            return;
        }
        // A client that is still connected from an earlier activity only reloads.
        if (billingClient.c()) {
            querySkuDetails();
            queryPurchases();
        } else {
            Log.d(TAG, "startConnection");
            billingClient.startConnection(this);
        }
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        Log.d(TAG, "onBillingSetupFinished: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
        // Any other code loads nothing; ownedPurchases keeps its previous contents until a later
        // ON_CREATE tries again.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            querySkuDetails();
            queryPurchases();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // The next activity start connects again.
        Log.d(TAG, "onBillingServiceDisconnected");
    }

    /** Queries the one-time products, then the subscriptions, and hands both lists as one answer to SkuDetailsListener. */
    private void querySkuDetails() {
        billingClient.querySkuDetailsAsync(skuParams(BillingClient.SkuType.INAPP), (inAppResult, inAppDetails) -> {
            // A failed in-app query is reported with a null list, and the subscriptions are then
            // not queried.
            if (inAppResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                skuDetailsListener.onSkuDetailsResponse(inAppResult, null);
                return;
            }
            billingClient.querySkuDetailsAsync(skuParams(BillingClient.SkuType.SUBS), (subsResult, subsDetails) -> {
                List<SkuDetails> all = new ArrayList<>();
                if (inAppDetails != null) {
                    all.addAll(inAppDetails);
                }
                if (subsDetails != null) {
                    all.addAll(subsDetails);
                }
                // The subscription query's code is what gets reported, so in-app details can
                // arrive alongside a subscription failure; one in-app and two subscription details
                // make a list of three.
                skuDetailsListener.onSkuDetailsResponse(subsResult, all);
            });
        });
    }

    private SkuDetailsParams skuParams(String skuType) {
        return SkuDetailsParams.newBuilder().setSkusList(skuIds).setType(skuType).build();
    }

    /** Loads the one-time purchases, then the subscriptions; both answers replace the owned purchases. */
    private void queryPurchases() {
        // The subscription query starts inside the in-app callback whatever that result was, and
        // both results are then judged together.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (inAppResult, inAppPurchases) ->
                billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (subsResult, subsPurchases) -> {
                    // Both must be OK: replacing the list after one failed would drop that type's
                    // purchases, so on failure the old list stays and no event fires.
                    if (inAppResult.getResponseCode() != BillingClient.BillingResponseCode.OK
                            || subsResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        Log.e(TAG, "queryPurchases: " + inAppResult.getDebugMessage() + " " + subsResult.getDebugMessage());
                        return;
                    }
                    List<Purchase> all = new ArrayList<>(inAppPurchases);
                    all.addAll(subsPurchases);
                    ownedPurchases = all;
                    Log.d(TAG, "queryPurchases: " + all.size() + " purchase(s)");
                    purchases.postValue(true);
                }));
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> newPurchases) {
        Log.d(TAG, "onPurchasesUpdated: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && newPurchases != null) {
            // Copied and appended rather than changed in place, keeping the rule of
            // ownedPurchases; a purchase already listed is added again, which leaves isPurchased
            // unchanged, and the next full load replaces the list.
            List<Purchase> all = new ArrayList<>(ownedPurchases);
            all.addAll(newPurchases);
            ownedPurchases = all;
            purchases.postValue(true);
        }
    }
}
