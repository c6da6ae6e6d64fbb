package app.filter2;

import com.mobile.filefinder.ui.scan.AudioDialog;

/**
 * Runnable that ScanPlayerPreparedListener posts 500 ms after preparation; when run, it calls
 * AudioDialog.updateProgress to refresh the playback display.
 */
public final class ScanRefreshTask implements Runnable {
    public final AudioDialog scanFragment;

    @Override // java.lang.Runnable
    public final void run() {
        AudioDialog audioDialog = this.scanFragment;
        int i = AudioDialog.DEFAULT_ZERO;
        audioDialog.updateProgress();
    }

    public ScanRefreshTask(AudioDialog audioDialog) {
        this.scanFragment = audioDialog;
    }
}
