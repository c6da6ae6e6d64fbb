/*
 * Closes the pressed dialog, then opens the purchase page over the AudioDialog it was built with,
 * marked as coming from audio. The AudioDialog is held from construction rather than looked up, so
 * the purchase page can only open while that same fragment stays attached.
 */
package app.filter2;

import android.content.DialogInterface;
import android.os.Bundle;

import com.mobile.filefinder.ui.scan.AudioDialog;
import app.billing.BuyDialogFragment;

/**
 * Dialog button handler that closes the dialog and may then open the purchase dialog.
 */
public final class AudioBuyClickListener implements DialogInterface.OnClickListener {
    public final AudioDialog scanFragment;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        AudioDialog audioDialog = this.scanFragment;
        int i = AudioDialog.DEFAULT_ZERO;
        dialogInterface.dismiss();
        // The purchase dialog opens only when this check passes. The "from" extra marks the audio
        // screen as its origin.
        if (audioDialog.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("from", "From_Audio");
            BuyDialogFragment buyDialogFragment = new BuyDialogFragment();
            buyDialogFragment.setArguments(bundle);
            // getParentFragmentManager throws for a fragment that is not attached, which is why
            // the isAdded check guards this call.
            buyDialogFragment.show(audioDialog.getParentFragmentManager(), "dialog");
        }
    }

    public AudioBuyClickListener(AudioDialog audioDialog) {
        this.scanFragment = audioDialog;
    }
}
