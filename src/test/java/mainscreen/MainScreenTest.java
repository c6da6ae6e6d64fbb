package mainscreen;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.mobile.filefinder.billing.BillingClientLifecycle;
import com.mobile.filefinder.keepalive.KeepService;
import com.mobile.filefinder.ui.AboutActivity;
import com.mobile.filefinder.ui.BlockPinActivity;
import com.mobile.filefinder.ui.PinCodeActivity;
import com.mobile.filefinder.ui.TabMainActivity;
import com.mobile.filefinder.ui.WebViewActivity;
import com.mobispeedy.recovery.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.billing.BuyDialogFragment;
import app.prefs.PreferenceHelper;
import app.util.KeepServiceState;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, the tabs, the toolbar menu, About and the web page. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * JUnit builds a new test instance for each test method, so each test has its own server and
     * port.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void serveConfig() throws Exception {
        server.start();
        Host.serve(server);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        BillingClient.resetTest();
    }

    /** Starts the app; the server answers once the Recovery tab is in place (after 50 ms). */
    private TabMainActivity start() {
        TabMainActivity activity = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        Host.idle(60);
        // MockWebServer holds an incoming request until an answer is queued, so queuing after the
        // idle decides when the init callback can run; startup_buy true is what makes that
        // callback open the buy page.
        server.enqueue(new MockResponse().setBody("{\"startup_buy\":true}"));
        return activity;
    }

    @Test
    public void startShowsRecoveryTabLocksAndInitializes() throws Exception {
        // Without storage access, the recently-deleted grid shows the access prompt that is
        // checked further down.
        Host.storageAccess(false);
        KeepServiceState.INSTANCE.setRunning(false); // a fresh process
        // A stored PIN makes the start open BlockPinActivity, which is checked below among the
        // started activities.
        PreferenceHelper.get(RuntimeEnvironment.getApplication()).getPreferences()
                .edit().putString("KEY_PIN", "1234").commit();
        TabMainActivity activity = start();

        // The Recovery tab is the fragment shown in the container right after start.
        assertSame(activity.recoveryTab, activity.getSupportFragmentManager().findFragmentById(R.id.container));
        assertEquals("Recovery", ((TextView) activity.findViewById(R.id.text_tab_recovery)).getText().toString());
        assertEquals("Apps", ((TextView) activity.findViewById(R.id.text_tab_app)).getText().toString());
        assertEquals("Recycle Bin", ((TextView) activity.findViewById(R.id.text_tab_recycle)).getText().toString());
        // The billing lifecycle's purchases already have an observer once setup is done.
        assertTrue(BillingClientLifecycle.getInstance(activity).purchases.hasObservers());
        assertEquals(BlockPinActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The init request goes out and its callback runs (it logs the free-country check).
        assertEquals("/config/init", server.takeRequest().getPath());
        Host.waitFor(() -> Host.logged("AppLog", Log.INFO, "isFreeCountry false"));
        // The startup_buy true answer made the callback open the buy page, tagged "dialog" and
        // marked as coming from the start.
        closeBuyPage(activity, "From_Start");
        // Without storage access the recently-deleted grid shows its prompt, whose button asks
        // for all-files access; a permission result retries.
        View prompt = activity.recoveryTab.getRecentDeleteView().binding.contentLayout;
        assertEquals(View.VISIBLE, prompt.getVisibility());
        // The prompt's button starts the all-files access settings screen for a result.
        activity.recoveryTab.getRecentDeleteView().binding.actionButton.performClick();
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION",
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        Host.storageAccess(true);
        // Code 100 with empty grant arrays still hides the prompt, because storage access, just
        // switched on, is what decides it.
        activity.onRequestPermissionsResult(100, new String[0], new int[0]);
        assertEquals(View.GONE, prompt.getVisibility());
        // After one second the background monitoring starts.
        Host.idle(1000);
        assertEquals(KeepService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabsSwitchFragmentsIconsAndTexts() {
        Host.storageAccess(true);
        TabMainActivity activity = start();
        activity.findViewById(R.id.layout_app).performClick();
        Host.idle(10);
        assertShown(activity.appTab, activity.recoveryTab);
        assertTab(activity, R.id.image_tab_app, R.drawable.tab_app_high, R.id.text_tab_app, true);
        assertTab(activity, R.id.image_tab_recovery, R.drawable.tab_recovery_nor, R.id.text_tab_recovery, false);
        activity.findViewById(R.id.layout_recycle).performClick();
        Host.idle(10);
        assertShown(activity.recycleTab, activity.appTab);
        assertTab(activity, R.id.image_tab_recycle, R.drawable.tab_recycle_high, R.id.text_tab_recycle, true);
        assertTab(activity, R.id.image_tab_app, R.drawable.tab_app_nor, R.id.text_tab_app, false);
        activity.findViewById(R.id.layout_recovery).performClick();
        Host.idle(10);
        assertShown(activity.recoveryTab, activity.recycleTab);
        assertTab(activity, R.id.image_tab_recovery, R.drawable.tab_recovery_high, R.id.text_tab_recovery, true);
    }

    /**
     * The hidden fragment only has to be hidden, not removed, so switching tabs keeps all three
     * fragments in the manager.
     */
    private static void assertShown(Fragment shown, Fragment hidden) {
        assertTrue(shown.isAdded() && !shown.isHidden());
        assertTrue(hidden.isHidden());
    }

    /**
     * Compares drawables by ConstantState, because getDrawable returns a new Drawable on each call
     * while drawables from one resource share a state. The selected tab has a bold label in
     * main_color, the others a normal one in text_second.
     */
    private static void assertTab(TabMainActivity activity, int icon, int drawable, int text, boolean selected) {
        ImageView image = activity.findViewById(icon);
        assertSame(activity.getDrawable(drawable).getConstantState(), image.getDrawable().getConstantState());
        TextView label = activity.findViewById(text);
        assertEquals(selected ? Typeface.BOLD : Typeface.NORMAL, label.getTypeface().getStyle());
        assertEquals(activity.getColor(selected ? R.color.main_color : R.color.text_second), label.getCurrentTextColor());
    }

    @Test
    public void toolbarMenu() throws Exception {
        Host.storageAccess(true);
        TabMainActivity activity = start();
        Toolbar toolbar = activity.recoveryTab.getToolbar();
        // The billing item is in the menu before the config arrives; a startup_buy false answer
        // would remove it, as ServerAndAnalyticsTest shows.
        assertNotNull(toolbar.getMenu().findItem(R.id.menu_billing));
        // Unpaid, the init callback opens the buy page once.
        server.takeRequest();
        Host.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        closeBuyPage(activity, "From_Start");

        click(toolbar, R.id.menu_about);
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(toolbar, R.id.menu_feedback);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The subject is the app name and the feedback label joined by a space and URI-encoded, so
        // the space becomes %20.
        assertEquals("mailto:support@app.example?subject=" + Uri.encode(activity.getString(R.string.app_name) + " " + activity.getString(R.string.menu_feedback)), mail.getDataString());
        click(toolbar, R.id.menu_policy);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://app.example/privacy-policy/", web.getStringExtra("WEB_URL"));
        assertEquals(activity.getString(R.string.account_policy), web.getStringExtra("WEB_TITLE"));

        // Not purchased: billing and lock screen both open the buy page from the menu.
        for (int item : new int[] {R.id.menu_billing, R.id.menu_lock_screen}) {
            click(toolbar, item);
            closeBuyPage(activity, "From_Menu");
        }
        // Purchased: billing only says so, lock screen opens the PIN screen.
        BillingClient.setTestPurchase(BillingClient.SkuType.INAPP, new Purchase("{}", ""));
        Host.idle(10);
        click(toolbar, R.id.menu_billing);
        assertEquals(activity.getString(R.string.billing_purchased), ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
        click(toolbar, R.id.menu_lock_screen);
        assertEquals(PinCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Throws a NullPointerException when no fragment has the "dialog" tag, and fails an assertion
     * when its "from" argument differs, so every call also proves that a buy page was open.
     */
    private static void closeBuyPage(TabMainActivity activity, String from) {
        BuyDialogFragment buy = (BuyDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals(from, buy.requireArguments().getString("from"));
        buy.dismiss();
        Host.idle(10);
    }

    private static void click(Toolbar toolbar, int item) {
        // performIdentifierAction returns false when the item is missing or not performed, so an
        // absent item fails here.
        assertTrue(toolbar.getMenu().performIdentifierAction(item, 0));
        Host.idle(10);
    }

    /**
     * Returns the first ImageButton child, which is where the Toolbar keeps its navigation icon; a
     * toolbar without one fails the test.
     */
    public static ImageButton navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return (ImageButton) toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    @Test
    public void aboutShowsVersionAndBackCloses() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version: 1.2.19.56", ((TextView) about.findViewById(R.id.text_version)).getText().toString());
        // Tapping the toolbar's navigation button finishes About.
        navigationButton(about.findViewById(R.id.toolbar)).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void webPageLoadsUrlWithTitle() {
        Intent intent = new Intent().putExtra("WEB_URL", "https://app.example/privacy-policy/").putExtra("WEB_TITLE", "Privacy Policy");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        assertEquals("https://app.example/privacy-policy/", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("Privacy Policy", toolbar.getTitle().toString());
        navigationButton(toolbar).performClick();
        assertTrue(page.isFinishing());

        // With no extras the title stays empty and no URL is loaded, so a missing WEB_URL or
        // WEB_TITLE does not crash the page.
        WebViewActivity blank = Robolectric.buildActivity(WebViewActivity.class, new Intent()).setup().get();
        assertEquals("", ((Toolbar) blank.findViewById(R.id.toolbar)).getTitle().toString());
        assertNull(shadowOf((WebView) blank.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
