/*
 * Deletes the file of every selected item, removes those items from the fragment's list, then
 * refreshes the fragment and redraws the rows.
 */
package app.recovery2;

import android.view.View;

import java.util.ArrayList;

public final class DeleteSelectedListener implements View.OnClickListener {
    public final RecycleBinFragment fragment;

    public DeleteSelectedListener(RecycleBinFragment fragment){
        this.fragment=fragment;
    }
    @Override public void onClick(View it) {
        ArrayList<RecycleBinFragment.Item> selected = new ArrayList<>();
        for (RecycleBinFragment.Item item : fragment.items) {
            if (item.selected) {
                selected.add(item);
            }
        }
        if (!selected.isEmpty()) {
            for (RecycleBinFragment.Item item : selected) {
                // The result of delete() is not checked; the item is removed from the list below
                // either way.
                item.file.delete();
            }
        }
        // Selected items are gathered first and removed afterwards, because removing from items
        // while iterating over it would throw ConcurrentModificationException.
        fragment.items.removeAll(selected);
        fragment.refresh();
        fragment.adapter.notifyDataSetChanged();
    }
}
