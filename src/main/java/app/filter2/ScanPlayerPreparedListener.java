/*
 * Runs once the audio player is ready. It sizes the progress bar and the duration label from the
 * track length in whole seconds, shows 0 as the elapsed time, and logs the start position. It then
 * schedules the first progress refresh half a second later.
 */
package app.filter2;

import android.media.MediaPlayer;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mobile.filefinder.ui.scan.AudioDialog;
import app.log.AppLog;

public final class ScanPlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioDialog scanFragment;

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        AudioDialog audioDialog = this.scanFragment;
        int i = AudioDialog.DEFAULT_ZERO;
        ProgressBar progressBar = audioDialog.binding.progressBar;
        MediaPlayer mediaPlayer2 = audioDialog.mediaPlayer;
        // The duration in milliseconds is divided to whole seconds: a 185400 ms track gives a max
        // of 185, and a track shorter than one second gives 0.
        progressBar.setMax(mediaPlayer2.getDuration() / 1000);
        TextView textView = audioDialog.binding.durationText;
        MediaPlayer mediaPlayer3 = audioDialog.mediaPlayer;
        textView.setText(audioDialog.formatTime(mediaPlayer3.getDuration() / 1000));
        audioDialog.binding.currentTimeText.setText(audioDialog.formatTime(0));
        MediaPlayer mediaPlayer4 = audioDialog.mediaPlayer;
        AppLog.log("setOnPreparedListener " + (mediaPlayer4.getCurrentPosition() / 1000));
        // After 500 ms, ScanRefreshTask calls AudioDialog.updateProgress, which starts the
        // progress updates.
        audioDialog.handler.postDelayed(new ScanRefreshTask(audioDialog), 500L);
    }

    public ScanPlayerPreparedListener(AudioDialog audioDialog) {
        this.scanFragment = audioDialog;
    }
}
