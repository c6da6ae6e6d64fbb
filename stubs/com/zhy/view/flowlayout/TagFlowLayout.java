// Stand-in for com.zhy.view.flowlayout.TagFlowLayout (hongyang FlowLayout library, not served
// here): lays out the adapter's tag views in rows, keeps the selection (one tag at a time, as the
// app's filter panels use it; a tap on the selected tag clears it) and reports it to its
// OnSelectListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter adapter;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.owner = this;
        refresh();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    @SuppressWarnings("unchecked")
    void refresh() {
        removeAllViews();
        for (int i = 0; i < adapter.datas.size(); i++) {
            View tag = adapter.getView(this, adapter.datas.get(i));
            final int pos = i;
            tag.setSelected(adapter.checked.contains(pos));
            tag.setOnClickListener(v -> select(pos));
            addView(tag);
        }
    }

    /**
     * Selection here always acts like the library's setMaxSelectCount(1); the library's default
     * count of -1 lets any number of tags stay selected at once.
     */
    private void select(int pos) {
        boolean was = adapter.checked.contains(pos);
        adapter.checked.clear();
        if (!was) adapter.checked.add(pos);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(adapter.checked.contains(i));
        if (onSelectListener != null) onSelectListener.onSelected(new HashSet<>(adapter.checked));
    }
}
