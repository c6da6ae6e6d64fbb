package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.databinding.MainTabBinding;

import com.mobile.filefinder.ui.TabMainActivity;
import com.mobispeedy.recovery.R;

/**
 * Mirrors the other tab listeners, with config as the active fragment and the recycle tab marked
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
		// config is added only while its isAdded() is false, which avoids repeating it on later clicks.
		if (!this_.config.isAdded()) {
			transaction.add(R.id.container, this_.config);
		}

		transaction.show(this_.config);
		// state and store are hidden only when their isAdded() is true.
		if (this_.state.isAdded()) {
			transaction.hide(this_.state);
		}

		if (this_.store.isAdded()) {
			transaction.hide(this_.store);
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
