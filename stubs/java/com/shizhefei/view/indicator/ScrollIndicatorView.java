/**
 * Stand-in for ScrollIndicatorView (shizhefei ViewPagerIndicator): a scrolling row of tabs; the selected tab gets
 * the scroll bar under it and the selected colour.
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

/**
 * Unlike the library's indicator, the scroll bar and the tab text colour jump to the new tab when
 * a page is selected instead of sliding along with the swipe, and the bar is drawn at the bottom
 * edge whatever Gravity was given.
 */
public class ScrollIndicatorView extends HorizontalScrollView {
    private final LinearLayout mTabs;
    private ScrollBar mScrollBar;
    private OnTransitionTextListener mTransition;
    private int mSelected;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Tabs share out the width when they fit, and scroll when they do not. */
    public void setSplitAuto(boolean splitAuto) {
        setFillViewport(splitAuto);
    }

    public void setScrollBar(ScrollBar scrollBar) {
        mScrollBar = scrollBar;
        invalidate();
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        mTransition = listener;
        select(mSelected);
    }

    void setTabs(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter, final ViewPager pager) {
        mTabs.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = adapter.getViewForTab(i, null, mTabs);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            mTabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        select(pager.getCurrentItem());
    }

    void select(int position) {
        mSelected = position;
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            if (mTransition != null) mTransition.onTransition(mTabs.getChildAt(i), i == position);
        }
        View tab = mTabs.getChildAt(position);
        if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = mTabs.getChildAt(mSelected);
        if (mScrollBar == null || tab == null) return;
        int width = mScrollBar.getWidth(tab.getWidth()), height = mScrollBar.getHeight(tab.getHeight());
        int left = tab.getLeft() + (tab.getWidth() - width) / 2;
        Drawable bar = mScrollBar.getDrawable();
        bar.setBounds(left, getHeight() - height, left + width, getHeight());
        bar.draw(canvas);
    }
}
