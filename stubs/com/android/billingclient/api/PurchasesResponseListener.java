// Stand-in for com.android.billingclient.api.PurchasesResponseListener (Google Play Billing Library,
// not served here): hears the answer of BillingClient.queryPurchasesAsync.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
