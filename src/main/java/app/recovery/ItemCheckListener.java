/*
 * Keeps one file row's selection flag in step with its checkbox, then has the fragment recount the
 * selected items.
 */
package app.recovery;

import android.widget.CompoundButton;

import com.mobile.filefinder.ui.app.AppScanFragment;
import com.mobile.filefinder.ui.scan.BaseScanFragment.ShowFileItem;

import kotlin.jvm.internal.Intrinsics;

public final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ShowFileItem item;

    public final AppScanFragment owner;

    public ItemCheckListener(ShowFileItem item, AppScanFragment owner) {
        this.item = item;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ShowFileItem showFileItem = this.item;
        AppScanFragment owner = this.owner;
        int defaultIndex = AppScanFragment.DEFAULT_INDEX;

        Intrinsics.checkNotNullParameter(showFileItem, "$showFileItem");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Only a change the user makes by pressing the box is written to the item, so a change
        // made from code leaves selected as it was, but the count is refreshed in both cases.
        if (buttonView.isPressed()) {
            showFileItem.selected = isChecked;
        }
        owner.updateSelectedCount();
    }
}
