/*
 * The user record returned by login or registration. It is Parcelable so it can be passed to the
 * next screen. Writing and reading go field by field through fourteen fields, alternating ints and
 * strings, and the order in writeToParcel must match the constructor exactly.
 */
package com.baijiayun.youxuezhibo.module_public.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 登录 / 注册返回的用户信息。is_new_user 为 1 时先去设置密码，所以要能放进 Intent
 */
public class LoginBean implements Parcelable {

    private int id;
    private String avatar;
    private String birthday;
    private String mobile;
    private int sex;
    private String remember_token;
    private int status;
    private String user_nickname;
    private int is_vip;
    private String signature;
    private int grade_id;
    private String grade_name;
    private String vip_classify_name;
    private int is_new_user;

    /**
     * Each readInt and readString here lines up with the matching write below. Reading a string
     * where an int was written misreads that field and every one after it.
     */
    protected LoginBean(Parcel in) {
        id = in.readInt();
        avatar = in.readString();
        birthday = in.readString();
        mobile = in.readString();
        sex = in.readInt();
        remember_token = in.readString();
        status = in.readInt();
        user_nickname = in.readString();
        is_vip = in.readInt();
        signature = in.readString();
        grade_id = in.readInt();
        grade_name = in.readString();
        vip_classify_name = in.readString();
        // is_new_user is read last. A new field has to be added at the same position in both
        // methods, or the fields after it are read wrongly.
        is_new_user = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(avatar);
        dest.writeString(birthday);
        dest.writeString(mobile);
        dest.writeInt(sex);
        dest.writeString(remember_token);
        dest.writeInt(status);
        dest.writeString(user_nickname);
        dest.writeInt(is_vip);
        dest.writeString(signature);
        dest.writeInt(grade_id);
        dest.writeString(grade_name);
        dest.writeString(vip_classify_name);
        // The last value written. It must stay the last value read in the constructor.
        dest.writeInt(is_new_user);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this creator under the exact name CREATOR when restoring a LoginBean.
     */
    public static final Creator<LoginBean> CREATOR = new Creator<LoginBean>() {
        @Override
        public LoginBean createFromParcel(Parcel in) {
            return new LoginBean(in);
        }

        @Override
        public LoginBean[] newArray(int size) {
            return new LoginBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getMobile() {
        return mobile;
    }

    public int getSex() {
        return sex;
    }

    public String getRemember_token() {
        return remember_token;
    }

    public int getStatus() {
        return status;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    /**
     * Returns the raw int. UserBean.isVip() treats only the value 1 as true.
     */
    public int getIs_vip() {
        return is_vip;
    }

    public String getSignature() {
        return signature;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public String getVip_classify_name() {
        return vip_classify_name;
    }

    public int getIs_new_user() {
        return is_new_user;
    }
}
