package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.databinding.MainTabBinding;

import com.mobile.filefinder.ui.TabMainActivity;
import com.mobispeedy.recovery.R;

/**
 * Mirrors the other tab listeners, with recycleTab as the active fragment and the recycle tab marked
 * high and selected.
 */
public final class RecycleTabClickListener implements View.OnClickListener {
	public final TabMainActivity activity;
	public final MainTabBinding binding;

	public RecycleTabClickListener(TabMainActivity activity, MainTabBinding binding) {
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
		// recycleTab is added only while its isAdded() is false, which avoids repeating it on later clicks.
		if (!this_.recycleTab.isAdded()) {
			transaction.add(R.id.container, this_.recycleTab);
		}

		transaction.show(this_.recycleTab);
		// recoveryTab and appTab are hidden only when their isAdded() is true.
		if (this_.recoveryTab.isAdded()) {
			transaction.hide(this_.recoveryTab);
		}

		if (this_.appTab.isAdded()) {
			transaction.hide(this_.appTab);
		}

		// commit() is called once, after all steps are queued.
		transaction.commit();
		binding.iconTabRecovery.setImageResource(R.drawable.tab_recovery_nor);
		binding.iconTabApp.setImageResource(R.drawable.tab_app_nor);
		binding.iconTabRecycle.setImageResource(R.drawable.tab_recycle_high);
		TextView textView = binding.textTabRecovery;
		this_.setTabTextNormal(textView);
		TextView tabText = binding.textTabApp;
		this_.setTabTextNormal(tabText);
		tabText = binding.textTabRecycle;
		this_.setTabTextSelected(tabText);
	}
}
