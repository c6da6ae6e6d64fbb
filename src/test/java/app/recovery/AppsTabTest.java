/*
 * Drives the Apps tab of TabMainActivity under Robolectric: the list of apps, the permission
 * banner and its settings request, and the scan screen ScanAppActivity. On the scan screen it
 * covers the result dialog, the filters, the save-path dialog and the purchase gate in front of
 * recovery. It also covers the permission screen, which asks first for all-files access and then,
 * on API 30 to 32, for the Android/data tree. Access is switched with
 * RecycleBinTest.allFilesAccess before each start. After each test the created files, the billing
 * test state and the restore path are put back.
 */
package app.recovery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static app.recovery2.RecycleBinTest.allFilesAccess;
import static mainscreen.MainScreenTest.navigationButton;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import app.restore.RestoreFolder;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.mobile.filefinder.ui.TabMainActivity;
import com.mobile.filefinder.ui.app.AppScanFragment;
import com.mobile.filefinder.ui.app.ScanAppActivity;
import com.mobile.filefinder.ui.permission.PermissionFilesAccessActivity;
import com.mobispeedy.recovery.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The Apps tab, the app scan and its recovery, and the permission screen, each from TabMainActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppsTabTest {
    private final List<File> made = new ArrayList<>();

    @After
    public void cleanUp() {
        for (File file : made) {
            // Each entry is the highest item a test created, so deleting it recursively removes
            // everything made beneath it.
            delete(file);
        }
        BillingClient.resetTest();
        RestoreFolder.path = "/sdcard/Restore";
    }

    private static void delete(File file) {
        // listFiles gives null for a plain file, which is then deleted directly. A folder is
        // emptied depth-first before its own delete, because File.delete fails on a non-empty
        // folder.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** Remembers the highest folder of path that does not exist yet, to remove it afterwards. */
    private File willMake(String path) {
        File top = null;
        // Climbs from path towards the root while each level is missing, so top ends at the
        // highest missing one, and nothing is recorded when path already exists. Example: with
        // /sdcard/Download present and Restore absent, only /sdcard/Download/Restore is recorded.
        for (File f = new File(path); f != null && !f.exists(); f = f.getParentFile()) {
            top = f;
        }
        if (top != null) {
            made.add(top);
        }
        return new File(path);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Idles the main looper on each of up to 500 rounds of 20 ms, about 10 s, so results
        // posted back from worker threads are delivered. The last idle and assert check a final
        // time.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private static long events(String name) {
        // Matches by prefix, so this counts every Analytics log whose message begins with name.
        return ShadowLog.getLogsForTag("Analytics").stream().filter(l -> l.msg.startsWith(name)).count();
    }

    /** Once the Recovery tab is in place (50 ms after the start), taps the Apps tab; returns the app list, laid out. */
    private static RecyclerView openAppsTab(TabMainActivity main) {
        // Idling 100 ms covers the 50 ms delay before the Recovery tab is in place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        main.findViewById(R.id.layout_app).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.appTab.requireView().findViewById(R.id.recyclerview);
        // Measuring and laying out the list at 1080 by 1920 makes the RecyclerView create its row
        // views, so getChildAt can find them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static TabMainActivity startApp() {
        return Robolectric.buildActivity(TabMainActivity.class).setup().get();
    }

    /** Taps Recover on the first app (WhatsApp) and returns the screen it opens. */
    private static Intent recoverFirstApp(TabMainActivity main, RecyclerView list) {
        // Row 0 is the first app; its Recover text starts either the scan or the permission
        // screen.
        list.getChildAt(0).findViewById(R.id.text_recovery).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static ScanAppActivity startScan(Intent intent) throws InterruptedException {
        // The scan runs in the background, and the result AlertDialog showing marks its end.
        ScanAppActivity scan = Robolectric.buildActivity(ScanAppActivity.class, intent).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return scan;
    }

    /** Taps Recover, picks the folder of radioId in the save-path dialog and confirms. */
    private static void recoverInto(ScanAppActivity scan, int radioId) {
        scan.findViewById(R.id.recover_button).performClick();
        Dialog savePath = ShadowDialog.getLatestDialog();
        // In these tests radio_button1 leads to /sdcard/Restore and radio_button3 to
        // /sdcard/Download/Restore.
        savePath.findViewById(radioId).performClick();
        savePath.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appsTabWithoutAccessShowsPermissionAndAsksForIt() {
        allFilesAccess(false);
        TabMainActivity main = startApp();
        RecyclerView list = openAppsTab(main);
        View tab = main.appTab.requireView();

        assertEquals(View.VISIBLE, tab.findViewById(R.id.layout_permission).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.layout_empty).getVisibility());
        // Only two rows. The divider is hidden on the first row and shown on the second, so it
        // sits between rows.
        assertEquals(2, list.getChildCount());
        assertEquals("WhatsApp", ((TextView) list.getChildAt(0).findViewById(R.id.text_name)).getText().toString());
        assertEquals("WhatsApp Business", ((TextView) list.getChildAt(1).findViewById(R.id.text_name)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.line).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.line).getVisibility());

        // The banner button opens the system all-files-access settings for this package, with
        // request code 101.
        tab.findViewById(R.id.button_set).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", settings.intent.getAction());
        assertEquals(Uri.parse("package:com.mobispeedy.recovery"), settings.intent.getData());
        assertEquals(101, settings.requestCode);

        // Without access, Recover opens the permission screen instead of the scan and passes the
        // app's package as SCAN_APP.
        Intent next = recoverFirstApp(main, list);
        assertEquals(PermissionFilesAccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("com.whatsapp", next.getStringExtra("SCAN_APP"));
    }

    @Test
    public void appScanThatFindsNothingRecoversZero() throws Exception {
        allFilesAccess(true);
        TabMainActivity main = startApp();
        RecyclerView list = openAppsTab(main);
        assertEquals(View.GONE, main.appTab.requireView().findViewById(R.id.layout_permission).getVisibility());
        Intent next = recoverFirstApp(main, list);
        assertEquals(ScanAppActivity.class.getName(), next.getComponent().getClassName());

        ScanAppActivity scan = startScan(next);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // No files exist for the app, so the dialog reports zero and App_Scan_Time is logged once.
        assertEquals("Scan finished: 0 files found.", message.getText().toString());
        assertEquals(1, events("App_Scan_Time"));

        recoverInto(scan, R.id.radio_button1);
        // Recovering nothing still shows the toast, naming the chosen folder.
        assertEquals("Recovered 0 file(s) to /sdcard/Restore", ShadowToast.getTextOfLatestToast());
        // The toolbar's back arrow (ToolbarFragment's navigation step) ends the scan screen.
        navigationButton(scan.findViewById(R.id.toolbar)).performClick();
        assertTrue(scan.isFinishing());
    }

    @Test
    public void appScanRecoversTheSelectedFileOnceBought() throws Exception {
        // 3000 bytes counting 0 to 255 and wrapping round, so a byte-for-byte comparison catches a
        // truncated or shifted copy.
        byte[] photo = new byte[3000];
        for (int i = 0; i < photo.length; i++) {
            photo[i] = (byte) i;
        }
        File media = willMake("/sdcard/Android/media/com.whatsapp/WhatsApp/Media/IMG_1.jpg");
        media.getParentFile().mkdirs();
        Files.write(media.toPath(), photo);
        // Only registered for cleanUp; the recovery below creates this folder and its AppFile
        // subfolder.
        willMake("/sdcard/Download/Restore");

        allFilesAccess(true);
        TabMainActivity main = startApp();
        // A trash file whose name starts with the package prefix counts as a recycled file of that
        // app. It is dated 60 000 ms, one minute, before the photo and is listed second.
        File trashed = new File(main.getExternalFilesDir("trash"), "com_whatsapp_Trash_note.txt");
        Files.write(trashed.toPath(), "note".getBytes());
        trashed.setLastModified(media.lastModified() - 60_000);

        ScanAppActivity scan = startScan(recoverFirstApp(main, openAppsTab(main)));
        // Closes the scan-finished dialog before the screen's own buttons are used.
        ShadowDialog.getLatestDialog().dismiss();
        // Pause shows the filter bar, the recycle-bin filter keeps the trash copy, resume shows all.
        AppScanFragment fragment = (AppScanFragment) scan.getSupportFragmentManager().findFragmentById(R.id.container);
        scan.findViewById(R.id.scan_button).performClick();
        assertEquals(View.VISIBLE, fragment.mBinding.filterBar.filterListLayout.getVisibility());
        fragment.mFilterHelp.typeFilter = 1;
        fragment.mFilterHelp.applyFilters();
        // The filter leaves one item, and the next scan_button tap brings both back.
        assertEquals(1, fragment.getMItemList().size());
        scan.findViewById(R.id.scan_button).performClick();
        assertEquals(2, fragment.getMItemList().size());
        RecyclerView found = scan.findViewById(R.id.recycler_view);
        found.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        found.layout(0, 0, 1080, 1920);
        assertEquals(2, found.getChildCount());
        View first = found.getChildAt(0);
        View second = found.getChildAt(1);
        assertEquals("IMG_1.jpg", ((TextView) first.findViewById(R.id.text_name)).getText().toString());
        // text_recycle marks items found in the trash folder: it is hidden for the photo and shown
        // for note.txt.
        assertEquals(View.GONE, first.findViewById(R.id.text_recycle).getVisibility());
        assertEquals("note.txt", ((TextView) second.findViewById(R.id.text_name)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.text_recycle).getVisibility());

        View box = first.findViewById(R.id.checkbox);
        // The checkbox is marked pressed, as a real touch would leave it, before the click selects
        // the row.
        box.setPressed(true);
        box.performClick();
        assertEquals("1 selected", ((TextView) scan.findViewById(R.id.selected_text)).getText().toString());

        // Without a purchase, recovery stops at the buy page, shown as the fragment tagged
        // "dialog" and logged once as Buy_Page_From_App.
        recoverInto(scan, R.id.radio_button3);
        assertNotNull(scan.getSupportFragmentManager().findFragmentByTag("dialog"));
        assertEquals(1, ShadowLog.getLogsForTag("Analytics").stream().filter(l -> l.msg.equals("Buy_Page_From_App")).count());

        // A test purchase of the lifetime in-app product unlocks recovery. Idling delivers it
        // before the second attempt.
        BillingClient.setTestPurchase(BillingClient.SkuType.INAPP, new Purchase("{\"productId\":\"mobispeedy_lifetime_39.99\"}", ""));
        shadowOf(Looper.getMainLooper()).idle();
        recoverInto(scan, R.id.radio_button3);
        // The copy runs off the main thread, so the test waits for the toast. After it, AppFile
        // holds exactly the one selected photo, byte for byte.
        waitFor(() -> "Recovered 1 file(s) to /sdcard/Download/Restore".equals(ShadowToast.getTextOfLatestToast()));
        File[] copies = new File("/sdcard/Download/Restore/AppFile").listFiles();
        assertEquals(1, copies.length);
        assertArrayEquals(photo, Files.readAllBytes(copies[0].toPath()));
    }

    @Test
    public void permissionScreenAsksForFilesThenFolderThenScans() throws Exception {
        allFilesAccess(false);
        TabMainActivity main = startApp();
        Intent next = recoverFirstApp(main, openAppsTab(main));
        ActivityController<PermissionFilesAccessActivity> screen =
                Robolectric.buildActivity(PermissionFilesAccessActivity.class, next).setup();
        PermissionFilesAccessActivity permission = screen.get();

        permission.findViewById(R.id.button_set).performClick();
        // The same button here marks a storage request as pending and starts the settings screen
        // with request code 101, as the Apps tab does.
        assertTrue(permission.getStoragePermissionPending());
        assertEquals(101, shadowOf(permission).getNextStartedActivityForResult().requestCode);

        // All-files access granted; on API 30 to 32 the Android/data folder needs its own grant.
        allFilesAccess(true);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static final field changed by reflection for this block. It is restored in
        // finally so that later tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            // The full lifecycle stands in for the return from settings. On it the screen finds
            // access granted, logs Storage_Permission_Done and moves on to the app-data step.
            screen.pause().stop().restart().start().resume();
            assertEquals(1, events("Storage_Permission_Done"));
            assertEquals("Allow access to app data", ((TextView) permission.findViewById(R.id.text_title)).getText().toString());

            permission.findViewById(R.id.button_set).performClick();
            assertTrue(permission.getAppDataPermissionPending());
            ShadowActivity.IntentForResult picker = shadowOf(permission).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
            // 1001 is the folder picker's request code, kept apart from 101 for files access.
            assertEquals(1001, picker.requestCode);
            Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata");
            Intent result = new Intent().setData(tree).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The result grants read access to the Android/data tree, and the screen persists that
            // grant, as the persisted permissions show.
            shadowOf(permission).receiveResult(picker.intent, Activity.RESULT_OK, result);
            assertEquals(tree, permission.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }

        // Back from the picker with both in place: the scan of the app opens and this screen ends.
        screen.pause().stop().restart().start().resume();
        // Both counts stay at one, so the storage step is not logged again on this later resume.
        assertEquals(1, events("Storage_Permission_Done"));
        assertEquals(1, events("Appdata_Permission_Done"));
        Intent scan = shadowOf(permission).getNextStartedActivity();
        assertEquals(ScanAppActivity.class.getName(), scan.getComponent().getClassName());
        // The package chosen on the Apps tab passes through the permission screen to the scan
        // unchanged.
        assertEquals("com.whatsapp", scan.getStringExtra("SCAN_APP"));
        assertTrue(permission.isFinishing());
    }
}
