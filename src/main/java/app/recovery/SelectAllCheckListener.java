/*
 * A select-all checkbox handler that sets every item in the fragment's allItems to the box's state
 * and then redraws the list.
 */
package app.recovery;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.filefinder.ui.app.AppScanFragment;
import com.mobile.filefinder.ui.scan.BaseScanFragment.ShowFileItem;

import kotlin.jvm.internal.Intrinsics;

public final class SelectAllCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final AppScanFragment owner;

    public SelectAllCheckListener(AppScanFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppScanFragment owner = this.owner;
        int defaultIndex = AppScanFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // As in ItemCheckListener, only user presses act, so setting this box from code changes no
        // item's selection.
        if (buttonView.isPressed()) {
            for (ShowFileItem item : owner.allItems) {
                item.selected = isChecked;
            }
            // A full refresh is used because every row may have changed; with no adapter attached,
            // the flags change but nothing is redrawn, and this listener never updates the
            // selected count.
            RecyclerView.Adapter adapter = owner.getBinding().recyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
