/*
 * Leaves selection mode and clears the selected flag on every item, then refreshes the fragment
 * and redraws every row through the adapter.
 */
package app.recovery2;

import android.view.View;

import java.util.Iterator;

public final class DeselectAllListener implements View.OnClickListener {
    public final RecycleBinFragment fragment;

    public DeselectAllListener(RecycleBinFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View it) {
        fragment.selectionMode = false;
        Iterator<RecycleBinFragment.Item> iterator = fragment.items.iterator();
        while (iterator.hasNext()) {
            iterator.next().selected = false;
        }
        fragment.refresh();
        fragment.adapter.notifyDataSetChanged();
    }
}
