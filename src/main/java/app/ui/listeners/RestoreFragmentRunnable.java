/*
 * Runs deferred work on the main tab activity, putting recoveryTab into the container when there
 * is no saved state.
 */
package app.ui.listeners;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mobile.filefinder.ui.TabMainActivity;
import com.mobispeedy.recovery.R;

/**
 * Places the recovery tab only on a fresh start.
 */
public final class RestoreFragmentRunnable implements Runnable {
	public final Bundle savedState;
	public final TabMainActivity activity;
	public RestoreFragmentRunnable(Bundle savedState, TabMainActivity activity) {
		this.savedState = savedState;
		this.activity = activity;
	}


	@Override
	public final void run() {
		Bundle bundle = this.savedState;
		TabMainActivity this_ = this.activity;
		int defaultValue = TabMainActivity.DEFAULT_VALUE;
		// A non-null bundle means the activity is being recreated, and the fragment manager
		// restores its fragments on its own, so the replace is skipped.
		if (bundle == null) {
			// No transaction is started on an activity that is already finishing.
			if (!this_.isFinishing()) {
				FragmentManager fragmentManager = this_.getSupportFragmentManager();
				fragmentManager.getClass();
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				// replace removes whatever fragment the container holds before adding recoveryTab.
				transaction.replace(R.id.container, this_.recoveryTab);
				// commitAllowingStateLoss does not throw when state has already been saved, but
				// the change may then be lost on restore.
				transaction.commitAllowingStateLoss();
			}
		}
	}
}
