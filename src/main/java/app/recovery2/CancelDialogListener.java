package app.recovery2;

import android.content.DialogInterface;

/**
 * Cancel button listener for the empty-trash dialog.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Nothing to do; the dialog closes on its own.
    }
}
