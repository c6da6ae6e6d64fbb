package app.ui.listeners;

import android.os.Bundle;

import androidx.fragment.app.d0_2;

import com.mobile.filefinder.ui.TabMainActivity;
import com.mobispeedy.recovery.R;

/**
 * Places the state fragment only on a fresh start.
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
		w5.f_2.f(this_, "this$0");
		// When a saved Bundle exists, the fragment manager restores its own fragments, so adding
		// the fragment again would duplicate it.
		if (bundle == null) {
			// Skipped while the activity is finishing.
			if (!this_.isFinishing()) {
				d0_2 fragmentManager = this_.c();
				fragmentManager.getClass();
				androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
				transaction.c(R.id.container, this_.state);
				transaction.e(true);
			}
		}
	}
}
