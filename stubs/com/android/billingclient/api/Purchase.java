// Stand-in for com.android.billingclient.api.Purchase (Google Play Billing Library, not served
// here): one purchase, made from its JSON; "purchaseState" is PURCHASED (1) when absent, and 2
// marks a pending purchase.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public interface PurchaseState {
        int PURCHASED = 1;
    }

    private final JSONObject json;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        // Signature dropped; the library's Purchase keeps it for getSignature().
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", PurchaseState.PURCHASED);
    }
}
