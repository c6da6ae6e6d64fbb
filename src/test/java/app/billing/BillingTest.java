/*
 * Drives the purchase dialog and BillingClientLifecycle under Robolectric. Product details and
 * purchases are fed in through BillingClient's static test hooks. Results are read back from the
 * dialog's views, the analytics and billing log lines, and the latest toast. Each test starts an
 * activity that the billing object observes, opens BuyDialogFragment with a from argument, and
 * idles the main looper so that posted work runs before any assertion.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.mobile.filefinder.billing.BillingClientLifecycle;
import com.mobispeedy.recovery.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The purchase page and the billing state, against the Play Billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    @After
    public void unpaidAgain() {
        BillingClient.resetTest();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, such as fragment transactions, so that the
        // assertions see their effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static SkuDetails details(String id, String type, String price) throws Exception {
        // Prices are given as decimal strings. Rounding the product keeps binary fraction error
        // out of the micros, so "39.99" becomes 39990000, and the JSON price text gets a dollar
        // sign, as in "$39.99".
        long micros = Math.round(Double.parseDouble(price) * 1_000_000);
        return new SkuDetails("{\"productId\":\"" + id + "\",\"type\":\"" + type + "\",\"price\":\"$" + price
                + "\",\"price_amount_micros\":" + micros + ",\"price_currency_code\":\"USD\"}");
    }

    /** An activity whose lifecycle the billing client follows, as TabMainActivity sets it up. */
    private static AppCompatActivity startBilling() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // This observer is what ties the billing object to the activity's lifecycle; idle then
        // flushes whatever that step posted.
        activity.getLifecycle().addObserver(BillingClientLifecycle.getInstance(activity));
        idle();
        return activity;
    }

    /** Opens the purchase page as the toolbar menu does. */
    private static BuyDialogFragment openBuyPage(AppCompatActivity activity) {
        Bundle args = new Bundle();
        args.putString("from", "From_Menu");
        BuyDialogFragment page = new BuyDialogFragment();
        page.setArguments(args);
        page.show(activity.getSupportFragmentManager(), "dialog");
        idle();
        return page;
    }

    @Test
    public void buyPageWithoutProductDetailsBuysNothing() {
        BuyDialogFragment page = openBuyPage(startBilling());
        assertTrue(logs("Analytics").containsAll(Arrays.asList("Buy_Page_From_Menu", "Buy_Page {FROM=From_Menu}")));
        // With no product details set, the lifetime price stays empty. The buy click below is then
        // ignored: it neither logs Click_Buy nor closes the dialog.
        assertEquals("", page.mBinding.tvLifetimePrice.getText().toString());

        page.mBinding.buttonBuy.performClick();
        idle();
        assertFalse(logs("Analytics").contains("Click_Buy {FROM=From_Menu}"));
        assertTrue(page.getDialog().isShowing());
        page.mBinding.buttonClose.performClick();
        idle();
        // Closing dismisses the fragment, after which getDialog() returns null.
        assertNull(page.getDialog());
    }

    @Test
    public void buyPageShowsPricesSwitchesPlanBuysAndClosesOnPurchase() throws Exception {
        BillingClient.setTestSkuDetails(Arrays.asList(details("mobispeedy_lifetime_39.99", "inapp", "39.99"),
                details("mobispeedy_monthly_test", "subs", "9.99"), details("mobispeedy_yearly", "subs", "59.99")));
        AppCompatActivity activity = startBilling();
        BuyDialogFragment page = openBuyPage(activity);
        assertEquals("$39.99", page.mBinding.tvLifetimePrice.getText().toString());
        // The expected texts are the monthly price shown per month, twice the yearly price as the
        // original (2 × 59.99 = 119.98), and the yearly price over twelve months rounded to cents
        // (59.99 / 12 ≈ 4.999, shown as $5.00/M).
        assertEquals("$9.99/M", page.mBinding.tvMonthlyPerMonth.getText().toString());
        assertEquals("$59.99", page.mBinding.tvYearlyPrice.getText().toString());
        assertEquals("$119.98", page.mBinding.tvYearlyOriginalPrice.getText().toString());
        assertEquals("$5.00/M", page.mBinding.tvYearlyPerMonth.getText().toString());

        page.mBinding.layoutYearly.performClick();
        // Selecting the yearly row makes lifetimeProductId hold the yearly ID, which is the
        // product the buy click then launches.
        assertEquals("mobispeedy_yearly", page.lifetimeProductId);
        page.mBinding.buttonBuy.performClick();
        assertTrue(logs("Analytics").contains("Click_Buy {FROM=From_Menu}"));
        assertTrue(logs("BillingLifecycle").contains(
                "launchBillingFlow: BillingResponse 3 No purchase screen for mobispeedy_yearly in this stand-in"));
        // The flow reports response 3 for that product, and the dialog stays open.
        assertTrue(page.getDialog().isShowing());

        // A subscription purchase for the chosen product that arrives later is enough for the
        // dialog to close itself and show the billing_purchased toast.
        BillingClient.setTestPurchase(BillingClient.SkuType.SUBS, new Purchase("{\"productId\":\"mobispeedy_yearly\"}", ""));
        idle();
        assertNull(page.getDialog());
        assertEquals(activity.getString(R.string.billing_purchased), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void billingStateIsUnpaidUntilAPurchaseIsSet() throws Exception {
        AppCompatActivity activity = startBilling();
        BillingClientLifecycle billing = BillingClientLifecycle.getInstance(activity);
        assertFalse(billing.isPurchased());
        // purchases reads TRUE both before and after buying, so only isPurchased tells the two
        // states apart.
        assertEquals(Boolean.TRUE, billing.purchases.getValue());

        BillingClient.setTestPurchase(BillingClient.SkuType.INAPP,
                new Purchase("{\"productId\":\"mobispeedy_lifetime_39.99\",\"purchaseState\":2}", ""));
        idle();
        assertFalse("a pending purchase does not count", billing.isPurchased());

        BillingClient.setTestPurchase(BillingClient.SkuType.INAPP, new Purchase("{\"productId\":\"mobispeedy_lifetime_39.99\"}", ""));
        idle();
        assertTrue(billing.isPurchased());
        assertEquals(Boolean.TRUE, billing.purchases.getValue());
        BuyDialogFragment page = openBuyPage(activity);
        page.mBinding.buttonBuy.performClick();
        idle();
        // Once the product is purchased, the buy click closes the page with the purchased toast
        // instead of starting a flow.
        assertNull("Buy when purchased only says so and closes", page.getDialog());
        assertEquals(activity.getString(R.string.billing_purchased), ShadowToast.getTextOfLatestToast());
    }
}
