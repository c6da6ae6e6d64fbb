/*
 * Finishes a photo restore on the preview fragment's handler. It re-enables the restore button,
 * shows a long toast with the restored count and the real restore folder, and closes the preview
 * if it is still attached.
 */
package app.filter2;

import android.view.View;
import android.widget.Toast;

import app.restore.RestoreFolder;

import com.mobispeedy.recovery.R;
import app.util.ToastHelper;

public final class RecoverSuccessRunnable implements Runnable {
    public final ImagePreviewFragment hostFragment;
    public final View view;
    public final int restoredCount;

    @Override // java.lang.Runnable
    public final void run() {
        ImagePreviewFragment imagePreviewFragment = this.hostFragment;
        View view = this.view;
        // The button is re-enabled in every case, including a count of 0, so the restore can be
        // tried again.
        imagePreviewFragment.binding.restoreButton.setEnabled(true);
        // 1 when this path's one file was copied, else 0.
        String string = view.getContext().getString(R.string.recovered_success, restoredCount);
        // Show the real restore folder instead of the placeholder path in the message
        String message = string.replace("/sdcard/Restore", RestoreFolder.path);
        ToastHelper.show(view.getContext(), message, Toast.LENGTH_LONG);
        // isAdded() guards dismiss(), because the preview may already have been closed by the time
        // this runs.
        if (imagePreviewFragment.isAdded()) {
            imagePreviewFragment.dismiss();
        }
    }

    public RecoverSuccessRunnable(ImagePreviewFragment imagePreviewFragment, View view, int restoredCount) {
        this.hostFragment = imagePreviewFragment;
        this.view = view;
        this.restoredCount = restoredCount;
    }
}
