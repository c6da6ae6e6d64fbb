package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.d0_2;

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
		w5.f_2.f(this_, "this$0");
		w5.f_2.f(binding, "$mBinding");
		d0_2 fragmentManager = this_.c();
		fragmentManager.getClass();
		androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
		// config gets b only while its n() is false, which avoids repeating it on later clicks.
		if (!this_.config.n()) {
			transaction.b(R.id.container, this_.config, (String) null, 1);
		}

		transaction.l(this_.config);
		// state and store get j only when their n() is true.
		if (this_.state.n()) {
			transaction.j(this_.state);
		}

		if (this_.store.n()) {
			transaction.j(this_.store);
		}

		// f() is called once, after all steps are queued.
		transaction.f();
		binding.iconTabRecovery.setImageResource(R.drawable.tab_recovery_nor);
		binding.iconTabApp.setImageResource(R.drawable.tab_app_nor);
		binding.iconTabRecycle.setImageResource(R.drawable.tab_recycle_high);
		TextView textView = binding.textTabRecovery;
		w5.f_2.e(textView, "mBinding.textTabRecovery");
		this_.setTabTextNormal(textView);
		TextView tabText = binding.textTabApp;
		w5.f_2.e(tabText, "mBinding.textTabApp");
		this_.setTabTextNormal(tabText);
		tabText = binding.textTabRecycle;
		w5.f_2.e(tabText, "mBinding.textTabRecycle");
		this_.setTabTextSelected(tabText);
	}
}
