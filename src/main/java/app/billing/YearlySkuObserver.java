/*
 * Receives a map of product details, merges it into the dialog's purchaseMap and fills the price
 * labels for whichever of the monthly and yearly products the map contains. Each price is b()
 * divided by one million. It is prefixed with the symbol cut from the formatted price when that
 * string holds the plain amount, and with the currency code otherwise.
 */
package app.billing;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.SkuDetails;

import java.util.Arrays;
import java.util.Map;

import app.log.AppLog;

public final class YearlySkuObserver implements Observer {
    public final BuyDialogFragment owner;

    public YearlySkuObserver(BuyDialogFragment buyDialogFragment) {
        this.owner = buyDialogFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BuyDialogFragment owner = this.owner;
        Map map = (Map) obj;
        int flag = BuyDialogFragment.DEFAULT_FLAG;
        Map purchaseMap = owner.purchaseMap;
        purchaseMap.putAll(map);
        AppLog.log(map.toString());
        if (map.containsKey("mobispeedy_monthly_test")) {
            SkuDetails details = (SkuDetails) map.get("mobispeedy_monthly_test");
            float price = details.b() / 1E06F;
            String currency = details.getPriceCurrencyCode();
            String formattedPrice = details.getPrice();
            if (formattedPrice.contains(String.valueOf(price))) {
                currency = details.getPrice().replace(String.valueOf(price), "");
            }
            AppLog.log(details.getPriceCurrencyCode() + "  " + details.b());
            owner.mBinding.tvMonthlyPrice.setText(currency + price);
            // The monthly per-month label repeats the monthly price with a /M suffix.
            owner.mBinding.tvMonthlyPerMonth.setText(currency + price + "/M");
        }
        if (map.containsKey("mobispeedy_yearly")) {
            SkuDetails details = (SkuDetails) map.get("mobispeedy_yearly");
            float price = details.b() / 1E06F;
            AppLog.log(details.getPriceCurrencyCode() + "  " + details.b());
            // The yearly price over 12, to two decimals; for example, 59.99 gives 4.9991..., shown
            // as "5.00". No Locale is passed, so the decimal separator follows the device default.
            String monthlyPrice = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(price / 12.0F)}, 1));
            String currency = details.getPriceCurrencyCode();
            String formattedPrice = details.getPrice();
            if (formattedPrice.contains(String.valueOf(price))) {
                currency = details.getPrice().replace(String.valueOf(price), "");
            }
            AppLog.log(details.getPriceCurrencyCode() + "  " + details.b());
            owner.mBinding.tvYearlyPrice.setText(currency + price);
            // Shown struck through as the price before the discount.
            owner.mBinding.tvYearlyOriginalPrice.setText(new StringBuilder(currency).append(price * 2).toString());
            // 16 is Paint's strike-through flag; setFlags replaces the paint's flags rather than
            // adding to them.
            owner.mBinding.tvYearlyOriginalPrice.getPaint().setFlags(16);
            owner.mBinding.tvYearlyPerMonth.setText(currency + monthlyPrice + "/M");
        }
    }
}
