/*
 * Runs once the video is ready. It sizes the seek bar and duration label from the video length in
 * whole seconds, shows 0 as the elapsed time, and schedules a progress refresh half a second
 * later.
 */
package app.filter2;

import android.media.MediaPlayer;

public final class VideoPlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoPreviewFragment videoFragment;

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        VideoPreviewFragment videoPreviewFragment = this.videoFragment;
        int i = VideoPreviewFragment.STATE_NONE;
        // VideoView's duration is in milliseconds, and integer division makes the seek bar count
        // seconds, so 62000 ms gives a max of 62.
        videoPreviewFragment.binding.seekBar.setMax(videoPreviewFragment.binding.videoView.getDuration() / 1000);
        videoPreviewFragment.binding.durationText.setText(videoPreviewFragment.formatTime(videoPreviewFragment.binding.videoView.getDuration() / 1000));
        videoPreviewFragment.binding.currentTimeText.setText(videoPreviewFragment.formatTime(0));
        // After 500 ms, VideoRefreshRunnable calls VideoPreviewFragment.updateProgress to begin
        // the progress updates.
        videoPreviewFragment.handler.postDelayed(new VideoRefreshRunnable(videoPreviewFragment), 500L);
    }

    public VideoPlayerPreparedListener(VideoPreviewFragment videoPreviewFragment) {
        this.videoFragment = videoPreviewFragment;
    }
}
