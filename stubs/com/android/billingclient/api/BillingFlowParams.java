// Stand-in for com.android.billingclient.api.BillingFlowParams (Google Play Billing Library, not
// served here), with the fields the app fills by hand: a (the products carry a package name),
// b and c (account and profile ids), d (subscription update), e (product-details params),
// f (the SKU details to buy) and g (the offer is personalised).
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzaf;

import java.util.ArrayList;

public final class BillingFlowParams {
    public boolean a;
    public String b;
    public String c;
    public SubscriptionUpdateParams d;
    public zzaf e;
    public ArrayList<SkuDetails> f;
    public boolean g;

    /** The subscription a purchase replaces: a and b name the old purchase, c and d how it is replaced. */
    public static final class SubscriptionUpdateParams {
        public String a;
        public String b;
        public int c;
        public int d;
    }
}
