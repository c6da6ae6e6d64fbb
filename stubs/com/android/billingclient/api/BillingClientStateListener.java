// Stand-in for com.android.billingclient.api.BillingClientStateListener (Google Play Billing
// Library, not served here): hears the outcome of BillingClient.startConnection.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
