/*
 * Routes a banner tap from its link_style and link_type to either a web page or an in-app ARouter
 * destination.
 */
package www.baijiayun.module_common.helper;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import www.baijiayun.module_common.activity.BjyWebViewActivity;
import www.baijiayun.module_common.bean.BannerBean;

public class BannerJumpHelper {

    public static void handleBannerClick(BannerBean data, Context context) {
        // Style 1 opens the link as a web page with the banner title. Style 2 routes inside the
        // app, and any other style does nothing.
        if (data.getLink_style() == 1) {
            BjyWebViewActivity.start(context,data.getLink(), data.getTitle());
        } else if (data.getLink_style() == 2) {

            // Types 1, 7 and 9 open the course page with the link as a string id. Types 10 and 11
            // parse the link as an int and throw NumberFormatException if it is not numeric. Other
            // types are ignored.
            switch (data.getLink_type()) {
                case 1:
                case 7:
                case 9:
                    ARouter.getInstance()
                            .build("/course/info")
                            .withString("course_id", data.getLink())
                            .navigation();
                    break;
                case 10:
                    ARouter.getInstance()
                            .build("/books/detail")
                            .withInt("extra_id", Integer.parseInt(data.getLink()))
                            .navigation();
                    break;
                case 11:
                    ARouter.getInstance()
                            .build("/library/detail")
                            .withInt("extra_library_id", Integer.parseInt(data.getLink()))
                            .navigation();
                    break;
            }
        }
    }
}
