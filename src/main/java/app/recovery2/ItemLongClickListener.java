/*
 * A long press enters selection mode and marks the pressed item selected, then redraws that row
 * and refreshes the fragment.
 */
package app.recovery2;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final RecycleBinFragment fragment;
    public final RecycleBinFragment.Item item;
    public final RecycleBinFragment.ItemHolder holder;

    public ItemLongClickListener(RecycleBinFragment fragment, RecycleBinFragment.Item item, RecycleBinFragment.ItemHolder holder) {
        this.fragment = fragment;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        fragment.selectionMode=true;
        item.selected=true;
        holder.showSelection();
        fragment.refresh();
        // Returning true consumes the long press, so the view does not also deliver a normal click
        // for it.
        return true;
    }
}
