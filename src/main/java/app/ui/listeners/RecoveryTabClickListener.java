package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.d0_2;

import app.databinding.MainTabBinding;

import com.mobile.filefinder.ui.TabMainActivity;
import com.mobispeedy.recovery.R;

/**
 * One of three mirrored tab listeners. Each marks only its own tab as high or selected and the
 * other two as normal, so keep the three in step.
 */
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
		w5.f_2.f(tabActivity, "this$0");
		w5.f_2.f(tabBinding, "$mBinding");
		d0_2 fragmentManager = tabActivity.c();
		fragmentManager.getClass();
		androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
		// b runs only while state.n() is false, so repeated clicks do not repeat it.
		if (!tabActivity.state.n()) {
			fragmentTransaction.b(R.id.container, tabActivity.state, null, 1);
		}

		fragmentTransaction.l(tabActivity.state);
		// Each of the other two fragments gets j only when its n() is true.
		if (tabActivity.config.n()) {
			fragmentTransaction.j(tabActivity.config);
		}

		if (tabActivity.store.n()) {
			fragmentTransaction.j(tabActivity.store);
		}

		// All steps are queued before f() is called.
		fragmentTransaction.f();
		tabBinding.iconTabRecovery.setImageResource(R.drawable.tab_recovery_high);
		tabBinding.iconTabRecycle.setImageResource(R.drawable.tab_recycle_nor);
		tabBinding.iconTabApp.setImageResource(R.drawable.tab_app_nor);
		TextView textView = tabBinding.textTabRecovery;
		w5.f_2.e(textView, "mBinding.textTabRecovery");
		tabActivity.setTabTextSelected(textView);
		textView = tabBinding.textTabRecycle;
		w5.f_2.e(textView, "mBinding.textTabRecycle");
		tabActivity.setTabTextNormal(textView);
		textView = tabBinding.textTabApp;
		w5.f_2.e(textView, "mBinding.textTabApp");
		tabActivity.setTabTextNormal(textView);
	}
}
