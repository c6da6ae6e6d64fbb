package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.databinding.MainTabBinding;

import com.mobile.filefinder.ui.TabMainActivity;
import com.mobispeedy.recovery.R;

/**
 * Mirrors the recovery and recycle listeners, with store as the active fragment and the app tab as
 * the selected one.
 */
public final class AppTabClickListener implements View.OnClickListener {
	public final TabMainActivity activity;
	public final MainTabBinding binding;
	public AppTabClickListener(TabMainActivity activity, MainTabBinding binding) {
		this.activity = activity;
		this.binding = binding;
	}

	@Override
	public final void onClick(View view) {
		TabMainActivity this_ = this.activity;
		MainTabBinding binding = this.binding;
		int defaultValue = TabMainActivity.DEFAULT_VALUE;
		FragmentManager fragmentManager = this_.getSupportFragmentManager();
		fragmentManager.getClass();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// store is added only when isAdded() is false, so a second click skips it.
		if (!this_.store.isAdded()) {
			transaction.add(R.id.container, this_.store);
		}

		transaction.show(this_.store);
		// config and state are hidden only when isAdded() is true.
		if (this_.config.isAdded()) {
			transaction.hide(this_.config);
		}

		if (this_.state.isAdded()) {
			transaction.hide(this_.state);
		}

		// commit() comes last so every step above is included.
		transaction.commit();
		binding.iconTabRecovery.setImageResource(R.drawable.tab_recovery_nor);
		binding.iconTabApp.setImageResource(R.drawable.tab_app_high);
		binding.iconTabRecycle.setImageResource(R.drawable.tab_recycle_nor);
		TextView textView = binding.textTabRecovery;
		this_.setTabTextNormal(textView);
		TextView tabText = binding.textTabApp;
		this_.setTabTextSelected(tabText);
		tabText = binding.textTabRecycle;
		this_.setTabTextNormal(tabText);
	}
}
