/*
 * Marks every item in the fragment's list selected, then refreshes the fragment and redraws every
 * row. selectionMode is left unchanged.
 */
package app.recovery2;

import android.view.View;

import java.util.Iterator;

public final class SelectAllListener implements View.OnClickListener {
    public final RecycleBinFragment fragment;

    public SelectAllListener(RecycleBinFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View it) {
        Iterator<RecycleBinFragment.Item> iterator = fragment.items.iterator();
        while (iterator.hasNext()) {
            iterator.next().selected = true;
        }
        fragment.refresh();
        fragment.adapter.notifyDataSetChanged();
    }
}
