/*
 * MediaPlayer error handler for audio playback that shows a short play_error toast, using the
 * context of the view it was given.
 */
package app.filter2;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mobile.filefinder.ui.scan.AudioDialog;
import com.mobispeedy.recovery.R;

public final class ScanPlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final View view;

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        View view = this.view;
        int i = AudioDialog.DEFAULT_ZERO;
        Toast.makeText(view.getContext(), R.string.play_error, Toast.LENGTH_SHORT).show();
        // Returning false marks the error as not handled, so MediaPlayer goes on to call its
        // completion listener, if one is set.
        return false;
    }

    public ScanPlayerErrorListener(RelativeLayout view) {
        this.view = view;
    }
}
