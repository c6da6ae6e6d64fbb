/*
 * Closes its owning ToolbarActivity on any click, whichever view fired it.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

public final class CloseOwnerListener implements View.OnClickListener {
	public final ToolbarActivity owner;
	public CloseOwnerListener(ToolbarActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		Activity toolbarActivity = this.owner;
		toolbarActivity.finish();
	}
}
