/*
 * Declares two string key constants, for saved login data and the last login phone.
 */
package www.baijiayun.module_common.helper;

public interface UserLoginInfoSp {
    String SAVE_LOGIN_DATA = "save_user_login";
    String LAST_LOGIN_PHONE = "last_login_phone";
}
