/*
 * Receives a map of product details and merges it into the dialog's purchaseMap, where
 * BuyClickListener looks it up. When the lifetime product is present, it also shows that product's
 * price in the lifetime tile.
 */
package app.billing;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.SkuDetails;

import java.util.Map;

import app.log.AppLog;

public final class LifetimeSkuObserver implements Observer {
    public final BuyDialogFragment owner;

    public LifetimeSkuObserver(BuyDialogFragment buyDialogFragment) {
        this.owner = buyDialogFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BuyDialogFragment owner = this.owner;
        Map map = (Map) obj;
        int flag = BuyDialogFragment.DEFAULT_FLAG;
        Map purchaseMap = owner.purchaseMap;
        // putAll keeps earlier entries and overwrites any with the same key.
        purchaseMap.putAll(map);
        AppLog.log(map.toString());
        if (map.containsKey("mobispeedy_lifetime_39.99")) {
            SkuDetails details = (SkuDetails) map.get("mobispeedy_lifetime_39.99");
            // b() divided by one million; for example, 39990000 gives 39.99.
            float price = details.b() / 1E06F;
            AppLog.log(details.getPriceCurrencyCode() + "  " + details.b());
            String currency = details.getPriceCurrencyCode();
            String formattedPrice = details.getPrice();
            // Use the symbol from the formatted price when it contains the plain amount.
            if (formattedPrice.contains(String.valueOf(price))) {
                // Example: a formatted price of "$39.99" with amount 39.99 leaves "$"; otherwise
                // the currency code is kept, giving for example "EUR39.99".
                currency = details.getPrice().replace(String.valueOf(price), "");
            }
            owner.mBinding.tvLifetimePrice.setText(currency + price);
        }
    }
}
