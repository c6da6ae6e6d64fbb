package app.ui.listeners;

import android.app.Activity;
import android.view.View;

/**
 * A click handler that finishes the ToolbarActivity it was built with. The clicked view is
 * ignored.
 */
public final class CloseOwnerActivityListener implements View.OnClickListener {
	public final ToolbarActivity owner;
	public CloseOwnerActivityListener(ToolbarActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		Activity toolbarActivity = this.owner;
		toolbarActivity.finish();
	}
}
