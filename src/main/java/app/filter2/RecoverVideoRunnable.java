/*
 * Restores the video shown in VideoPreviewFragment and logs a done event. It then posts
 * RecoverVideoSuccessRunnable to the fragment's handler, passing 1 if the copy succeeded or 0 if
 * it failed.
 */
package app.filter2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mobile.filefinder.core.ScanType;
import app.restore.FileRestorer;
import app.restore.MediaItem;
import app.analytics.Analytics;

public final class RecoverVideoRunnable implements Runnable {
    public final VideoPreviewFragment videoFragment;
    public final View view;

    @Override // java.lang.Runnable
    public final void run() {
        VideoPreviewFragment videoPreviewFragment = this.videoFragment;
        View view = this.view;
        MediaItem mediaItem = videoPreviewFragment.file;
        FragmentActivity activity = videoPreviewFragment.activity;
        // Unlike the photo path, which reads the scan type from its fragment, this always passes
        // ScanType.Video.
        boolean restored = FileRestorer.restoreFile(mediaItem, activity, ScanType.Video);
        // The done event is logged after every attempt, whether it succeeded or failed.
        Analytics.getInstance().logEventWithParam("Recover_Video_Done", "FROM", "dialog");
        // The count reaches the success message: for example, a failed copy gives false, and the
        // message then shows 0.
        videoPreviewFragment.handler.post(new RecoverVideoSuccessRunnable(videoPreviewFragment, view, restored ? 1 : 0));
    }

    public RecoverVideoRunnable(VideoPreviewFragment videoPreviewFragment, View view) {
        this.videoFragment = videoPreviewFragment;
        this.view = view;
    }
}
