package app.filter2;

/**
 * Runnable that VideoPlayerPreparedListener posts 500 ms after preparation; when run, it calls
 * VideoPreviewFragment.updateProgress to refresh the playback display.
 */
public final class VideoRefreshRunnable implements Runnable {
    public final VideoPreviewFragment videoFragment;

    @Override // java.lang.Runnable
    public final void run() {
        VideoPreviewFragment videoPreviewFragment = this.videoFragment;
        int i = VideoPreviewFragment.STATE_NONE;
        videoPreviewFragment.updateProgress();
    }

    public VideoRefreshRunnable(VideoPreviewFragment videoPreviewFragment) {
        this.videoFragment = videoPreviewFragment;
    }
}
