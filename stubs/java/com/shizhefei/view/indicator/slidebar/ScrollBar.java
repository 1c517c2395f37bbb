/** Stand-in for ScrollBar (shizhefei ViewPagerIndicator): the mark drawn under the selected tab. */
package com.shizhefei.view.indicator.slidebar;

import android.graphics.drawable.Drawable;

public interface ScrollBar {
    enum Gravity { BOTTOM }

    int getHeight(int tabHeight);

    int getWidth(int tabWidth);

    Drawable getDrawable();
}
