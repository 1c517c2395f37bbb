/** Stand-in for DrawableBar (shizhefei ViewPagerIndicator): a drawable under the selected tab, its own size or the tab's. */
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class DrawableBar implements ScrollBar {
    private final Drawable mDrawable;

    public DrawableBar(Context context, int drawableId, Gravity gravity) {
        mDrawable = ContextCompat.getDrawable(context, drawableId);
    }

    @Override
    public int getHeight(int tabHeight) {
        int height = mDrawable.getIntrinsicHeight();
        return height > 0 ? height : tabHeight;
    }

    @Override
    public int getWidth(int tabWidth) {
        int width = mDrawable.getIntrinsicWidth();
        return width > 0 ? width : tabWidth;
    }

    @Override
    public Drawable getDrawable() {
        return mDrawable;
    }
}
