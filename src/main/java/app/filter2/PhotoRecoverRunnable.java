/*
 * Restores the photo shown in ImagePreviewFragment, using the fragment's own scan type, and logs a
 * done event. It then posts RecoverSuccessRunnable to the fragment's handler, so the follow-up UI
 * work runs on that handler's thread.
 */
package app.filter2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.restore.FileRestorer;
import app.restore.MediaItem;
import app.analytics.Analytics;

public final class PhotoRecoverRunnable implements Runnable {
    public final ImagePreviewFragment hostFragment;
    public final View view;

    @Override // java.lang.Runnable
    public final void run() {
        ImagePreviewFragment imagePreviewFragment = this.hostFragment;
        View view = this.view;
        MediaItem mediaItem = imagePreviewFragment.file;
        FragmentActivity activity = imagePreviewFragment.activity;
        boolean restored = FileRestorer.restoreFile(mediaItem, activity, imagePreviewFragment.scanType);
        // The done event is logged whether or not the restore succeeded.
        Analytics.getInstance().logEventWithParam("Recover_Photo_Done", "FROM", "dialog");
        // The boolean becomes a count for the message: true gives 1 and false gives 0.
        imagePreviewFragment.handler.post(new RecoverSuccessRunnable(imagePreviewFragment, view, restored ? 1 : 0));
    }

    public PhotoRecoverRunnable(ImagePreviewFragment imagePreviewFragment, View view) {
        this.hostFragment = imagePreviewFragment;
        this.view = view;
    }
}
