/*
 * Starts a purchase for the plan chosen in a buy dialog. On click it first asks the billing
 * lifecycle whether a purchase already exists, and if so shows a toast and dismisses the dialog.
 * Otherwise, once the dialog's purchaseMap holds product details, it looks up the selected product
 * id and builds billing flow parameters around that single product, with the library's validation
 * rules written out inline. It then hands them, with the dialog's activity, to the billing client
 * and logs the returned result. While purchaseMap is empty a click does nothing.
 */
package app.billing;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzaf;
import com.mobile.filefinder.billing.BillingClientLifecycle;
import com.mobispeedy.recovery.R;

import java.util.ArrayList;

public final class BuyClickListener implements View.OnClickListener {
    public final Context context;
    public final BuyDialogFragment owner;
    public final BillingClientLifecycle lifecycle;

    public BuyClickListener(Context context2, BuyDialogFragment buyDialogFragment, BillingClientLifecycle billingClientLifecycle) {
        this.context = context2;
        this.owner = buyDialogFragment;
        this.lifecycle = billingClientLifecycle;
    }

    @Override
    public final void onClick(View view) {
        Context context2 = this.context;
        BuyDialogFragment buyDialogFragment = this.owner;
        BillingClientLifecycle billingClientLifecycle = this.lifecycle;
        int i = BuyDialogFragment.DEFAULT_FLAG;
        // The ownership check goes through the lifecycle singleton for this context, not through
        // the lifecycle field.
        if (BillingClientLifecycle.getInstance(context2).isPurchased()) {
            Toast.makeText(context2, R.string.billing_purchased, 0).show();
            buyDialogFragment.dismiss();
        } else if (!buyDialogFragment.purchaseMap.isEmpty()) {
            BuyDialogFragment.logPageEvent("Click_Buy", buyDialogFragment.getFrom());
            Object obj = buyDialogFragment.purchaseMap.get(buyDialogFragment.lifetimeProductId);
            // If the selected id has no entry, this is null and the null check below throws
            // IllegalArgumentException.
            SkuDetails skuDetails = (SkuDetails) obj;
            ArrayList arrayList = new ArrayList();
            arrayList.add(skuDetails);
            // Billing flow parameters, built field by field with the library's own checks.
            boolean hasDetails = !arrayList.isEmpty();
            if (!hasDetails) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            if (!hasDetails) {
                throw null;
            }
            if (arrayList.contains(null)) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
            // Cross-product type and package checks, from which play_pass_subs entries are exempt;
            // they run only for more than one product, and the list built here holds one.
            if (arrayList.size() > 1) {
                SkuDetails first = (SkuDetails) arrayList.get(0);
                String type = first.d();
                int size = arrayList.size();
                for (int index = 0; index < size; index++) {
                    SkuDetails other = (SkuDetails) arrayList.get(index);
                    if (!type.equals("play_pass_subs") && !other.d().equals("play_pass_subs") && !type.equals(other.d())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String packageName = first.b.optString("packageName");
                int size1 = arrayList.size();
                for (int index = 0; index < size1; index++) {
                    SkuDetails other = (SkuDetails) arrayList.get(index);
                    if (!type.equals("play_pass_subs") && !other.d().equals("play_pass_subs")
                            && !packageName.equals(other.b.optString("packageName"))) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
            BillingFlowParams params = new BillingFlowParams();
            // True when the first product's b has a non-empty packageName entry.
            params.a = hasDetails && !((SkuDetails) arrayList.get(0)).b.optString("packageName").isEmpty();
            params.b = null;
            params.c = null;
            // Both inputs are null, so this is 0 and the both-given check below cannot throw.
            int hasOldSku = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
            boolean hasExternalId = !TextUtils.isEmpty(null);
            if (hasOldSku != 0 && hasExternalId) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            BillingFlowParams.SubscriptionUpdateParams updateParams = new BillingFlowParams.SubscriptionUpdateParams();
            updateParams.a = null;
            updateParams.c = 0;
            updateParams.d = 0;
            updateParams.b = null;
            params.d = updateParams;
            // A copy of the one-element list, not the list itself.
            params.f = new ArrayList<>(arrayList);
            params.g = false;
            params.e = zzaf.f();
            FragmentActivity d = buyDialogFragment.getActivity();
            // A false c() is only logged; the launch below still runs, and its response code and
            // message are logged.
            if (!billingClientLifecycle.billingClient.c()) {
                Log.e("BillingLifecycle", "launchBillingFlow: BillingClient is not ready");
            }
            BillingResult d2 = billingClientLifecycle.billingClient.d(d, params);
            Log.d("BillingLifecycle", "launchBillingFlow: BillingResponse " + d2.a + " " + d2.b);
        }
    }
}
