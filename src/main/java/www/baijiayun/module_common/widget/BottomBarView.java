/*
 * Stacks a fragment container above a row of tabs inflated from one item layout. Setup has an
 * order: icons, colors, titles and fragments go in through the chained setters, then bindFragment
 * inflates one tab per title, adds every fragment hidden in one committed transaction and selects
 * the starting tab. select is the one place that shows one fragment, hides the rest and recolors
 * the tabs, and mCurrent tracks its choice. A tab click asks the listener first; only when there
 * is no listener or onInterruptSelect returns false does the tab switch and onTabSelect fire.
 */
package www.baijiayun.module_common.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.widget.jptabbar.OnTabSelectListener;

import java.util.List;

import www.baijiayun.module_common.R;

/** Fragment container above a bar of tabs; the listener may refuse a tab through onInterruptSelect. */
public class BottomBarView extends LinearLayout {
    private final FrameLayout mContainer;
    private final LinearLayout mTabBar;
    /**
     * Icons indexed by tab position, one array for the unselected look and one for the selected
     * look.
     */
    private int[] mNoIcons;
    private int[] mSelectIcons;
    private int mSelectColor;
    private int mNoColor;
    private String[] mTitles;
    private List<Fragment> mFragments;
    private FragmentManager mFragmentManager;
    private OnTabSelectListener mListener;
    /**
     * -1 means nothing is selected yet, so the first select with a real position is not skipped.
     */
    private int mCurrent = -1;

    public BottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The layout is inflated into this view and must contain the container and the tab row
        // looked up next.
        inflate(context, R.layout.common_layout_bottom_bar, this);
        mContainer = findViewById(R.id.fl_bottom_content);
        mTabBar = findViewById(R.id.ll_bottom_tabs);
    }

    public BottomBarView setBottomNoIcon(int... icons) {
        mNoIcons = icons;
        return this;
    }

    public BottomBarView setBottomSelectIcon(int... icons) {
        mSelectIcons = icons;
        return this;
    }

    public BottomBarView setBottomTextSelectColor(int colorRes) {
        mSelectColor = ContextCompat.getColor(getContext(), colorRes);
        return this;
    }

    public BottomBarView setBottomTextNoColor(int colorRes) {
        mNoColor = ContextCompat.getColor(getContext(), colorRes);
        return this;
    }

    public BottomBarView setBottomTitles(String... titles) {
        mTitles = titles;
        return this;
    }

    public BottomBarView setFragments(List<Fragment> fragments) {
        mFragments = fragments;
        return this;
    }

    public void setBottomLister(OnTabSelectListener listener) {
        mListener = listener;
    }

    /** Adds the tabs and fragments, then shows the tab at position. */
    public void bindFragment(FragmentManager fragmentManager, int position) {
        mFragmentManager = fragmentManager;
        // Cleared so that a second bind does not add a second row of tabs.
        mTabBar.removeAllViews();
        for (int i = 0; i < mTitles.length; i++) {
            final int index = i;
            View tab = LayoutInflater.from(getContext()).inflate(R.layout.common_item_bottom_tab, mTabBar, false);
            ((TextView) tab.findViewById(R.id.tv_tab)).setText(mTitles[i]);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A true from onInterruptSelect vetoes the switch, and then onTabSelect does
                    // not fire either.
                    if (mListener == null || !mListener.onInterruptSelect(index)) {
                        select(index);
                        if (mListener != null) {
                            mListener.onTabSelect(index);
                        }
                    }
                }
            });
            mTabBar.addView(tab);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : mFragments) {
            transaction.add(mContainer.getId(), fragment).hide(fragment);
        }
        // commitNow attaches the fragments right away, before the transaction in select shows one
        // of them.
        transaction.commitNow();
        // 没有指定时(-1)显示第一个
        select(Math.max(position, 0));
    }

    /** Shows the tab at position, handing bundle to its fragment. */
    public void switchFragment(int position, Bundle bundle) {
        Fragment fragment = mFragments.get(position);
        // Given keys overwrite the same keys in the fragment's existing arguments and other keys
        // stay; a bundle is created when the fragment has none.
        if (bundle != null) {
            if (fragment.getArguments() == null) {
                fragment.setArguments(new Bundle());
            }
            fragment.getArguments().putAll(bundle);
        }
        select(position);
    }

    private void select(int position) {
        // Switching to the current tab still merges its bundle in switchFragment but changes
        // nothing on screen.
        if (position == mCurrent) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // One pass resets the icon and color of every tab and the visibility of every fragment;
        // tab i must exist for each fragment i.
        for (int i = 0; i < mFragments.size(); i++) {
            boolean selected = i == position;
            View tab = mTabBar.getChildAt(i);
            ((ImageView) tab.findViewById(R.id.iv_tab)).setImageResource(selected ? mSelectIcons[i] : mNoIcons[i]);
            ((TextView) tab.findViewById(R.id.tv_tab)).setTextColor(selected ? mSelectColor : mNoColor);
            if (selected) {
                transaction.show(mFragments.get(i));
            } else {
                transaction.hide(mFragments.get(i));
            }
        }
        // commitAllowingStateLoss lets a switch happen after the activity has saved its state
        // without throwing, though that switch may be lost on restore.
        transaction.commitAllowingStateLoss();
        mCurrent = position;
    }
}
