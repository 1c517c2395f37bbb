/*
 * Turns the layout's child views into tabs for a ViewPager and draws a moving underline beneath
 * them. setViewPager registers this view as the pager's page listener and makes each child switch
 * to the page of its index. onPageSelected marks the selected tab and colours TextView tabs, while
 * onPageScrolled records the page and offset that dispatchDraw uses to slide the underline between
 * adjacent tabs.
 */
package com.baijiayun.basic.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.utils.DensityUtil;

/**
 * ViewPager 标签栏：布局中的子 view（TextView）依次对应各页，点击切页，选中标签下方画指示条
 */
public class ViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    private static final int COLOR_SELECTED = 0xFF2D8CF0;
    private static final int COLOR_NORMAL = 0xFF666666;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private Drawable mIndicatorDrawable;
    private int mPosition;
    private float mOffset;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears the no-draw flag that a ViewGroup starts with.
        setWillNotDraw(false);
        mPaint.setColor(COLOR_SELECTED);
    }

    public void setIndicatorDrawable(Drawable drawable) {
        mIndicatorDrawable = drawable;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager, int position) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tab i selects page i.
                    mViewPager.setCurrentItem(index);
                }
            });
        }
        viewPager.setCurrentItem(position);
        // Called directly so selection, colours and the underline are set up even when the pager
        // reports no change for the starting page.
        onPageSelected(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        // position is the page on the left of the scroll and positionOffset the fraction moved
        // toward the next one.
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        // Resetting the offset snaps the underline under the selected tab.
        mOffset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == position);
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            }
        }
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 指示条随滑动在当前标签和下一个标签之间移动；高 2dp，宽取 drawable 的固有宽度，没有时为标签宽度的 1/3
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first so the underline lies on top of them.
        super.dispatchDraw(canvas);
        View tab = getChildAt(mPosition);
        // No tab at the recorded position means no underline.
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = getChildAt(mPosition + 1);
        // Edges move toward the next tab: tabs at 0..100 and 100..250 with offset 0.4 give
        // 40..160.
        if (mOffset > 0 && next != null) {
            left += (next.getLeft() - left) * mOffset;
            right += (next.getRight() - right) * mOffset;
        }
        int width = mIndicatorDrawable != null && mIndicatorDrawable.getIntrinsicWidth() > 0
                ? mIndicatorDrawable.getIntrinsicWidth() : (int) (right - left) / 3;
        int height = DensityUtil.dp2px(2);
        int l = (int) ((left + right - width) / 2);
        if (mIndicatorDrawable != null) {
            mIndicatorDrawable.setBounds(l, getHeight() - height, l + width, getHeight());
            mIndicatorDrawable.draw(canvas);
        } else {
            canvas.drawRect(l, getHeight() - height, l + width, getHeight(), mPaint);
        }
    }
}
