/*
 * Robolectric tests of the two PIN screens: PinCodeActivity saves a PIN under KEY_PIN in the app
 * preferences, and BlockPinActivity compares what is typed with that stored value. Both screens
 * enable their button only at exactly four characters, show a progress bar on click and finish
 * their work in posted code, so every check that follows a click comes after a short idle.
 */
package mainscreen;

import android.view.View;
import android.widget.EditText;

import com.mobile.filefinder.ui.BlockPinActivity;
import com.mobile.filefinder.ui.PinCodeActivity;
import com.mobispeedy.recovery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.prefs.PreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Setting a PIN and unlocking with it. */
@RunWith(RobolectricTestRunner.class)
public class PinLockTest {

    /**
     * Reads the saved PIN and gives an empty string when none was stored.
     */
    private static String storedPin() {
        return PreferenceHelper.get(RuntimeEnvironment.getApplication()).getPreferences().getString("KEY_PIN", "");
    }

    @Test
    public void savePinAtExactlyFourCharacters() {
        PinCodeActivity screen = Robolectric.buildActivity(PinCodeActivity.class).setup().get();
        EditText edit = screen.findViewById(R.id.edit_text);
        View save = screen.findViewById(R.id.button_save);
        // Three characters keep Save disabled; four enable it.
        edit.setText("123");
        assertFalse(save.isEnabled());
        edit.setText("4321");
        assertTrue(save.isEnabled());

        save.performClick();
        // While the save runs, the button and the field are both disabled and the progress bar
        // shows, so no second save or edit starts.
        assertFalse(save.isEnabled() || edit.isEnabled());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.progressBar).getVisibility());
        Host.idle(10);
        assertEquals("4321", storedPin());
        assertEquals(screen.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unlockRejectsWrongPinAndAcceptsStoredOne() {
        PreferenceHelper.get(RuntimeEnvironment.getApplication()).getPreferences().edit().putString("KEY_PIN", "4321").commit();
        BlockPinActivity lock = Robolectric.buildActivity(BlockPinActivity.class).setup().get();
        EditText edit = lock.findViewById(R.id.edit_text);
        View unlock = lock.findViewById(R.id.button_unlock);
        View progress = lock.findViewById(R.id.progressBar);
        edit.setText("432");
        assertFalse(unlock.isEnabled());

        // A wrong PIN of the right length enables the button; after the idle the failure toast
        // shows, the progress bar hides again and the screen stays open for another try.
        edit.setText("1234");
        assertTrue(unlock.isEnabled());
        unlock.performClick();
        assertEquals(View.VISIBLE, progress.getVisibility());
        Host.idle(10);
        assertEquals(lock.getString(R.string.unlock_fail2), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, progress.getVisibility());
        assertFalse(lock.isFinishing());

        edit.setText("4321");
        unlock.performClick();
        Host.idle(10);
        assertTrue(lock.isFinishing());

        // The close button finishes a lock screen without any PIN typed.
        BlockPinActivity closed = Robolectric.buildActivity(BlockPinActivity.class).setup().get();
        closed.findViewById(R.id.button_close).performClick();
        assertTrue(closed.isFinishing());
    }
}
