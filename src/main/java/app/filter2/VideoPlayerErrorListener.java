/*
 * MediaPlayer error handler for video playback that shows a short play_error toast, using the
 * context of the view it was given.
 */
package app.filter2;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mobispeedy.recovery.R;

public final class VideoPlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final View view;

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        View view = this.view;
        int i = VideoPreviewFragment.STATE_NONE;
        Toast.makeText(view.getContext(), R.string.play_error, Toast.LENGTH_SHORT).show();
        // Returning false marks the error as not handled, so MediaPlayer then calls its completion
        // listener, if one is set.
        return false;
    }

    public VideoPlayerErrorListener(RelativeLayout view) {
        this.view = view;
    }
}
