/*
 * Checkbox listener for one row of a scan result list: it stores the checked state in that row's
 * ShowFileItem and then asks the fragment to recount the selection.
 */
package app.filter2;

import android.widget.CompoundButton;

import com.mobile.filefinder.ui.scan.BaseScanFragment;
import com.mobile.filefinder.ui.scan.BaseScanFragment.ShowFileItem;

public final class ItemCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ShowFileItem $showFileItem;
    public final BaseScanFragment listFragment;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ShowFileItem showFileItem = this.$showFileItem;
        BaseScanFragment baseScanFragment = this.listFragment;
        int i = BaseScanFragment.defaultType;
        // isPressed() is true only for a user tap, so a state change made by code, such as a row
        // being rebound, does not overwrite the item's selected flag.
        if (compoundButton.isPressed()) {
            showFileItem.selected = isChecked;
        }
        // The count is refreshed on every change, whether it came from a tap or from code.
        baseScanFragment.updateSelectedCount();
    }

    public ItemCheckedChangeListener(ShowFileItem showFileItem, BaseScanFragment baseScanFragment) {
        this.$showFileItem = showFileItem;
        this.listFragment = baseScanFragment;
    }
}
