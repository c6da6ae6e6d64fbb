// Stand-in for com.zhy.view.flowlayout.TagAdapter (hongyang FlowLayout library, not served here),
// with the members the app's code calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    final List<T> datas;
    final Set<Integer> checked = new HashSet<>();
    TagFlowLayout owner;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    /** Makes the view of one tag. */
    public abstract View getView(FlowLayout parent, T t);

    /** Marks these positions selected and redraws the layout showing this adapter. */
    public void setSelectedList(int... poses) {
        checked.clear();
        for (int pos : poses) checked.add(pos);
        if (owner != null) owner.refresh();
    }
}
