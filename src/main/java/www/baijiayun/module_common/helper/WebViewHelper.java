/*
 * Opens the study report page in the app's web view activity. Its URL is built from the
 * application base URL, a fixed page path, and a query carrying the prefixed token and the period
 * id.
 */
package www.baijiayun.module_common.helper;

import android.content.Context;

import com.baijiayun.basic.BaseApplication;
import com.nj.baijiayun.logger.log.Logger;

import www.baijiayun.module_common.activity.BjyWebViewActivity;

public class WebViewHelper {
    public static void jumpReport(Context context, String token, String period_id) {
        String reportUrl = String.format("%s%s" + "?token=%s&period_id=%s", BaseApplication.getInstance().getBaseUrl(), "app/study/report.html" , "zywx"+token, period_id);
        Logger.d("reportUrl = " + reportUrl);
        BjyWebViewActivity.start(context, reportUrl, "学习报告");
    }
}
