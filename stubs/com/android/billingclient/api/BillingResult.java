// Stand-in for com.android.billingclient.api.BillingResult (Google Play Billing Library, not served
// here): a response code and a debug message, read by the app as the fields a and b.
package com.android.billingclient.api;

public final class BillingResult {
    public final int a;
    public final String b;

    BillingResult(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }

    public int getResponseCode() {
        return a;
    }

    public String getDebugMessage() {
        return b;
    }
}
