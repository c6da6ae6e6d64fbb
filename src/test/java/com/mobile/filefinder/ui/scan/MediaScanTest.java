/*
 * Exercises the scan screens of ScanMainActivity and the save-path dialog against real files the
 * test writes under /sdcard/MediaScanTest. Each test builds its files with file(), starts a scan
 * with startScan, and then calls completed(), which waits until the scanning layout is gone.
 * waitFor polls in real time while idling the main looper, so results posted from other threads
 * are handled. Rows are found by their displayed name, list items by their path under DIR, and
 * analytics events by reading the log tag they are written to. removeFiles deletes DIR and any
 * /sdcard this test created, puts back the default restore folder and clears any test purchase,
 * because RestoreFolder.path and billing are static state that outlives a test.
 */
package com.mobile.filefinder.ui.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import app.restore.RestoreFolder;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.BuyDialogFragment;
import app.filter2.ImagePreviewFragment;
import app.filter2.VideoPreviewFragment;
import app.prefs.PreferenceHelper;
import app.restore.SavePathDialog;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.mobile.filefinder.billing.BillingClientLifecycle;
import com.mobile.filefinder.core.ScanType;
import com.mobile.filefinder.ui.TabMainActivity;
import com.mobispeedy.recovery.R;
import databinding.FilterBarBinding;
import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

/** Media scans, pause, selection, filters, previews and recovery, on files under /sdcard. */
@RunWith(RobolectricTestRunner.class)
public class MediaScanTest {
    static final File SDCARD = new File("/sdcard");
    static final File DIR = new File(SDCARD, "MediaScanTest");
    /**
     * Captured for each test instance, so removeFiles deletes /sdcard only if it did not exist
     * before. SDCARD.delete is not recursive, so a folder that still has other content is kept.
     */
    final boolean hadSdcard = SDCARD.exists();
    /**
     * Head bytes for the image files. The photo scan is expected to list noext, which carries only
     * these bytes and has no extension.
     */
    static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0};

    /**
     * Tests that recover set RestoreFolder.path to this folder, so the copies land under DIR and
     * are removed with it.
     */
    static final String RESTORE = new File(DIR, "Restore").getPath();

    @After
    public void removeFiles() {
        delete(DIR);
        if (!hadSdcard) SDCARD.delete();
        RestoreFolder.path = "/sdcard/Restore";
        BillingClient.resetTest();
    }

    /**
     * Depth-first: children go before their folder, because File.delete fails on a non-empty
     * folder. listFiles is null for plain files and for missing paths, which ends the recursion.
     */
    static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }

    /** A file of size bytes starting with head, changed daysAgo days ago. */
    static File file(String name, byte[] head, int size, int daysAgo) throws Exception {
        File f = new File(DIR, name);
        f.getParentFile().mkdirs();
        byte[] bytes = new byte[size];
        // size is the total length. Bytes after head are i*7 cast to a byte, for example byte 4 is
        // 28 and byte 40 is 280 wrapped to 24, so the files differ in content and in hash.
        for (int i = 0; i < bytes.length; i++) bytes[i] = i < head.length ? head[i] : (byte) (i * 7);
        Files.write(f.toPath(), bytes);
        // daysAgo is multiplied by a long literal, so 200 days gives 17,280,000,000 ms without
        // overflowing int.
        f.setLastModified(System.currentTimeMillis() - daysAgo * 86_400_000L);
        return f;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds of 25 ms, ten seconds in all. The final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static BaseScanFragment startScan(ScanType type) {
        // The scan type travels as the scanType extra, and setup() takes the activity to resumed
        // and visible.
        Intent intent = new Intent().putExtra("scanType", type);
        return fragment(Robolectric.buildActivity(ScanMainActivity.class, intent).setup().get());
    }

    static BaseScanFragment fragment(FragmentActivity activity) {
        // The scan fragment is the one placed in R.id.container.
        return (BaseScanFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Waits for the scan_complete dialog, and gives its message. */
    static String completed(BaseScanFragment fragment) throws InterruptedException {
        // The scan is over once scanningLayout is hidden. The latest dialog is then the completion
        // dialog, and its message is what the caller compares.
        waitFor(() -> fragment.getBinding().scanningLayout.getVisibility() == View.GONE);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Names of the shown items that this test made. */
    static TreeSet<String> shown(BaseScanFragment fragment) {
        // A TreeSet gives a sorted set without duplicates. Only paths under DIR count, so other
        // files on shared storage are ignored; names keep their subfolder, as in .Trash/gone.jpg.
        TreeSet<String> names = new TreeSet<>();
        // Counts adapter items, not laid-out rows, so the whole current list is read, including
        // after a filter narrows it.
        int count = fragment.getBinding().recyclerView.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            String path = fragment.getItemAt(i).fileItem.getPath();
            if (path.startsWith(DIR.getPath())) names.add(path.substring(DIR.getPath().length() + 1));
        }
        return names;
    }

    static List<String> events(String prefix) {
        List<String> found = new ArrayList<>();
        // Events are read back from the Android log under the tag Analytics. Prefix matching lets,
        // for example, one Photo_Scan_Time event per photo scan be counted.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) if (item.msg.startsWith(prefix)) found.add(item.msg);
        return found;
    }

    /** The scan's row showing this file (the list is short enough to be laid out whole). */
    static View row(BaseScanFragment fragment, String name) {
        RecyclerView list = fragment.getBinding().recyclerView;
        // Walks the laid-out children and matches the text_name label exactly.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.text_name)).getText().toString())) return row;
        }
        throw new AssertionError(name + " not shown");
    }

    static void press(View view) {
        // The view is pressed during the click, as in a real tap. idle lets queued updates run
        // before the caller reads the counts.
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        idle();
    }

    /** The user buys the lifetime product, through the billing stand-in's test hook. */
    static void pay(FragmentActivity activity) throws Exception {
        BillingClient.setTestPurchase(BillingClient.SkuType.INAPP, new Purchase("{\"productId\":\"mobispeedy_lifetime_39.99\"}", ""));
        // Adds the billing lifecycle as an observer of the activity, and idle lets it pick up the
        // purchase. isPurchased confirms the purchase before the test goes on.
        activity.getLifecycle().addObserver(BillingClientLifecycle.getInstance(activity));
        idle();
        assertTrue(BillingClientLifecycle.getInstance(activity).isPurchased());
    }

    /** Confirms the save-path dialog that is showing, keeping the folder it offers. */
    static void confirmSavePath() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    static void assertRestored(String folder, File... originals) throws Exception {
        // listFiles is null if the folder was never created, which assertNotNull reports. Copies
        // are compared by content hash and length rather than by name, and the sets must match
        // exactly, so an extra or a missing copy fails.
        File[] restored = new File(RESTORE, folder).listFiles();
        assertNotNull(restored);
        TreeSet<String> got = new TreeSet<>(), want = new TreeSet<>();
        for (File f : restored) got.add(Arrays.hashCode(Files.readAllBytes(f.toPath())) + "/" + f.length());
        for (File f : originals) want.add(Arrays.hashCode(Files.readAllBytes(f.toPath())) + "/" + f.length());
        assertEquals(want, got);
    }

    static void mediaFiles() throws Exception {
        // big.jpg and small.jpg differ only in size, noext has the image head bytes but no
        // extension, old.png is 200 days old, and .nomedia sits in hidden/. The photo scan is
        // expected to list big.jpg, noext and old.png, leaving out small.jpg and hidden/.nomedia.
        file("big.jpg", JPEG, 2048, 1);
        file("small.jpg", JPEG, 500, 1);
        file("noext", JPEG, 3000, 2);
        file("old.png", new byte[]{(byte) 0x89, 'P', 'N', 'G'}, 20_000, 200);
        file("hidden/.nomedia", JPEG, 2048, 1);
        file("song.mp3", "ID3".getBytes(), 100, 5);
        file("paper.pdf", "%PDF-1.4".getBytes(), 300, 5);
    }

    @Test
    public void mediaScansListTheirKindAndConfirmExit() throws Exception {
        mediaFiles();
        BaseScanFragment photos = startScan(ScanType.Image);
        String done = completed(photos);
        // The completion message counts itemList.size(), and foundCountText formats the same count
        // with R.string.files_found.
        assertEquals("Scan finished: " + photos.itemList.size() + " files found.", done);
        assertEquals(new TreeSet<>(List.of("big.jpg", "noext", "old.png")), shown(photos));
        assertEquals(1, events("Photo_Scan_Time").size());
        assertEquals(photos.getString(R.string.files_found, photos.itemList.size()), photos.getBinding().foundCountText.getText().toString());

        FragmentActivity activity = photos.requireActivity();
        // Back shows an exit dialog. Cancel closes it and keeps the activity; confirm finishes the
        // activity.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.button_cancel).performClick();
        assertFalse(exit.isShowing() || activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        assertTrue(activity.isFinishing());

        // Each scan type starts in a new activity over the same files, so the audio scan lists
        // only song.mp3 and the document scan only paper.pdf.
        BaseScanFragment audio = startScan(ScanType.Audio);
        completed(audio);
        assertEquals(new TreeSet<>(List.of("song.mp3")), shown(audio));
        BaseScanFragment docs = startScan(ScanType.Doc);
        completed(docs);
        assertEquals(new TreeSet<>(List.of("paper.pdf")), shown(docs));
    }

    @Test
    public void scanThatFindsNothing() throws Exception {
        mediaFiles();
        BaseScanFragment videos = startScan(ScanType.Video);
        completed(videos);
        // None of the files is a video, so nothing from DIR is shown, yet the scan still ends and
        // logs its timing event once.
        assertTrue(shown(videos).isEmpty());
        assertEquals(1, events("Video_Scan_Time").size());
    }

    @Test
    public void pauseHoldsResultsUntilResume() throws Exception {
        // 70 photo files give the scan a batch of results that can arrive while it is paused.
        for (int i = 0; i < 70; i++) file("burst/p" + i + ".jpg", JPEG, 1100, 1);
        // The pause tap is queued before the scan starts, so it comes before any result.
        ActivityController<ScanMainActivity> screen = Robolectric.buildActivity(ScanMainActivity.class,
                new Intent().putExtra("scanType", ScanType.Image)).create();
        new Handler(Looper.getMainLooper()).post(() -> fragment(screen.get()).getBinding().scanButton.performClick());
        // The fragment already exists after create(), so the posted lambda can find it;
        // start().resume().visible() then runs the rest of the lifecycle.
        BaseScanFragment scan = fragment(screen.start().resume().visible().get());
        // While paused, results are not shown and the icon is the start image. finishedWhilePaused
        // is set when the scan ends during the pause, and no completion dialog appears yet.
        assertFalse(scan.showingResults);
        assertEquals(R.drawable.scan_start_normal, shadowOf(scan.getBinding().scanStateIcon.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, scan.filterHelper.mBinding.filterListLayout.getVisibility());
        waitFor(() -> scan.finishedWhilePaused);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(scan.pendingItems.size() > 0);

        // Resuming moves pendingItems into the list, all 70 files appear and the completion dialog
        // shows.
        scan.getBinding().scanButton.performClick();
        assertEquals(R.drawable.scan_stop_normal, shadowOf(scan.getBinding().scanStateIcon.getDrawable()).getCreatedFromResId());
        assertTrue(scan.pendingItems.isEmpty());
        assertEquals(70, shown(scan).size());
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void selectRowsAndAll() throws Exception {
        file("a.jpg", JPEG, 2048, 1);
        file("b.jpg", JPEG, 2048, 1);
        BaseScanFragment scan = startScan(ScanType.Image);
        completed(scan);
        TextView count = scan.getBinding().selectedCountText;
        CheckBox all = scan.getBinding().selectAllCheckBox;
        press(row(scan, "a.jpg").findViewById(R.id.checkbox));
        assertEquals(scan.getString(R.string.selected, 1), count.getText().toString());
        // The select-all box is checked only if this one row is the whole list, hence the
        // conditional expectation.
        assertEquals(scan.itemList.size() == 1, all.isChecked());

        // Select-all toggles: the first press selects every item and checks b.jpg's box, and the
        // second press clears them all.
        press(all);
        assertEquals(scan.getString(R.string.selected, scan.itemList.size()), count.getText().toString());
        assertTrue(all.isChecked() && ((CheckBox) row(scan, "b.jpg").findViewById(R.id.checkbox)).isChecked());
        press(all);
        assertEquals(scan.getString(R.string.selected, 0), count.getText().toString());
        assertFalse(all.isChecked());
    }

    @Test
    public void filterBarNarrowsTheList() throws Exception {
        file("recent.jpg", JPEG, 2048, 1);
        file("old.png", JPEG, 20_000, 200);
        // Three cases for the filters: recent.jpg (1 day old, 2048 bytes), old.png (200 days old,
        // 20,000 bytes) and a file inside a .Trash folder.
        file(".Trash/gone.jpg", JPEG, 2048, 1);
        BaseScanFragment scan = startScan(ScanType.Image);
        completed(scan);
        FilterBarBinding bar = scan.filterHelper.mBinding;
        assertEquals(View.VISIBLE, bar.filterListLayout.getVisibility());

        // Each filter button fills the shared tagFlowLayout with its options. The time filter has
        // seven: option 6, labelled Other, keeps only old.png, and option 0 brings all three back.
        bar.timeFilterButton.performClick();
        assertEquals(View.VISIBLE, bar.layoutFilterBg.getVisibility());
        assertEquals(R.drawable.icon_drop_up, shadowOf(bar.timeFilterArrow.getDrawable()).getCreatedFromResId());
        assertEquals(7, bar.tagFlowLayout.getChildCount());
        bar.tagFlowLayout.getChildAt(6).performClick();
        assertEquals(View.GONE, bar.layoutFilterBg.getVisibility());
        assertEquals(scan.getString(R.string.other), bar.timeFilterText.getText().toString());
        assertEquals(new TreeSet<>(List.of("old.png")), shown(scan));
        bar.timeFilterButton.performClick();
        bar.tagFlowLayout.getChildAt(0).performClick();
        // .Trash/gone.jpg is listed by the photo scan, so files in that folder are scanned too.
        assertEquals(new TreeSet<>(List.of(".Trash/gone.jpg", "old.png", "recent.jpg")), shown(scan));

        bar.sizeFilterButton.performClick();
        bar.tagFlowLayout.getChildAt(6).performClick();
        // Size option 6 is labelled > 10KB, and only the 20,000-byte old.png passes it; option 0
        // then clears it.
        assertEquals("> 10KB", bar.sizeFilterText.getText().toString());
        assertEquals(new TreeSet<>(List.of("old.png")), shown(scan));
        bar.sizeFilterButton.performClick();
        bar.tagFlowLayout.getChildAt(0).performClick();

        bar.typeFilterButton.performClick();
        // The type filter has five options, and option 1 leaves only the file under .Trash.
        assertEquals(5, bar.tagFlowLayout.getChildCount());
        bar.tagFlowLayout.getChildAt(1).performClick();
        assertEquals(new TreeSet<>(List.of(".Trash/gone.jpg")), shown(scan));
        bar.typeFilterButton.performClick();
        // closeFilterButton hides the panel and puts the arrow back to the drop-down image.
        bar.closeFilterButton.performClick();
        assertEquals(View.GONE, bar.layoutFilterBg.getVisibility());
        assertEquals(R.drawable.icon_drop_down, shadowOf(bar.typeFilterArrow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void imagePreviewAndRecover() throws Exception {
        File photo = file("photo.jpg", JPEG, 2048, 1);
        RestoreFolder.path = RESTORE;
        BaseScanFragment scan = startScan(ScanType.Image);
        completed(scan);
        // A row tap opens ImagePreviewFragment in the scan's child fragment manager under the tag
        // "image", showing the file's path.
        row(scan, "photo.jpg").performClick();
        idle();
        ImagePreviewFragment preview = (ImagePreviewFragment) scan.getChildFragmentManager().findFragmentByTag("image");
        assertEquals(photo.getPath(), preview.binding.pathText.getText().toString());

        // Unpaid, restore opens the buy page. After pay, the same button asks for the save path
        // and, once that is confirmed, copies the file and closes the preview when done.
        preview.binding.restoreButton.performClick();
        idle();
        assertTrue(preview.getParentFragmentManager().findFragmentByTag("dialog") instanceof BuyDialogFragment);
        pay(scan.requireActivity());
        preview.binding.restoreButton.performClick();
        confirmSavePath();
        waitFor(() -> !preview.isAdded());
        assertRestored("Image", photo);
        // The first path handed to the media scanner is the copy. The toast names RESTORE because
        // RestoreFolder.path was set to it.
        assertEquals(new File(RESTORE, "Image").listFiles()[0].getPath(), ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        assertEquals("Recovered 1 file(s) to " + RESTORE, ShadowToast.getTextOfLatestToast());
        assertEquals(1, events("Recover_Photo_Done").size());
    }

    @Test
    public void videoPreviewPlaysAndRecovers() throws Exception {
        File clip = file("clip.mp4", new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p'}, 4096, 1);
        RestoreFolder.path = RESTORE;
        BaseScanFragment scan = startScan(ScanType.Video);
        completed(scan);
        row(scan, "clip.mp4").performClick();
        idle();
        VideoPreviewFragment preview = (VideoPreviewFragment) scan.getChildFragmentManager().findFragmentByTag("video");
        // Tapping the thumbnail hides it and starts the VideoView.
        preview.binding.thumbnail.performClick();
        assertEquals(View.GONE, preview.binding.thumbnail.getVisibility());
        assertTrue(preview.binding.videoView.isPlaying());
        // After seeking to 1900 ms and 500 ms of looper time, playback has stopped, the thumbnail
        // is back and a dialog is showing; its positive button leads to the buy page.
        preview.binding.videoView.seekTo(1900);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(preview.binding.videoView.isPlaying());
        assertEquals(View.VISIBLE, preview.binding.thumbnail.getVisibility());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(preview.getParentFragmentManager().findFragmentByTag("dialog") instanceof BuyDialogFragment);
        // Calling the VideoView's error listener directly, with what set to 1, shows the
        // play_error toast.
        shadowOf(preview.binding.videoView).getOnErrorListener().onError(null, 1, 0);
        assertEquals(scan.getString(R.string.play_error), ShadowToast.getTextOfLatestToast());

        pay(scan.requireActivity());
        preview.binding.restoreButton.performClick();
        confirmSavePath();
        waitFor(() -> !preview.isAdded());
        assertRestored("Video", clip);
    }

    @Test
    public void audioPreviewPlaysAndRecovers() throws Exception {
        File song = file("song.mp3", "ID3".getBytes(), 4000, 1);
        RestoreFolder.path = RESTORE;
        BaseScanFragment scan = startScan(ScanType.Audio);
        completed(scan);
        // Registers a 10,000 ms duration with no preparation delay for the song's file URI, so the
        // shadow player can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(scan.requireContext(), Uri.parse("file://" + song.getPath())),
                new ShadowMediaPlayer.MediaInfo(10_000, 0));
        row(scan, "song.mp3").performClick();
        idle();
        AudioDialog dialog = (AudioDialog) scan.getChildFragmentManager().findFragmentByTag("audio");
        MediaPlayer player = dialog.mediaPlayer;
        dialog.binding.playButton.performClick();
        assertEquals(View.GONE, dialog.binding.playButton.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // 1100 ms of looper time makes the clock read 00:01. After another 1100 ms the player has
        // stopped and the play button is visible again.
        assertEquals("00:01", dialog.binding.currentTimeText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(dialog.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, dialog.binding.playButton.getVisibility());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(dialog.getParentFragmentManager().findFragmentByTag("dialog") instanceof BuyDialogFragment);

        // Playing again and then tapping videoView stops the player and resets it to position 0.
        dialog.binding.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        dialog.binding.videoView.performClick();
        idle();
        assertFalse(dialog.mediaPlayer.isPlaying());
        assertEquals(0, dialog.mediaPlayer.getCurrentPosition());

        pay(scan.requireActivity());
        // Where startup_buy is false a restore asks Play for a review; without the Play Store none is shown.
        scan.requireContext().getSharedPreferences("config_name", 0).edit().putBoolean("startup_buy", false).commit();
        dialog.binding.restoreButton.performClick();
        confirmSavePath();
        idle();
        assertFalse(dialog.isAdded());
        // player was captured before the restore. Its END state shows the dialog released it when
        // it closed.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertRestored("Audio", song);
        assertEquals(1, events("Recover_Audio_Done").size());
        // SHOW_REVIEW stays false in the ReviewManager preferences.
        assertFalse(scan.requireContext().getSharedPreferences("ReviewManager", 0).getBoolean("SHOW_REVIEW", false));
    }

    @Test
    public void recoverTheSelectedResults() throws Exception {
        File a = file("a.jpg", JPEG, 2048, 1), b = file("b.jpg", JPEG, 4096, 2);
        File c = file("c.jpg", JPEG, 2048, 3);
        RestoreFolder.path = RESTORE;
        BaseScanFragment scan = startScan(ScanType.Image);
        completed(scan);
        View recover = scan.getBinding().actionButton;
        recover.performClick();
        // With nothing selected, recover toasts recovered_success with a count of 0.
        assertEquals(scan.getString(R.string.recovered_success, 0), ShadowToast.getTextOfLatestToast());

        press(row(scan, "a.jpg").findViewById(R.id.checkbox));
        press(row(scan, "b.jpg").findViewById(R.id.checkbox));
        recover.performClick();
        idle();
        // Unpaid, with two rows selected, recover opens the buy page in the parent fragment
        // manager.
        assertTrue(scan.getParentFragmentManager().findFragmentByTag("dialog") instanceof BuyDialogFragment);
        pay(scan.requireActivity());
        // A selected file deleted since the scan is neither counted nor media-scanned.
        press(row(scan, "c.jpg").findViewById(R.id.checkbox));
        assertTrue(c.delete());
        recover.performClick();
        confirmSavePath();
        // Polls on the toast because the copy finishes off the main thread; only a and b are
        // counted, copied and media-scanned.
        waitFor(() -> ("Recovered 2 file(s) to " + RESTORE).equals(ShadowToast.getTextOfLatestToast()));
        assertRestored("Image", a, b);
        assertEquals(2, ShadowMediaScannerConnection.getSavedPaths().size());
    }

    @Test
    public void savePathDialogSetsAndKeepsTheFolder() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A one-element array lets the lambda record the path it receives.
        String[] chosen = {null};
        SavePathDialog.INSTANCE.showSavePathDialog(activity, path -> { chosen[0] = path; return Unit.INSTANCE; });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first radio button starts checked. Picking button 3 and dismissing without
        // confirming leaves RestoreFolder.path unchanged.
        assertTrue(((RadioButton) dialog.findViewById(R.id.radio_button1)).isChecked());
        dialog.findViewById(R.id.radio_button3).performClick();
        dialog.dismiss();
        assertEquals("/sdcard/Restore", RestoreFolder.path);

        SavePathDialog.INSTANCE.showSavePathDialog(activity, path -> { chosen[0] = path; return Unit.INSTANCE; });
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.radio_button3).performClick();
        // Confirm applies the choice: RestoreFolder.path, the callback and the RestorePathChange
        // preference all get /sdcard/Download/Restore, and the dialog closes.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("/sdcard/Download/Restore", RestoreFolder.path);
        assertEquals(RestoreFolder.path, chosen[0]);
        assertFalse(dialog.isShowing());
        assertEquals(RestoreFolder.path, PreferenceHelper.get(activity).getPreferences().getString("RestorePathChange", null));

        // Resetting the static path and then starting TabMainActivity shows the saved preference
        // being read back into RestoreFolder.path.
        RestoreFolder.path = "/sdcard/Restore";
        TabMainActivity restarted = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        assertEquals("/sdcard/Download/Restore", RestoreFolder.path);
        // Finished, so its start-up buy page cannot open during a later test.
        restarted.finish();
    }
}
