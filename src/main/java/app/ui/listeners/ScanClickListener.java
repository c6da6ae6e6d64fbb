/*
 * A click listener for two owners chosen by kind. Kind 0 starts an image scan from the home tab
 * after a file-access check. Any other value flips a BaseScanFragment's showingResults flag. In
 * the true case it swaps in the stop icon, runs the loading animation, resets filters and flushes
 * pending items. In the false case it swaps in the start icon, stops the animation and shows the
 * filter views.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import kotlin.jvm.internal.Intrinsics;

import app.analytics.Analytics;
import app.filter2.FileFilterController;
import app.restore.StoragePermissions;

import com.mobile.filefinder.core.ScanType;
import com.mobile.filefinder.ui.scan.BaseScanFragment;
import com.mobile.filefinder.ui.scan.ScanMainActivity;
import com.mobispeedy.recovery.R;

public final class ScanClickListener implements View.OnClickListener {
	public final int kind;
	public final ToolbarFragment owner;
	/**
	 * The constructor takes owner then kind, the reverse of the other dispatchers here, so
	 * arguments must not be swapped.
	 */
	public ScanClickListener(ToolbarFragment owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0: {
				final HomeTabFragment fragment = (HomeTabFragment)this.owner;
				int defaultFlag = HomeTabFragment.DEFAULT_FLAG2;
				// The boolean result gates only the launch; the Click_Photo event below is logged
				// whether or not access was granted.
				boolean isGranted = StoragePermissions.requestFilesAccess(fragment.requireActivity(), ScanType.Image);
				if (isGranted) {
					Context context = view.getContext();
					// The new activity is started from the clicked view's context and reads the
					// scan type from the scanType extra.
					Intent intent = new Intent(context, ScanMainActivity.class);
					intent.putExtra("scanType", ScanType.Image);
					context.startActivity(intent);
				}

				Analytics.getInstance().logEvent("Click_Photo");
				return;
			}

			default: {
				final BaseScanFragment scanFragment = (BaseScanFragment)this.owner;
				int defaultType = BaseScanFragment.defaultType;
				// Flips showingResults and tests the new value. True takes the stop-icon branch and
				// false the start-icon branch.
				if (scanFragment.showingResults ^= true) {
					scanFragment.getBinding().scanStateIcon.setImageResource(R.drawable.scan_stop_normal);
					View loadingView = scanFragment.getBinding().loadingView;
					Animation loadingAnimation = scanFragment.loadingAnimation;
					if (loadingAnimation == null) {
						// A missing animation ends the click with UninitializedPropertyAccessException.
						Intrinsics.throwUninitializedPropertyAccessException("animation");
						throw null;
					} else {
						loadingView.startAnimation(loadingAnimation);
						FileFilterController filterHelper = scanFragment.filterHelper;
						if (filterHelper == null) {
							// This failure comes after the icon has changed and the animation has
							// started, so the screen is left partly switched.
							Intrinsics.throwUninitializedPropertyAccessException("mFilterHelp");
							throw null;
						} else {
							filterHelper.resetFilters();
							// Queued items are added in one addItems call and the queue is then
							// cleared, so a later toggle does not add them again.
							if (!scanFragment.pendingItems.isEmpty()) {
								scanFragment.addItems((java.util.List) scanFragment.pendingItems);
								scanFragment.pendingItems.clear();
							}

							// showScanComplete gets the fragment's finishedWhilePaused flag each
							// time this branch runs.
							scanFragment.showScanComplete(scanFragment.finishedWhilePaused);
							return;
						}
					}
				} else {
					// This branch leaves pendingItems untouched, so items queued meanwhile wait
					// for the next switch back.
					scanFragment.getBinding().scanStateIcon.setImageResource(R.drawable.scan_start_normal);
					scanFragment.getBinding().loadingView.clearAnimation();
					FileFilterController filterHelper = scanFragment.filterHelper;
					// A missing filter helper ends the click with UninitializedPropertyAccessException.
					if (filterHelper == null) {
						Intrinsics.throwUninitializedPropertyAccessException("mFilterHelp");
						throw null;
					} else {
						filterHelper.showFilterViews();
						return;
					}
				}
			}
		}
	}
}
