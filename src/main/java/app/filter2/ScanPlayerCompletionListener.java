/*
 * Completion handler for AudioDialog playback: it logs the end position, rewinds the player, and
 * resets the play button, elapsed-time label and progress bar to their starting state, ready for
 * another play.
 */
package app.filter2;

import android.media.MediaPlayer;
import android.view.View;

import com.mobile.filefinder.ui.scan.AudioDialog;
import app.log.AppLog;

public final class ScanPlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioDialog scanFragment;

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        AudioDialog audioDialog = this.scanFragment;
        int i = AudioDialog.DEFAULT_ZERO;
        MediaPlayer mediaPlayer2 = audioDialog.mediaPlayer;
        // getCurrentPosition is in milliseconds, and integer division gives whole seconds, so
        // 83500 ms is logged as 83.
        AppLog.log("setOnCompletionListener " + (mediaPlayer2.getCurrentPosition() / 1000));
        MediaPlayer mediaPlayer3 = audioDialog.mediaPlayer;
        // Seeking back to 0 lets the next start begin the track from the beginning.
        mediaPlayer3.seekTo(0);
        audioDialog.binding.playButton.setVisibility(View.VISIBLE);
        audioDialog.binding.currentTimeText.setText(audioDialog.formatTime(0));
        // Progress is counted in seconds, to match the max set in ScanPlayerPreparedListener.
        audioDialog.binding.progressBar.setProgress(0);
    }

    public ScanPlayerCompletionListener(AudioDialog audioDialog) {
        this.scanFragment = audioDialog;
    }
}
