/*
 * A dialog button listener that takes no action, whatever button index it is given.
 */
package app.recovery;

import android.content.DialogInterface;

import com.mobile.filefinder.ui.app.AppScanFragment;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultIndex = AppScanFragment.DEFAULT_INDEX;
    }
}
