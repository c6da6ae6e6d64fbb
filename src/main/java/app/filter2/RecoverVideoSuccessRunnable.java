package app.filter2;

import android.view.View;
import android.widget.Toast;

import app.restore.RestoreFolder;

import com.mobispeedy.recovery.R;
import app.util.ToastHelper;

/**
 * Runs after a video restore finishes. It hides the progress bar, re-enables the restore button and
 * shows the success message.
 */
public final class RecoverVideoSuccessRunnable implements Runnable {
    public final VideoPreviewFragment videoFragment;
    public final View view;
    public final int restoredCount;

    @Override // java.lang.Runnable
    public final void run() {
        VideoPreviewFragment videoPreviewFragment = this.videoFragment;
        View view = this.view;
        videoPreviewFragment.binding.progressBar.setVisibility(View.GONE);
        videoPreviewFragment.binding.restoreButton.setEnabled(true);
        // 1 when this path's one file was copied, else 0.
        String string = view.getContext().getString(R.string.recovered_success, restoredCount);
        // Show the real restore folder instead of the placeholder path in the message
        String message = string.replace("/sdcard/Restore", RestoreFolder.path);
        ToastHelper.show(view.getContext(), message, Toast.LENGTH_LONG);
        if (videoPreviewFragment.isAdded()) {
            videoPreviewFragment.dismiss();
        }
    }

    public RecoverVideoSuccessRunnable(VideoPreviewFragment videoPreviewFragment, View view, int restoredCount) {
        this.videoFragment = videoPreviewFragment;
        this.view = view;
        this.restoredCount = restoredCount;
    }
}
