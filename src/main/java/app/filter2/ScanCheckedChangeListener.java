/*
 * Select-all checkbox for a scan list: on a user tap it sets every item in the fragment's itemList
 * to the new checked state, then redraws the whole RecyclerView.
 */
package app.filter2;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.filefinder.ui.scan.BaseScanFragment;
import com.mobile.filefinder.ui.scan.BaseScanFragment.ShowFileItem;

public final class ScanCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final BaseScanFragment listFragment;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        BaseScanFragment baseScanFragment = this.listFragment;
        int i = BaseScanFragment.defaultType;
        // Only react to user taps, not to programmatic state changes
        if (compoundButton.isPressed()) {
            // Every item gets the same value, so checking selects all items and unchecking clears
            // them; an empty list changes nothing.
            for (ShowFileItem showFileItem : baseScanFragment.itemList) {
                showFileItem.selected = isChecked;
            }
            RecyclerView.Adapter adapter = baseScanFragment.getBinding().recyclerView.getAdapter();
            if (adapter != null) {
                // A full notifyDataSetChanged rebinds every row so each row checkbox shows the new
                // state; it is skipped when no adapter is attached.
                adapter.notifyDataSetChanged();
            }
        }
    }

    public ScanCheckedChangeListener(BaseScanFragment baseScanFragment) {
        this.listFragment = baseScanFragment;
    }
}
