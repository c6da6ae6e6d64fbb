/*
 * A Runnable that calls FileFinderManager.initialize with the TabMainActivity it holds and false
 * as the second argument.
 */
package app.ui.listeners;

import app.monitor.FileFinderManager;

import com.mobile.filefinder.ui.TabMainActivity;

public final class TabMainInitRunnable implements Runnable {
	public final TabMainActivity activity;
	public TabMainInitRunnable(TabMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		TabMainActivity tmainActivity = this.activity;
		int value = TabMainActivity.DEFAULT_VALUE;
		FileFinderManager.initialize(tmainActivity, false);
	}
}
