/*
 * Shows a BuyDialogFragment on the held activity, with a "from" argument set to "From_Start".
 */
package app.ui.listeners;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.billing.BuyDialogFragment;

import com.mobile.filefinder.ui.TabMainActivity;

public final class StartDialogRunnable implements Runnable {
	public final TabMainActivity activity;
	public StartDialogRunnable(TabMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		FragmentActivity act = this.activity;
		// Any Exception from building or showing the dialog, such as showing after state is saved,
		// is only printed and not rethrown to the runner.
		try {
			int defaultFlag = BuyDialogFragment.DEFAULT_FLAG;
			Bundle args = new Bundle();
			args.putString("from", "From_Start");
			BuyDialogFragment dialog = new BuyDialogFragment();
			dialog.setArguments(args);
			dialog.show(act.getSupportFragmentManager(), "dialog");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
