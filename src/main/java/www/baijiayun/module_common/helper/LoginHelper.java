/*
 * Gates actions on a logged-in user: when no user info is stored, checkLogin returns false and
 * opens the login screen through ARouter with isAgainLogin set.
 */
package www.baijiayun.module_common.helper;

import com.alibaba.android.arouter.launcher.ARouter;

public class LoginHelper {

    public static boolean checkLogin(){
        if (AppUserInfoHelper.getInstance().getUserInfo() == null) {
            jumpToLogin();
            return false;
        }else {
            return true;
        }
    }

    public static void jumpToLogin(){
        ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
    }
}
