/*
 * ViewGroup that places children in rows and starts a new row when the next child would pass the
 * available width. onMeasure and onLayout walk the children in the same order, skip GONE ones and
 * apply the same wrap test. Both use 10 dp between items and 7 dp between rows. onMeasure also
 * records the row count for getLines. Child margins are honoured because every child is given
 * MarginLayoutParams.
 */
package com.baijiayun.basic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.baijiayun.basic.utils.DensityUtil;

/**
 * 流式布局：子 view 从左到右排列，一行放不下时换行
 */
public class FlowLayout extends ViewGroup {
    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;
    private int mLines;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHorizontalSpacing = DensityUtil.dp2px(10);
        mVerticalSpacing = DensityUtil.dp2px(7);
    }

    /**
     * 最近一次测量得到的行数
     */
    public int getLines() {
        return mLines;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width means no limit, so every child stays on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, width = 0, height = 0, lines = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // A used width of 0 lets each child measure against the full width; a child wider than
            // the row still gets a row of its own.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The first visible child always opens row one. With a limit of 300, spacing of 20 px
            // and widths of 120 each, the row totals run 120, then 260, then 400, and 400 > 300
            // starts row two.
            if (lines == 0 || lineWidth + mHorizontalSpacing + childWidth > maxWidth) {
                // A finished row's height and the row spacing are added only when a later row
                // opens; the last row is added after the loop.
                height += lines == 0 ? 0 : lineHeight + mVerticalSpacing;
                lines++;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += mHorizontalSpacing + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            width = Math.max(width, lineWidth);
        }
        mLines = lines;
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        width += getPaddingLeft() + getPaddingRight();
        // resolveSize keeps the content size under AT_MOST up to the limit and uses the given size
        // under EXACTLY.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // This is the wrap test from onMeasure in absolute x; the x > padding guard keeps an
            // over-wide child on the row it opens.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mVerticalSpacing;
                lineHeight = 0;
            }
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += childWidth + mHorizontalSpacing;
            // Row height is the tallest child including vertical margins, as in onMeasure.
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Children added with other params are converted through
        // generateLayoutParams(LayoutParams), so the MarginLayoutParams casts above hold.
        return p instanceof MarginLayoutParams;
    }
}
