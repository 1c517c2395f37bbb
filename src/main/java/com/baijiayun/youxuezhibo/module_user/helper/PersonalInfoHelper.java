/*
 * Maps a row position on the personal info screen to that row's display text from a UserBean,
 * using the POSITION_ constants as keys and the SEX_ constants to turn the sex number into a
 * label.
 */
package com.baijiayun.youxuezhibo.module_user.helper;

import com.baijiayun.youxuezhibo.module_user.bean.UserBean;
import com.nj.baijiayun.logger.log.Logger;

public class PersonalInfoHelper {

    /**
     * 头像
     */
    public static final int POSITION_HEAD_ICON = 0;
    /**
     * 用户昵称
     */
    public static final int POSITION_USER_NAME = 1;
    /**
     * 真实姓名
     */
    public static final int POSITION_USER_REAL_NAME = 2;
    /**
     * 电话
     */
    public static final int POSITION_PHONE = 3;
    /**
     * 性别
     */
    public static final int POSITION_SEX = 4;
    /**
     * 生日
     */
    public static final int POSITION_BIRTHDAY = 5;
    /**
     * 居住地
     */
    public static final int POSITION_ADDRESS = 6;
    /**
     * 年级
     */

    public static final int POSITION_GRADE = 7;
    /**
     * 性别女
     */
    public static final int SEX_FEMALE=1;
    /**
     * 性别男
     */
    public static final int SEX_MALE=0;

    /**
     * userLoginInfo must not be null. An unknown position logs an error and returns null. The
     * avatar, nickname, real name and phone rows pass the getter's value through unchanged, so
     * those rows can also be null.
     */
    public static String getByPosition(UserBean userLoginInfo, int position) {
        String msg = null;
        switch (position) {
            case POSITION_HEAD_ICON:
                msg = userLoginInfo.getAvatar();
                break;
            case POSITION_USER_NAME:
                msg = userLoginInfo.getUser_nickname();
                break;
            case POSITION_USER_REAL_NAME:
                msg = userLoginInfo.getUser_name();
                break;
            case POSITION_PHONE:
                msg = userLoginInfo.getTel();
                break;
            case POSITION_SEX:
                // Only SEX_FEMALE gives the female label; SEX_MALE and any other number get the
                // male label.
                msg = userLoginInfo.getSex() == SEX_FEMALE ? "女" : "男";
                break;
            case POSITION_BIRTHDAY:
                // In this row and the next two, a stored "0" means unset and shows the prompt text
                // instead; any other value, including null, is shown as it is.
                msg =  "0".equals(userLoginInfo.getBirthday()) ? "请选择" : userLoginInfo.getBirthday();
                break;
            case POSITION_ADDRESS:
                // The check reads the area name, but the text shown comes from getFullAddress.
                msg = "0".equals(userLoginInfo.getArea_name()) ? "请选择" : userLoginInfo.getFullAddress();
                break;
            case POSITION_GRADE:
                msg = "0".equals(userLoginInfo.getGrade_name()) ? "请选择" :  userLoginInfo.getGrade_name();
                break;
            default:
                Logger.e("unsupported Position in PersonalInfoHelper");
                return null;
        }
        return msg;
    }
}
