/*
 * RecyclerView item decoration that reserves space after each item and paints a line in that
 * space. getItemOffsets and onDraw both ask hasLine, so a gap and its line appear for the same
 * items. No line is drawn for a view without an adapter position, nor after the last item unless
 * drawLast is set. The width starts at one dp and, like the colour and insets, can be changed
 * through chained setters. Insets shrink the painted rectangle inside the reserved gap but never
 * change the gap itself.
 */
package com.baijiayun.basic.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 线性列表的分割线：纵向列表画在条目下方，横向列表画在条目右侧；可设线宽、颜色和四边内缩
 */
public class CommonLineDividerDecoration extends RecyclerView.ItemDecoration {
    private final float mDensity;
    /**
     * Compared with LinearLayoutManager.VERTICAL; any other value is treated as horizontal.
     */
    private final int mOrientation;
    /**
     * 最后一个条目后是否也画线
     */
    private final boolean mDrawLast;
    private final Paint mPaint = new Paint();
    private int mLineWidth;
    private final Rect mPadding = new Rect();

    public CommonLineDividerDecoration(Context context, int orientation) {
        this(context, orientation, false);
    }

    public CommonLineDividerDecoration(Context context, int orientation, boolean drawLast) {
        mDensity = context.getResources().getDisplayMetrics().density;
        mOrientation = orientation;
        mDrawLast = drawLast;
        // One dp rounded to pixels, e.g. density 2.75 gives 3 px.
        mLineWidth = Math.round(mDensity);
        mPaint.setColor(0xFFEEEEEE);
    }

    public CommonLineDividerDecoration setLineWidthDp(float dp) {
        // Rounds after scaling, so 0.5 dp at density 3 gives 2 px.
        return setLineWidthPx(Math.round(dp * mDensity));
    }

    public CommonLineDividerDecoration setLineWidthPx(int px) {
        mLineWidth = px;
        return this;
    }

    public CommonLineDividerDecoration setLineColor(int color) {
        mPaint.setColor(color);
        return this;
    }

    public CommonLineDividerDecoration setLinePaddingDp(int left, int top, int right, int bottom) {
        return setLinePaddingPx(Math.round(left * mDensity), Math.round(top * mDensity), Math.round(right * mDensity), Math.round(bottom * mDensity));
    }

    public CommonLineDividerDecoration setLinePaddingPx(int left, int top, int right, int bottom) {
        mPadding.set(left, top, right, bottom);
        return this;
    }

    private boolean hasLine(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION covers views being removed, and the adapter must be set. With 5 items,
        // positions 0 to 3 get a line and position 4 gets one only when mDrawLast is set.
        return position != RecyclerView.NO_POSITION && (mDrawLast || position < parent.getAdapter().getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasLine(view, parent)) {
            return;
        }
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.bottom = mLineWidth;
        } else {
            outRect.right = mLineWidth;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasLine(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Adding translationY makes the line follow items while they animate; the top
                // inset moves the line's top edge down and the bottom inset pulls its bottom edge
                // up within the gap.
                float top = child.getBottom() + params.bottomMargin + child.getTranslationY();
                c.drawRect(parent.getPaddingLeft() + mPadding.left, top + mPadding.top,
                        parent.getWidth() - parent.getPaddingRight() - mPadding.right, top + mLineWidth - mPadding.bottom, mPaint);
            } else {
                float left = child.getRight() + params.rightMargin + child.getTranslationX();
                c.drawRect(left + mPadding.left, parent.getPaddingTop() + mPadding.top,
                        left + mLineWidth - mPadding.right, parent.getHeight() - parent.getPaddingBottom() - mPadding.bottom, mPaint);
            }
        }
    }
}
