/** Stand-in for TagAdapter (com.zhy flowlayout-lib): builds the tag views of a TagFlowLayout from its list. */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> mData;
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> data) {
        mData = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the tags from the list, which may have changed since. */
    public void notifyDataChanged() {
        if (mLayout != null) bind(mLayout);
    }

    void bind(TagFlowLayout layout) {
        mLayout = layout;
        layout.removeAllViews();
        for (int i = 0; i < mData.size(); i++) {
            layout.addTag(getView(layout, i, mData.get(i)), i);
        }
    }
}
