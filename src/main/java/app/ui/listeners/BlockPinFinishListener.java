/*
 * A click handler that closes the BlockPinActivity together with the activities below it in the
 * task that share its affinity, via finishAffinity.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import com.mobile.filefinder.ui.BlockPinActivity;

public final class BlockPinFinishListener implements View.OnClickListener {
	public final BlockPinActivity activity;
	public BlockPinFinishListener(BlockPinActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Activity blockPinActivity = this.activity;
		int defaultValue = BlockPinActivity.DEFAULT_VALUE;
		blockPinActivity.finishAffinity();
	}
}
