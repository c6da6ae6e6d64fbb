// Stand-in for com.android.billingclient.api.SkuDetails (Google Play Billing Library, not served
// here): one product's details, made from their JSON ("productId", "type", "price",
// "price_amount_micros", "price_currency_code"). The app reads the JSON as the field b, calls
// b() for the price in micros and d() for the product type.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
    public final JSONObject b;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.b = new JSONObject(jsonSkuDetails);
    }

    /** The price in micros: 39990000 for 39.99. */
    public long b() {
        return b.optLong("price_amount_micros");
    }

    /** The product type, "inapp" or "subs". */
    public String d() {
        return b.optString("type");
    }

    public String getPrice() {
        return b.optString("price");
    }

    public String getPriceCurrencyCode() {
        return b.optString("price_currency_code");
    }
}
