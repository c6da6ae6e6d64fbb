/*
 * Dialog button handler that closes its dialog, whichever button was pressed, and does nothing
 * else.
 */
package app.filter2;

import android.content.DialogInterface;

import com.mobile.filefinder.ui.scan.AudioDialog;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int i = AudioDialog.DEFAULT_ZERO;
        dialogInterface.dismiss();
    }
}
