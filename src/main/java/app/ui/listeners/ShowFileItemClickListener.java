/*
 * A click listener with two modes chosen by kind. Kind 0 opens an image preview dialog for a
 * ShowFileItem inside the RecentDeleteView's home fragment. Any other value passes the owner, arg1
 * as a View and the clicked view to AudioDialog.onRecoverClick.
 */
package app.ui.listeners;

import android.view.View;

import app.filter2.ImagePreviewFragment;

import com.mobile.filefinder.ui.scan.AudioDialog;
import com.mobile.filefinder.ui.scan.BaseScanFragment;

public final class ShowFileItemClickListener implements View.OnClickListener {
	public final int kind;
	public final Object owner;
	/**
	 * arg1 is a RecentDeleteView for kind 0 and a View otherwise; a mismatch fails at the cast.
	 */
	public final Object arg1;
	public ShowFileItemClickListener(int kind, Object owner, Object arg1) {
		this.kind = kind;
		this.owner = owner;
		this.arg1 = arg1;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
		    case 0: {
				final BaseScanFragment.ShowFileItem showFileItem = (BaseScanFragment.ShowFileItem)this.owner;
				final RecentDeleteView recentView = (RecentDeleteView)arg1;
				// Each click builds a new preview fragment and sets its file before show is called.
				ImagePreviewFragment preview = new ImagePreviewFragment();
				preview.file = showFileItem.fileItem;
				// The home fragment's child fragment manager hosts the dialog, so the preview is
				// tied to that fragment's lifecycle. It is tagged "image".
				preview.show(recentView.homeFragment.getChildFragmentManager(), "image");
				return;
			}

			default: {
				AudioDialog.onRecoverClick((AudioDialog) owner, (View) arg1, view);
				break;
			}
		}
	}
}
