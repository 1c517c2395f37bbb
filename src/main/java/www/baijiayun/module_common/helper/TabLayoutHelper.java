package www.baijiayun.module_common.helper;

import android.support.design.widget.TabLayout;
import android.view.ViewGroup;

/** TabLayout looks. */
public class TabLayoutHelper {

    /** Makes the indicator as wide as the tab's text and spreads the tabs over the given width. */
    public static void setIndicatorWithEqualsText(TabLayout tabLayout, int width) {
        tabLayout.setTabIndicatorFullWidth(false);
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        int count = tabStrip.getChildCount();
        for (int i = 0; i < count; i++) {
            tabStrip.getChildAt(i).setMinimumWidth(width / count);
        }
    }
}
