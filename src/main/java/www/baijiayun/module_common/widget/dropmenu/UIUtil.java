package www.baijiayun.module_common.widget.dropmenu;

import android.content.Context;

/** Size helpers of the drop menus. */
public class UIUtil {

    public static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
