package app.recovery;

import android.view.View;
import android.view.animation.Animation;

import com.mobispeedy.recovery.R;
import com.mobile.filefinder.ui.app.AppScanFragment;

import app.filter2.FileFilterController;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pause/resume toggle. The showingResults flag it flips decides whether ScanResultsUpdater shows or
 * buffers results.
 */
public final class ScanToggleClickListener implements View.OnClickListener {

    public final AppScanFragment owner;

    public ScanToggleClickListener(AppScanFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        AppScanFragment owner = this.owner;
        int defaultIndex = AppScanFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Flip first, because both branches act on the new value.
        owner.showingResults = !owner.showingResults;
        if (owner.showingResults) {
            owner.getBinding().scanButton.setImageResource(R.drawable.scan_stop_normal);
            View view = owner.getBinding().scanningView;
            // animation and mFilterHelp must be set before the first click, or an
            // exception naming the property is thrown.
            Animation animation = owner.animation;
            if (animation == null) {
                Intrinsics.throwUninitializedPropertyAccessException("animation");
                throw null;
            }
            view.startAnimation(animation);
            FileFilterController filterHelper = owner.mFilterHelp;
            if (filterHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mFilterHelp");
                throw null;
            }
            filterHelper.resetFilters();
            // Flush results collected while paused
            if (!owner.spareList.isEmpty()) {
                owner.addItems(owner.spareList);
                // Clear after adding, so the next resume does not add the same items twice.
                owner.spareList.clear();
            }
            // Passes the flag set while paused. This listener never resets finishedWhilePaused, so
            // later resumes pass it again.
            owner.showScanComplete(owner.finishedWhilePaused);
        } else {
            // Pausing stops the animation and shows the filter views. Resuming resets the filters
            // instead.
            owner.getBinding().scanButton.setImageResource(R.drawable.scan_start_normal);
            owner.getBinding().scanningView.clearAnimation();
            FileFilterController filterHelper = owner.mFilterHelp;
            if (filterHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mFilterHelp");
                throw null;
            }
            filterHelper.showFilterViews();
        }
    }
}
