/*
 * MVP base activity with the same login-check and loading-dialog contract as BjyBaseActivity, but
 * the login check and the redirect are both handed to LoginHelper.
 */
package www.baijiayun.module_common.activity;

import com.baijiayun.basic.activity.MvpActivity;
import com.baijiayun.basic.mvp.BasePresenter;

import www.baijiayun.module_common.helper.LoginHelper;
import www.baijiayun.module_common.widget.BJYDialogFactory;

public abstract class BjyMvpActivity<P extends BasePresenter> extends MvpActivity<P> {

    @Override
    public void jumpToLogin() {//去登录
        LoginHelper.jumpToLogin();
    }

    @Override
    public boolean checkLogin() {//检查登录
        return LoginHelper.checkLogin();
    }

    @Override
    public void showLoadDiaLog(String loadingTxt){
        // The built dialog is stored in the inherited mDiaLog field before it is shown.
        mDiaLog = BJYDialogFactory.buildLoadingDialog(this).setLoadingTxt(loadingTxt);
        mDiaLog.show();
    }
}
