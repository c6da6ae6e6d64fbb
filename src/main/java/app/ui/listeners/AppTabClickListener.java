package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.databinding.MainTabBinding;

import com.mobile.filefinder.ui.TabMainActivity;
import com.mobispeedy.recovery.R;

/**
 * Mirrors the recovery and recycle listeners, with appTab as the active fragment and the app tab as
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
		// appTab is added only when isAdded() is false, so a second click skips it.
		if (!this_.appTab.isAdded()) {
			transaction.add(R.id.container, this_.appTab);
		}

		transaction.show(this_.appTab);
		// recycleTab and recoveryTab are hidden only when isAdded() is true.
		if (this_.recycleTab.isAdded()) {
			transaction.hide(this_.recycleTab);
		}

		if (this_.recoveryTab.isAdded()) {
			transaction.hide(this_.recoveryTab);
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
