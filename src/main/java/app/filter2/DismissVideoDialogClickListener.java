/*
 * Dialog button handler that dismisses its dialog for any pressed button; it does nothing else and
 * keeps no state.
 */
package app.filter2;

import android.content.DialogInterface;

public final class DismissVideoDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int i = VideoPreviewFragment.STATE_NONE;
        dialogInterface.dismiss();
    }
}
