/*
 * Robolectric tests of the Recovery tab inside TabMainActivity: its four scan cards and its grid
 * of recently deleted images. Each test starts a MockWebServer with one empty config answer queued
 * before the app asks, so the init request is answered at once. The start helper idles 60 ms and
 * clears the activities that the start itself launched, so getNextStartedActivity sees only what
 * the cards open. The grid test writes files into the app's external trash folder, with set sizes
 * and times, before the activity starts.
 */
package mainscreen;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.filefinder.core.ScanType;
import com.mobile.filefinder.ui.TabMainActivity;
import com.mobile.filefinder.ui.permission.PermissionFilesAccessActivity;
import com.mobile.filefinder.ui.scan.ScanMainActivity;
import com.mobispeedy.recovery.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.filter2.ImagePreviewFragment;
import app.ui.listeners.RecentDeleteView;
import app.util.DateFormatUtil;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scan cards and the recently deleted images. */
@RunWith(RobolectricTestRunner.class)
public class RecoveryTabTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void serveConfig() throws Exception {
        server.start();
        // Queued before start, unlike MainScreenTest, so the init answer goes out as soon as the
        // request arrives.
        server.enqueue(new MockResponse().setBody("{}"));
        Host.serve(server);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private static TabMainActivity start() {
        TabMainActivity activity = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        Host.idle(60);
        // Drops whatever the start launched, so the next started activity is one that a card
        // opened.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    @Test
    public void cardsAskForAccessThenOpenTheirScan() {
        Host.storageAccess(false);
        TabMainActivity activity = start();
        // Without access, a card opens the access screen and passes the scan type along;
        // card_three is the image card and logs Click_Photo.
        activity.findViewById(R.id.card_three).performClick();
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionFilesAccessActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(ScanType.Image, ask.getSerializableExtra("scanType"));
        assertTrue(Host.analytics("Click_Photo"));

        Host.storageAccess(true);
        // The cards map in order: card_three to Image, card_one to Video, card_two to Audio and
        // card_four to Doc; the last three log Click_Video, Click_Audio and Click_File.
        int[] cards = {R.id.card_three, R.id.card_one, R.id.card_two, R.id.card_four};
        ScanType[] types = {ScanType.Image, ScanType.Video, ScanType.Audio, ScanType.Doc};
        for (int i = 0; i < cards.length; i++) {
            activity.findViewById(cards[i]).performClick();
            Intent scan = shadowOf(activity).getNextStartedActivity();
            assertEquals(ScanMainActivity.class.getName(), scan.getComponent().getClassName());
            assertEquals(types[i], scan.getSerializableExtra("scanType"));
        }
        assertTrue(Host.analytics("Click_Video") && Host.analytics("Click_Audio") && Host.analytics("Click_File"));
    }

    /**
     * Writes a zero-filled file of the given length and sets its modified time; setLastModified
     * returns false on failure, and the assert turns that into a test failure.
     */
    private static File write(File dir, String name, int bytes, long time) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        assertTrue(file.setLastModified(time));
        return file;
    }

    @Test
    public void recentlyDeletedImagesFillTheGrid() throws Exception {
        Host.storageAccess(true);
        File trash = RuntimeEnvironment.getApplication().getExternalFilesDir("trash");
        trash.mkdirs();
        long now = System.currentTimeMillis();
        write(trash, "com_whatsapp_Trash_old.jpg", 2048, now - 86_400_000L);
        write(trash, "com_whatsapp_Trash_new.png", 3000, now);
        write(trash, "notes.txt", 4096, now);
        write(trash, "tiny.jpg", 100, now);

        TabMainActivity activity = start();
        RecentDeleteView grid = activity.recoveryTab.getRecentDeleteView();
        // Only the 2048- and 3000-byte images reach the grid: notes.txt and the 100-byte tiny.jpg
        // are left out.
        Host.waitFor(() -> grid.itemList.size() == 2);
        grid.startScan(); // a repeat call queues nothing
        Host.idle(100);
        assertEquals(2, grid.itemList.size());
        assertEquals(View.GONE, grid.binding.contentLayout.getVisibility());

        RecyclerView list = grid.binding.recyclerView;
        // A fixed 1080-pixel width and a height capped at 1920 let the RecyclerView lay out its
        // rows, so both items get child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        // Newest first: the file modified now comes before the one a day (86 400 000 ms) older.
        assertEquals("com_whatsapp_Trash_new.png", ((TextView) first.findViewById(R.id.text_name)).getText().toString());
        // 3000 bytes show as 2KB: 3000 / 1024 is about 2.93 and the fraction is dropped.
        assertEquals("2KB", ((TextView) first.findViewById(R.id.text_size)).getText().toString());
        // The expected day drops the milliseconds of now, for example 5 678 ms becomes 5 000,
        // matching the modified time as it is read back here.
        assertEquals(DateFormatUtil.formatDay(now / 1000 * 1000), ((TextView) first.findViewById(R.id.text_time)).getText().toString());

        // Tapping the thumbnail adds an image preview, tagged "image", in the Recovery tab's child
        // fragment manager for the tapped file's absolute path.
        first.findViewById(R.id.imageview).performClick();
        Host.idle(10);
        ImagePreviewFragment preview = (ImagePreviewFragment) activity.recoveryTab.getChildFragmentManager().findFragmentByTag("image");
        assertEquals(new File(trash, "com_whatsapp_Trash_new.png").getAbsolutePath(), preview.file.getPath());
    }
}
