/*
 * Drives the Recycle-bin tab of TabMainActivity end to end under Robolectric, using real files
 * written into the app's external "trash" folder. Each test first sets the all-files app-op
 * through allFilesAccess. Then openRecycleTab starts the activity, waits past the home tab's
 * delayed placement, taps the tab and lays the list out at a fixed 1080x1920, so that rows exist
 * as children. The helpers row, header and open read and tap that laid-out list, and open closes
 * each preview it finds so the next tap starts from a clean state. cleanUp removes the recovered
 * copy and any emptied parent folders, and it resets the billing test purchase, because both
 * outlive a single test.
 */
package app.recovery2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.BuyDialogFragment;
import app.filter2.ImagePreviewFragment;
import app.filter2.VideoPreviewFragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.mobile.filefinder.ui.TabMainActivity;
import com.mobile.filefinder.ui.scan.AudioDialog;
import com.mobispeedy.recovery.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/** The Recycle-bin tab lists, opens, selects, deletes, recovers and empties the trash folder. */
@RunWith(RobolectricTestRunner.class)
public class RecycleBinTest {
    /**
     * The copy that a paid recovery of photo.jpg is expected to produce under the default restore
     * folder; cleanUp deletes it after every test.
     */
    private final File restored = new File("/sdcard/Restore/Trash/photo.jpg");

    @After
    public void cleanUp() {
        restored.delete();
        // Deletes each parent folder in turn and stops at the first one File.delete refuses, such
        // as a folder that still has content, or at the root. So /sdcard/Restore/Trash and
        // /sdcard/Restore go only if nothing else is in them.
        for (File dir = restored.getParentFile(); dir != null && dir.delete(); dir = dir.getParentFile()) {
        }
        // Clears the purchase set through setTestPurchase, so a later test starts unpaid.
        BillingClient.resetTest();
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Public so that other tests can share it. granted maps to MODE_ALLOWED and refused maps to
     * MODE_ERRORED, both for this app's own uid and package.
     */
    public static void allFilesAccess(boolean granted) {
        // The all-files access check looks at the primary shared storage and this app-op.
        ShadowEnvironment.addExternalDir("primary");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                app.getApplicationInfo().uid, app.getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /** Starts the app, taps the Recycle-bin tab and lays its list out. */
    private static RecycleBinFragment openRecycleTab() {
        // setup() takes the activity through create, start, resume and visible, so the tab bar
        // exists before the tap.
        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        // The main screen places its home tab at 50 ms; the tap comes after that.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.layout_recycle).performClick();
        // Idling lets any queued fragment work finish before recycleTab is read.
        idle();
        RecycleBinFragment bin = main.recycleTab;
        // A RecyclerView has no size until it is measured, so without this layout getChildAt would
        // find no rows.
        layout(bin);
        return bin;
    }

    /**
     * Measures and lays the list out at exactly 1080x1920 pixels. The test calls it again after
     * the item set changes, so the children reflect the new rows.
     */
    private static void layout(RecycleBinFragment bin) {
        RecyclerView list = bin.mBinding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static View row(RecycleBinFragment bin, int position) {
        // position indexes laid-out children, not adapter positions. The two agree only while
        // every row fits on screen and the list is not scrolled.
        return bin.mBinding.recyclerView.getChildAt(position);
    }

    private static String header(RecycleBinFragment bin) {
        // The title text, which reads for example "2 selected" while in selection mode.
        return bin.mBinding.titleText.getText().toString();
    }

    /** Taps a row outside selection mode and returns the preview it opened (closed again). */
    private static Fragment open(RecycleBinFragment bin, int position, String tag) {
        // Outside selection mode a click opens a preview. The caller passes the tag the preview is
        // expected under; the video row is found under "image".
        row(bin, position).performClick();
        idle();
        Fragment preview = bin.getChildFragmentManager().findFragmentByTag(tag);
        // A null result means the tap opened nothing under that tag, which is what the test
        // expects for the document row.
        if (preview != null) {
            ((DialogFragment) preview).dismiss();
            idle();
        }
        return preview;
    }

    /**
     * Writes the file's own name as its contents and backdates the file. The test's row indexes
     * assume newest first: photo.jpg at 4,000,000 ms is row 0 and notes.txt at 1,000,000 ms is row
     * 3.
     */
    private static File trashFile(String name, long modified) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("trash"), name);
        Files.write(file.toPath(), name.getBytes());
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void listsOpensSelectsDeletesRecoversAndEmpties() throws Exception {
        allFilesAccess(true);
        File photo = trashFile("photo.jpg", 4_000_000L);
        trashFile("clip.mp4", 3_000_000L);
        trashFile("song.mp3", 2_000_000L);
        File notes = trashFile("notes.txt", 1_000_000L);
        RecycleBinFragment bin = openRecycleTab();
        View tab = bin.requireView();

        // Four children means all four trash files are listed. contentLayout and subtitleText are
        // the empty-state views, so they stay hidden while there are items.
        assertEquals(4, bin.mBinding.recyclerView.getChildCount());
        assertEquals("photo.jpg", ((TextView) row(bin, 0).findViewById(R.id.text_name)).getText().toString());
        assertEquals(View.GONE, bin.mBinding.contentLayout.getVisibility());
        assertEquals(View.GONE, bin.mBinding.subtitleText.getVisibility());

        // A tap opens the preview for the file's type; a document opens nothing.
        assertTrue(open(bin, 0, "image") instanceof ImagePreviewFragment);
        assertTrue(open(bin, 1, "image") instanceof VideoPreviewFragment);
        assertTrue(open(bin, 2, "audio") instanceof AudioDialog);
        assertNull(open(bin, 3, "audio"));

        // Recover and delete with nothing selected change nothing.
        tab.findViewById(R.id.footer_layout).performClick();
        // With nothing chosen, recover still toasts a count of 0 and the restore root.
        assertEquals("Recovered 0 file(s) to /sdcard/Restore", ShadowToast.getTextOfLatestToast());
        // icon_tertiary is the delete action. With no selection, notes.txt survives and the item
        // list keeps all four entries.
        tab.findViewById(R.id.icon_tertiary).performClick();
        assertTrue(notes.exists());
        assertEquals(4, bin.items.size());

        // A long press starts selection mode with that row selected; taps then toggle rows.
        assertTrue(row(bin, 3).performLongClick());
        assertTrue(bin.selectionMode);
        assertTrue(((CheckBox) row(bin, 3).findViewById(R.id.checkbox)).isChecked());
        assertEquals(View.VISIBLE, bin.mBinding.headerLayout.getVisibility());
        assertEquals("1 selected", header(bin));
        row(bin, 1).performClick();
        assertEquals("2 selected", header(bin));
        row(bin, 1).performClick();
        assertEquals("1 selected", header(bin));
        // icon_primary selects every row, so the count jumps from 1 to 4. icon_secondary then
        // leaves selection mode, hides the header and resets selectedCount to 0.
        tab.findViewById(R.id.icon_primary).performClick();
        assertEquals("4 selected", header(bin));
        tab.findViewById(R.id.icon_secondary).performClick();
        assertFalse(bin.selectionMode);
        assertEquals(View.GONE, bin.mBinding.headerLayout.getVisibility());
        assertEquals(0, bin.selectedCount);

        // Delete the selected document.
        layout(bin);
        row(bin, 3).performLongClick();
        tab.findViewById(R.id.icon_tertiary).performClick();
        // Deleting removes the file from disk, and after a new layout the list has three rows.
        layout(bin);
        assertFalse(notes.exists());
        assertEquals(3, bin.mBinding.recyclerView.getChildCount());

        // Recover the photo: unpaid opens the buy page, paid copies it into <restore folder>/Trash.
        row(bin, 0).performLongClick();
        View recover = tab.findViewById(R.id.footer_layout);
        recover.performClick();
        idle();
        // The buy page is added to the parent fragment manager under "dialog". Its from argument
        // records which screen sent the user there.
        Fragment buy = bin.getParentFragmentManager().findFragmentByTag("dialog");
        assertTrue(buy instanceof BuyDialogFragment);
        assertEquals("From_Trash", buy.requireArguments().getString("from"));
        ((DialogFragment) buy).dismiss();

        BillingClient.setTestPurchase(BillingClient.SkuType.INAPP, new Purchase("{\"productId\":\"mobispeedy_lifetime_39.99\"}", ""));
        // Idling after setting the purchase lets the billing state update before the second tap.
        idle();
        recover.performClick();
        // The progress dialog is read right after the tap, while the copy is still running; its
        // negative button offers Cancel.
        AlertDialog progress = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Cancel", progress.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The copy finishes off the main thread, so the test polls in real time for up to 250
        // rounds of 20 ms, about 5 s. Each round idles the looper so that results posted back get
        // handled, and the loop stops once recover is enabled again.
        for (int i = 0; i < 250 && !recover.isEnabled(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("Recovered 1 file(s) to /sdcard/Restore", ShadowToast.getTextOfLatestToast());
        assertFalse(progress.isShowing());
        // Byte-for-byte equality proves the file was copied into <restore folder>/Trash.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(restored.toPath()));

        // Empty asks first; OK deletes every file and shows the empty recycle bin.
        bin.mBinding.toolbar.getMenu().performIdentifierAction(R.id.menu_empty, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // An empty listing of the trash folder shows every file is gone, and the empty-state
        // subtitle is visible again.
        assertEquals(0, photo.getParentFile().listFiles().length);
        assertEquals(0, bin.items.size());
        assertEquals(View.VISIBLE, bin.mBinding.subtitleText.getVisibility());
    }

    @Test
    public void emptyRecycleBinWithoutStorageAccessAsksForIt() {
        // With access refused, the list stays empty and both empty-state views show, with
        // actionButton leading to settings.
        allFilesAccess(false);
        RecycleBinFragment bin = openRecycleTab();
        assertEquals(0, bin.mBinding.recyclerView.getChildCount());
        assertEquals(View.VISIBLE, bin.mBinding.subtitleText.getVisibility());
        assertEquals(View.VISIBLE, bin.mBinding.contentLayout.getVisibility());

        bin.mBinding.actionButton.performClick();
        // getNextStartedActivity returns the intent the button launched; its action opens the
        // system screen for all-files access.
        Intent settings = shadowOf(bin.requireActivity()).getNextStartedActivity();
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", settings.getAction());
    }
}
