// Stand-in for com.android.billingclient.api.SkuDetailsResponseListener (Google Play Billing
// Library, not served here): hears the answer of BillingClient.querySkuDetailsAsync.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
