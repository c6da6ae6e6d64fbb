/*
 * Switches the main tab screen to the recovery tab. In a single fragment transaction it adds
 * recoveryTab if needed, shows it and hides the recycle and app fragments. It then marks the
 * recovery icon and label as selected and the other two as normal. The activity owns all three
 * fragment instances, so repeated clicks reuse them.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.databinding.MainTabBinding;

import com.mobile.filefinder.ui.TabMainActivity;
import com.mobispeedy.recovery.R;

public final class RecoveryTabClickListener implements View.OnClickListener {
	public final TabMainActivity activity;
	public final MainTabBinding binding;
	public RecoveryTabClickListener(TabMainActivity activity, MainTabBinding binding) {
		this.activity = activity;
		this.binding = binding;
	}

	@Override
	public final void onClick(View view) {
		TabMainActivity tabActivity = this.activity;
		MainTabBinding tabBinding = this.binding;
		int defaultValue = TabMainActivity.DEFAULT_VALUE;
		FragmentManager fragmentManager = tabActivity.getSupportFragmentManager();
		fragmentManager.getClass();
		// Show and hide only toggle visibility, so fragments that are hidden keep their views and
		// state for the next switch back.
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// add runs only while recoveryTab.isAdded() is false, so repeated clicks do not repeat it.
		if (!tabActivity.recoveryTab.isAdded()) {
			fragmentTransaction.add(R.id.container, tabActivity.recoveryTab);
		}

		fragmentTransaction.show(tabActivity.recoveryTab);
		// Each of the other two fragments is hidden only when its isAdded() is true.
		if (tabActivity.recycleTab.isAdded()) {
			fragmentTransaction.hide(tabActivity.recycleTab);
		}

		if (tabActivity.appTab.isAdded()) {
			fragmentTransaction.hide(tabActivity.appTab);
		}

		// All steps are queued before commit() is called.
		fragmentTransaction.commit();
		// commit() only schedules the transaction, so these icon and text updates can take effect
		// before the fragments actually swap. The three calls must together leave exactly one tab
		// marked high.
		tabBinding.iconTabRecovery.setImageResource(R.drawable.tab_recovery_high);
		tabBinding.iconTabRecycle.setImageResource(R.drawable.tab_recycle_nor);
		tabBinding.iconTabApp.setImageResource(R.drawable.tab_app_nor);
		TextView textView = tabBinding.textTabRecovery;
		// The selected and normal text styles come from the activity, so all three tab listeners
		// share one look.
		tabActivity.setTabTextSelected(textView);
		textView = tabBinding.textTabRecycle;
		tabActivity.setTabTextNormal(textView);
		textView = tabBinding.textTabApp;
		tabActivity.setTabTextNormal(textView);
	}
}
