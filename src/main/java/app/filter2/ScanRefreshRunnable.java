package app.filter2;

import com.mobile.filefinder.ui.scan.AudioDialog;

/**
 * Runnable for AudioDialog's handler that, when run, calls the dialog's updateProgress to refresh
 * the playback progress shown.
 */
public final class ScanRefreshRunnable implements Runnable {
    public final AudioDialog scanFragment;

    @Override // java.lang.Runnable
    public final void run() {
        AudioDialog audioDialog = this.scanFragment;
        int i = AudioDialog.DEFAULT_ZERO;
        audioDialog.updateProgress();
    }

    public ScanRefreshRunnable(AudioDialog audioDialog) {
        this.scanFragment = audioDialog;
    }
}
