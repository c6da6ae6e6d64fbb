/*
 * Click handler for an audio row in AudioScanFragment: it opens an AudioDialog for that row's
 * file, shown as a child dialog of the fragment.
 */
package app.filter2;

import android.view.View;

import com.mobile.filefinder.ui.scan.AudioDialog;
import com.mobile.filefinder.ui.scan.BaseScanFragment.ShowFileItem;

public final class OpenAudioClickListener implements View.OnClickListener {
    public final ShowFileItem $showFileItem;
    public final AudioScanFragment this$0;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShowFileItem showFileItem = this.$showFileItem;
        AudioScanFragment audioScanFragment = this.this$0;
        AudioDialog audioDialog = new AudioDialog();
        // The file is set before show(), so it is already in place when the dialog builds its
        // view.
        audioDialog.audioItem = showFileItem.fileItem;
        // The child fragment manager ties the dialog to the scan fragment's lifecycle, and the
        // dialog is tagged "audio".
        audioDialog.show(audioScanFragment.getChildFragmentManager(), "audio");
    }

    public OpenAudioClickListener(ShowFileItem showFileItem, AudioScanFragment audioScanFragment) {
        this.$showFileItem = showFileItem;
        this.this$0 = audioScanFragment;
    }
}
