/*
 * Serves as the positive button of VideoPreviewFragment's two-second buy prompt. It always closes
 * that prompt first. Then, while the preview fragment is still attached, it opens a new
 * BuyDialogFragment on the preview's parent fragment manager under the tag "dialog", marked as
 * coming from video just like the preview's own restore button.
 */
package app.filter2;

import android.content.DialogInterface;
import android.os.Bundle;

import app.billing.BuyDialogFragment;

/**
 * Dialog button handler that closes the dialog and may then open the purchase dialog.
 */
public final class VideoBuyClickListener implements DialogInterface.OnClickListener {
    public final VideoPreviewFragment videoFragment;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        VideoPreviewFragment videoPreviewFragment = this.videoFragment;
        int i = VideoPreviewFragment.STATE_NONE;
        dialogInterface.dismiss();
        // The purchase dialog opens only when this check passes. The "from" extra marks the video
        // screen as its origin.
        if (videoPreviewFragment.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("from", "From_Video");
            BuyDialogFragment buyDialogFragment = new BuyDialogFragment();
            buyDialogFragment.setArguments(bundle);
            // getParentFragmentManager throws for a detached fragment; the isAdded check above
            // keeps that from happening.
            buyDialogFragment.show(videoPreviewFragment.getParentFragmentManager(), "dialog");
        }
    }

    public VideoBuyClickListener(VideoPreviewFragment videoPreviewFragment) {
        this.videoFragment = videoPreviewFragment;
    }
}
