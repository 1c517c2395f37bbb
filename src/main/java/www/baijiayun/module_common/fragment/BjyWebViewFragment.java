/*
 * Gives WebViewFragment the module's loading dialog from BJYDialogFactory and routes the login
 * jump and login check through LoginHelper.
 */
package www.baijiayun.module_common.fragment;

import com.baijiayun.basic.fragment.WebViewFragment;

import www.baijiayun.module_common.helper.LoginHelper;
import www.baijiayun.module_common.widget.BJYDialogFactory;

public class BjyWebViewFragment extends WebViewFragment {
    @Override
    public void showLoadDiaLog(String msg) {
        mDiaLog = BJYDialogFactory.buildLoadingDialog(mActivity).setLoadingTxt(msg);
        mDiaLog.show();
    }

    @Override
    public void jumpToLogin() {
        LoginHelper.jumpToLogin();
    }

    @Override
    public void hidLoadDiaLog() {
        // Nothing to dismiss if no dialog was shown yet; a second show replaces the reference, so
        // only the newest dialog is dismissed.
        if (mDiaLog == null) {
            return;
        }
        mDiaLog.dismiss();
    }

    @Override
    public boolean checkLogin() {
        return LoginHelper.checkLogin();
    }
}
