/*
 * Base activity that sends the user to the login route when no user info is stored, and shows
 * loading dialogs built by BJYDialogFactory.
 */
package www.baijiayun.module_common.activity;

import android.support.annotation.Keep;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.activity.BaseActivity;

import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.widget.BJYDialogFactory;

@Keep
public abstract class BjyBaseActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void jumpToLogin() {//去登录
        // Opens the login screen through ARouter with isAgainLogin set to true.
        ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin",true).navigation();
    }

    @Override
    public boolean checkLogin() {//检查登录
        // A null user info counts as logged out: the login screen is opened and false is returned,
        // so callers should stop their action.
        if (AppUserInfoHelper.getInstance().getUserInfo() == null) {
            jumpToLogin();
            return false;
        }
        return true;
    }

    @Override
    public void showLoadDiaLog(String loadingTxt){
        mDiaLog = BJYDialogFactory.buildLoadingDialog(this).setLoadingTxt(loadingTxt);
        mDiaLog.show();
    }


}
