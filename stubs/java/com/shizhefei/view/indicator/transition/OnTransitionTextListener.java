/** Stand-in for OnTransitionTextListener (shizhefei ViewPagerIndicator): colours the tab text, selected or not. */
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

public class OnTransitionTextListener {
    private int mSelectColor;
    private int mUnSelectColor;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        mSelectColor = selectColor;
        mUnSelectColor = unSelectColor;
        return this;
    }

    /** The tab view is the TextView, as getViewForTab gives it. */
    public void onTransition(View tab, boolean selected) {
        ((TextView) tab).setTextColor(selected ? mSelectColor : mUnSelectColor);
    }
}
