/** Stand-in for Banner 1.4's Transformer: the page animations Banner.setBannerAnimation takes. */
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> DepthPage = DepthPageTransformer.class;

    /** The leaving page fades and shrinks in place while the next one slides over it. */
    public static final class DepthPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            boolean moving = position > 0 && position < 1;
            float scale = moving ? 0.75f + 0.25f * (1 - position) : 1f;
            page.setAlpha(moving ? 1 - position : 1f);
            page.setTranslationX(moving ? page.getWidth() * -position : 0f);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
