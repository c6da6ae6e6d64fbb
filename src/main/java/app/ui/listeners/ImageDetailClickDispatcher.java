/*
 * A shared click listener that routes by kind over three owner types. Kind 0 asks for all-files
 * access through a RecentDeleteView's host, kind 1 stops an AudioDialog's playback and resets its
 * controls, and any other value finishes an ImageDetailActivity.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.restore.StoragePermissions;

import com.mobile.filefinder.ui.scan.AudioDialog;
import com.mobile.filefinder.ui.scan.detail.ImageDetailActivity;

public final class ImageDetailClickDispatcher implements View.OnClickListener {
	public final int kind;
	public final Object owner;
	public ImageDetailClickDispatcher(int kind, Object owner) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		switch (this.kind) {
		    case 0: {
				final RecentDeleteView recentView = (RecentDeleteView)this.owner;
				FragmentActivity activity = recentView.host;
				// No request is made when the view has no host activity.
				if (activity != null) {
					StoragePermissions.requestAllFilesAccess(activity);
				}
				return;
			}
		    case 1: {
				final AudioDialog dialog = (AudioDialog)this.owner;
				int defaultZero = AudioDialog.DEFAULT_ZERO;
				// The dialog changes only while playing. Pausing and seeking to 0 amounts to a
				// stop, and the play button, time text and seek bar are then put back to the
				// start.
				if (dialog.mediaPlayer.isPlaying()) {
					dialog.mediaPlayer.pause();
					dialog.mediaPlayer.seekTo(0);
					dialog.binding.playButton.setVisibility(View.VISIBLE);
					dialog.binding.timeText.setText(dialog.formatTime(0));
					dialog.binding.seekBar.setProgress(0);
				}
				return;
			}
			default: {
				final Activity activity = (ImageDetailActivity)this.owner;
				int defaultValue = ImageDetailActivity.DEFAULT_VALUE;
				activity.finish();
				break;
			}
		}
	}
}
