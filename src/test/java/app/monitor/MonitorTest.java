/*
 * Checks the app's background start-up under Robolectric. Opening the main screen and letting its
 * one-second init run starts KeepService. Once all-files access is granted, the monitors copy
 * media files of a known type from an app's media folder into the trash folder, and post sticky
 * HermesEvent add and delete events for files under /sdcard. FileFinderManager's private static
 * initialized flag is reset by reflection, and the files written here are removed after each test.
 */
package app.monitor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.recovery2.RecycleBinTest;
import app.util.KeepServiceState;

import com.mobile.common.bean.HermesEvent;
import com.mobile.filefinder.keepalive.KeepService;
import com.mobile.filefinder.ui.TabMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import xiaofei.library.hermeseventbus.HermesEventBus;

/** Background monitoring: the main screen's 1 s init starts the keep-alive service and, with storage access, the monitors. */
@RunWith(RobolectricTestRunner.class)
public class MonitorTest {
    private final List<File> made = new ArrayList<>();
    /**
     * Built during the test once the service is needed; cleanUp destroys it.
     */
    private ServiceController<KeepService> keep;

    @After
    public void cleanUp() throws Exception {
        // Back to a fresh process's state for the tests that follow: no service, not initialized.
        keep.destroy();
        // initialized is static, so null is passed as the receiver.
        initialized().setBoolean(null, false);
        // Only the files made here go, then any folder they leave empty.
        for (File file : made) {
            file.delete();
            // The loop has no body and climbs parents only while delete succeeds. File.delete
            // fails on a folder that still has entries, so the climb stops at the first folder
            // still in use.
            for (File dir = file.getParentFile(); dir != null && dir.delete(); dir = dir.getParentFile()) {
            }
        }
    }

    /**
     * Creates any missing parents, writes text in the default charset and records the file for
     * cleanUp.
     */
    private File write(String path, String text) throws Exception {
        File file = new File(path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
        made.add(file);
        return file;
    }

    /** Starts the app and lets its 1 s init run. */
    private static void startApp() {
        Robolectric.buildActivity(TabMainActivity.class).setup();
        // Advancing the main looper by 1100 ms runs tasks posted with a delay of up to one second,
        // such as the init, with 100 ms to spare.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 times at 20 ms, about 5 s, because the monitors work on other threads.
        // The final assert fails the test if the condition still does not hold.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean posted(String action, Object data) {
        // Only the latest sticky event is seen, so each later post replaces the one before, and
        // the caller must wait for each event in turn.
        HermesEvent event = HermesEventBus.getDefault().getStickyEvent(HermesEvent.class);
        return event != null && event.getAction().equals(action) && event.getData().equals(data);
    }

    private static Field initialized() throws Exception {
        Field initialized = FileFinderManager.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        return initialized;
    }

    @Test
    public void startsKeepServiceThenMonitorsOnceStorageAccessIsGiven() throws Exception {
        // A fresh process: not initialized, no service running.
        Field initialized = initialized();
        initialized.setBoolean(null, false);
        // KeepServiceState is a shared singleton, so clearing running makes the next start treat
        // the service as stopped.
        KeepServiceState.INSTANCE.setRunning(false);
        Application app = RuntimeEnvironment.getApplication();
        File media = write("/sdcard/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/IMG_monitor.jpg", "jpeg");
        write("/sdcard/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/monitor.zzz", "other");
        // The expected copy name is the package with its dots turned into underscores, then
        // "_Trash_", then the original file name.
        File copy = new File(app.getExternalFilesDir("trash"), "com_whatsapp_w4b_Trash_IMG_monitor.jpg");

        // Without storage access only the keep-alive service starts; a later start can retry.
        RecycleBinTest.allFilesAccess(false);
        startApp();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(KeepService.class.getName(), service.getComponent().getClassName());
        assertFalse(initialized.getBoolean(null));

        // Creating the service marks it running and puts it in the foreground with a notification.
        // The running mark is what stops the second start from requesting it again.
        keep = Robolectric.buildService(KeepService.class).create();
        assertTrue(KeepServiceState.isRunning());
        assertNotNull(shadowOf(keep.get()).getLastForegroundNotification());

        // With access the service is not started twice; the trash folder gets a copy of the app's
        // media file of a known type and the scan root is watched.
        RecycleBinTest.allFilesAccess(true);
        startApp();
        // null means no further start request was queued.
        assertNull(shadowOf(app).getNextStartedService());
        // The copy is made off the main thread, so the test waits until its length matches before
        // comparing bytes.
        waitFor(() -> copy.length() == media.length());
        assertArrayEquals(Files.readAllBytes(media.toPath()), Files.readAllBytes(copy.toPath()));
        // A .zzz file is not of a known type and gets no trash copy.
        assertFalse(new File(copy.getParentFile(), "com_whatsapp_w4b_Trash_monitor.zzz").exists());

        File added = write("/sdcard/monitor_added.jpg", "jpeg");
        // The add event carries a one-element list with the path and targets "Service00". The
        // delete event below carries the bare path with an empty target.
        waitFor(() -> posted("ActionAdd", Collections.singletonList(added.getPath())));
        assertEquals("Service00", HermesEventBus.getDefault().getStickyEvent(HermesEvent.class).getTarget());
        added.delete();
        waitFor(() -> posted("ActionDelete", added.getPath()));
        assertEquals("", HermesEventBus.getDefault().getStickyEvent(HermesEvent.class).getTarget());
        // Drains the main looper so nothing the monitors posted is left for the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
