/*
 * Handles the billing library's reply to a product details query and publishes the outcome through
 * the lifecycle's skuDetailsMap. On an OK response it keys each returned product by its productId
 * entry and posts the map, or posts an empty map when the list is null. It then compares the count
 * found with the number of ids requested. Every other response code is only logged, at a level
 * chosen by the code, and nothing is posted, so observers keep the last value.
 */
package app.billing;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.mobile.filefinder.billing.BillingClientLifecycle;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listener to the response of a SkuDetail query.
 */
public final class SkuDetailsListener implements SkuDetailsResponseListener {
    public final BillingClientLifecycle lifecycle;

    public SkuDetailsListener(BillingClientLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void onSkuDetailsResponse(@NonNull BillingResult billingResult,
                                     @Nullable List<SkuDetails> skuDetailsList) {
        if (billingResult == null) {
            Log.wtf("BillingLifecycle", "onSkuDetailsResponse: null BillingResult");
            return;
        }

        int responseCode = billingResult.a;
        String debugMessage = billingResult.b;
        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                Log.i("BillingLifecycle", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                if (skuDetailsList == null) {
                    // Posting an empty map rather than nothing still notifies observers, so they
                    // get a value even when no list came back.
                    lifecycle.skuDetailsMap.postValue(Collections.<String, SkuDetails>emptyMap());
                    Log.e("BillingLifecycle",
                            "onSkuDetailsResponse: " + "Expected " + lifecycle.skuIds.size()
                                    + ", Found null SkuDetails. " + "Check to see if the SKUs you requested are "
                                    + "correctly published in the Google Play Console.");
                } else {
                    Map<String, SkuDetails> newSkusDetailList = new HashMap<>();
                    // Products sharing a productId keep only the last one, so the found count can
                    // be lower than the list size.
                    for (SkuDetails skuDetails : skuDetailsList) {
                        String sku = skuDetails.b.optString("productId");
                        newSkusDetailList.put(sku, skuDetails);
                    }
                    // postValue hands the map to the main thread asynchronously, so this callback
                    // may run on any thread; observers get it after the current main-thread work.
                    lifecycle.skuDetailsMap.postValue(newSkusDetailList);
                    int expectedSkuDetailsCount = lifecycle.skuIds.size();
                    int foundSkuDetailsCount = newSkusDetailList.size();
                    Log.i("BillingLifecycle", "newSkusDetailList: " + newSkusDetailList);
                    // A mismatch, for example 3 ids requested and 2 found, is logged as an error,
                    // and the partial map that was already posted stands.
                    if (foundSkuDetailsCount == expectedSkuDetailsCount) {
                        Log.i("BillingLifecycle", "onSkuDetailsResponse: "
                                + "Found " + foundSkuDetailsCount + " SkuDetails");
                    } else {
                        Log.e("BillingLifecycle", "onSkuDetailsResponse: "
                                + "Expected " + expectedSkuDetailsCount + ", Found "
                                + foundSkuDetailsCount + " SkuDetails. "
                                + "Check to see if the SKUs you requested are correctly published "
                                + "in the Google Play Console.");
                    }
                }
                break;
            // Failures and unavailability are logged as errors, while a user cancel is logged as
            // info.
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
            case BillingClient.BillingResponseCode.ERROR:
                Log.e("BillingLifecycle", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                Log.i("BillingLifecycle", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            // These response codes are not expected.
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
            // Codes not expected for this query, and any code not listed, go to Log.wtf.
            default:
                Log.wtf("BillingLifecycle", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
        }
    }
}
