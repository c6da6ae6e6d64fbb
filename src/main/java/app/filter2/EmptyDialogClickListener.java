/*
 * Dialog button handler whose onClick does nothing, so a button press gets only the dialog's own
 * default handling.
 */
package app.filter2;

import android.content.DialogInterface;

import com.mobile.filefinder.ui.scan.BaseScanFragment;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int i = BaseScanFragment.defaultType;
    }
}
