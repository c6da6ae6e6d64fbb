package app.filter2;

import android.view.View;

import androidx.navigation.b_2;

import com.mobispeedy.recovery.R;
import kotlin.text.j_2;
import z1.ToastUtils;

/**
 * Runs after a photo restore finishes. It re-enables the restore button and shows the success
 * message.
 */
public final class RecoverSuccessRunnable implements Runnable {
    public final ImagePreviewFragment hostFragment;
    public final View view;

    @Override // java.lang.Runnable
    public final void run() {
        ImagePreviewFragment imagePreviewFragment = this.hostFragment;
        View view = this.view;
        imagePreviewFragment.binding.restoreButton.setEnabled(true);
        // The format argument is 1 because this path restores exactly one file.
        String string = view.getContext().getString(R.string.recovered_success, 1);
        String str = b_2.a;
        // Show the real restore folder instead of the placeholder path in the message
        String message = j_2.i(string, "/sdcard/Restore", str);
        ToastUtils.show(view.getContext(), message, 1);
        if (imagePreviewFragment.n()) {
            imagePreviewFragment.W();
        }
    }

    public RecoverSuccessRunnable(ImagePreviewFragment imagePreviewFragment, View view) {
        this.hostFragment = imagePreviewFragment;
        this.view = view;
    }
}
