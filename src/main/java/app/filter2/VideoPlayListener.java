/*
 * Play button handler for VideoPreviewFragment: it starts the video view, schedules a progress
 * refresh 500 ms later through VideoRefreshTask, and hides the thumbnail so the video can be seen.
 */
package app.filter2;

import android.view.View;

public final class VideoPlayListener implements View.OnClickListener {
    public final VideoPreviewFragment videoFragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoPreviewFragment videoPreviewFragment = this.videoFragment;
        int i = VideoPreviewFragment.STATE_NONE;
        videoPreviewFragment.binding.videoView.start();
        videoPreviewFragment.handler.postDelayed(new VideoRefreshTask(videoPreviewFragment), 500L);
        // The thumbnail stays hidden until VideoPlayerCompletionListener shows it again at the end
        // of playback.
        videoPreviewFragment.binding.thumbnail.setVisibility(View.GONE);
    }

    public VideoPlayListener(VideoPreviewFragment videoPreviewFragment) {
        this.videoFragment = videoPreviewFragment;
    }
}
