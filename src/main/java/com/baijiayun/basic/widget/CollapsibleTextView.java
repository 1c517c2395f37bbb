/*
 * Vertical container with a content TextView and a toggle TextView beneath it, both built in code.
 * setFullString resets to the collapsed state and shows the toggle only when the laid-out text
 * runs past three lines. Each click on the toggle flips between unlimited lines and three lines,
 * and swaps the toggle's label to match.
 */
package com.baijiayun.basic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.R;

/**
 * 长文本默认只显示前几行，超出时显示“展开/收起”切换
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 3;
    private final TextView mContentTv;
    private final TextView mToggleTv;
    private boolean mExpanded;

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContentTv = new TextView(context);
        mContentTv.setTextColor(0xFF666666);
        mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(mContentTv);
        mToggleTv = new TextView(context);
        mToggleTv.setTextColor(0xFF2D8CF0);
        mToggleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mToggleTv.setVisibility(GONE);
        mToggleTv.setOnClickListener(this);
        addView(mToggleTv);
    }

    public void setFullString(String text) {
        mExpanded = false;
        // The collapsed state is restored for every new text, whatever state the previous text was
        // left in.
        mContentTv.setMaxLines(COLLAPSED_LINES);
        mContentTv.setText(text);
        mToggleTv.setText(R.string.basic_text_expand);
        mToggleTv.setVisibility(GONE);
        // 排版完成后才知道行数
        mContentTv.post(new Runnable() {
            @Override
            public void run() {
                mToggleTv.setVisibility(mContentTv.getLineCount() > COLLAPSED_LINES ? VISIBLE : GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // setFullString resets mExpanded to false, which keeps it in step with the maxLines and
        // label that method sets.
        mExpanded = !mExpanded;
        mContentTv.setMaxLines(mExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        mToggleTv.setText(mExpanded ? R.string.basic_text_collapse : R.string.basic_text_expand);
    }
}
