/** Stand-in for TagFlowLayout (com.zhy flowlayout-lib): shows one view per tag of its TagAdapter, reports tag clicks. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    private OnTagClickListener mListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        adapter.bind(this);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mListener = listener;
    }

    /**
     * Each adapter view is added bare, without the library's TagView wrapper or any selected
     * state.
     */
    void addTag(final View tag, final int position) {
        tag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onTagClick(tag, position, TagFlowLayout.this);
            }
        });
        addView(tag);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
