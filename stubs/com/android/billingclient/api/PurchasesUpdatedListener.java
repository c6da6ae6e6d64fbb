// Stand-in for com.android.billingclient.api.PurchasesUpdatedListener (Google Play Billing Library,
// not served here): hears purchases that arrive while the client is connected.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
