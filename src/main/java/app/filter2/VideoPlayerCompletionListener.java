/*
 * Completion handler for video playback that shows the thumbnail again and resets the elapsed-time
 * label and the seek bar to zero.
 */
package app.filter2;

import android.media.MediaPlayer;
import android.view.View;

public final class VideoPlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoPreviewFragment videoFragment;

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        VideoPreviewFragment videoPreviewFragment = this.videoFragment;
        int i = VideoPreviewFragment.STATE_NONE;
        // Showing the thumbnail returns the view to how it looked before VideoPlayListener hid it
        // for playback.
        videoPreviewFragment.binding.thumbnail.setVisibility(View.VISIBLE);
        videoPreviewFragment.binding.currentTimeText.setText(videoPreviewFragment.formatTime(0));
        // The seek bar counts seconds, to match the max set in VideoPlayerPreparedListener.
        videoPreviewFragment.binding.seekBar.setProgress(0);
    }

    public VideoPlayerCompletionListener(VideoPreviewFragment videoPreviewFragment) {
        this.videoFragment = videoPreviewFragment;
    }
}
