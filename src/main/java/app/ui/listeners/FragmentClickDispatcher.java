/*
 * One click listener class serving two fragment types, chosen by kind. Kind 0 finishes the
 * ToolbarFragment's host activity, and any other value dismisses an AudioDialog.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.mobile.filefinder.ui.scan.AudioDialog;

public final class FragmentClickDispatcher implements View.OnClickListener {
	/**
	 * kind must match the runtime type of fragment, or the cast in onClick throws
	 * ClassCastException.
	 */
	public final int kind;
	public final Fragment fragment;
	public FragmentClickDispatcher(int kind, Fragment fragment) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0: {
				final ToolbarFragment fragment = (ToolbarFragment)this.fragment;
				int defaultFlag = ToolbarFragment.DEFAULT_FLAG;
				Activity activity = fragment.getActivity();
				// Finishing is skipped when getActivity() returns null.
				if (activity != null) {
					activity.finish();
				}

				return;
			}

			default: {
				final AudioDialog fragment = (AudioDialog)this.fragment;
				int defaultZero = AudioDialog.DEFAULT_ZERO;
				// dismiss() closes the dialog at once; the click needs no other state.
				fragment.dismiss();
				return;
			}
		}
	}
}
