package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.d0_2;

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
		w5.f_2.f(this_, "this$0");
		w5.f_2.f(binding, "$mBinding");
		d0_2 fragmentManager = this_.c();
		fragmentManager.getClass();
		androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
		// store gets b only when its n() is false, so a second click skips it.
		if (!this_.store.n()) {
			transaction.b(R.id.container, this_.store, null, 1);
		}

		transaction.l(this_.store);
		// config and state get j only when their n() is true.
		if (this_.config.n()) {
			transaction.j(this_.config);
		}

		if (this_.state.n()) {
			transaction.j(this_.state);
		}

		// f() comes last so every step above is included.
		transaction.f();
		binding.iconTabRecovery.setImageResource(R.drawable.tab_recovery_nor);
		binding.iconTabApp.setImageResource(R.drawable.tab_app_high);
		binding.iconTabRecycle.setImageResource(R.drawable.tab_recycle_nor);
		TextView textView = binding.textTabRecovery;
		w5.f_2.e(textView, "mBinding.textTabRecovery");
		this_.setTabTextNormal(textView);
		TextView tabText = binding.textTabApp;
		w5.f_2.e(tabText, "mBinding.textTabApp");
		this_.setTabTextSelected(tabText);
		tabText = binding.textTabRecycle;
		w5.f_2.e(tabText, "mBinding.textTabRecycle");
		this_.setTabTextNormal(tabText);
	}
}
