package app.filter2;

/**
 * Runnable that VideoPlayListener posts 500 ms after playback starts; when run, it calls
 * VideoPreviewFragment.updateProgress to refresh the playback display.
 */
public final class VideoRefreshTask implements Runnable {
    public final VideoPreviewFragment videoFragment;

    @Override // java.lang.Runnable
    public final void run() {
        VideoPreviewFragment videoPreviewFragment = this.videoFragment;
        int i = VideoPreviewFragment.STATE_NONE;
        videoPreviewFragment.updateProgress();
    }

    public VideoRefreshTask(VideoPreviewFragment videoPreviewFragment) {
        this.videoFragment = videoPreviewFragment;
    }
}
