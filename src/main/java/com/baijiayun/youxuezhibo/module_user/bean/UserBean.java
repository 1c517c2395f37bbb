/*
 * A profile record that editing screens receive through an Intent and change through setters. The
 * Parcel layout is seventeen flat fields followed by an optional GradeInfo: first a 0/1 presence
 * flag, then the grade's name, then its JsonObject list written as JSON text and parsed back with
 * JsonParser. writeToParcel and the constructor must keep the same order and types.
 */
package com.baijiayun.youxuezhibo.module_user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 个人资料 (showone)。放进 Intent 交给昵称 / 性别编辑页，所以是 Parcelable
 */
public class UserBean implements Parcelable {

    private int user_id;
    private String avatar;
    private String user_nickname;
    private String user_name;
    private String tel;
    private int sex;
    private String birthday;
    /**
     * The province, city and area ids are strings, and each has a separate name field.
     */
    private String province_id;
    private String province_name;
    private String city_id;
    private String city_name;
    private String area_id;
    private String area_name;
    private int grade_id;
    private String grade_name;
    private int is_vip;
    //1: 真实姓名已改过，不能再改
    private int is_modify_name;
    /**
     * May be null. In the Parcel only the presence flag tells the reader whether the grade's two
     * strings follow.
     */
    private GradeInfo grade;

    protected UserBean(Parcel in) {
        user_id = in.readInt();
        avatar = in.readString();
        user_nickname = in.readString();
        user_name = in.readString();
        tel = in.readString();
        sex = in.readInt();
        birthday = in.readString();
        province_id = in.readString();
        province_name = in.readString();
        city_id = in.readString();
        city_name = in.readString();
        area_id = in.readString();
        area_name = in.readString();
        grade_id = in.readInt();
        grade_name = in.readString();
        is_vip = in.readInt();
        is_modify_name = in.readInt();
        // A flag of 1 means the writer included grade. Any other value means nothing more follows,
        // and grade stays null.
        if (in.readInt() == 1) {
            grade = new GradeInfo();
            grade.name = in.readString();
            String list = in.readString();
            // A null list was written as a null string and comes back null. Otherwise the JSON
            // text, for example {"3":"x"}, is parsed back into a JsonObject.
            grade.list = list == null ? null : new JsonParser().parse(list).getAsJsonObject();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(user_id);
        dest.writeString(avatar);
        dest.writeString(user_nickname);
        dest.writeString(user_name);
        dest.writeString(tel);
        dest.writeInt(sex);
        dest.writeString(birthday);
        dest.writeString(province_id);
        dest.writeString(province_name);
        dest.writeString(city_id);
        dest.writeString(city_name);
        dest.writeString(area_id);
        dest.writeString(area_name);
        dest.writeInt(grade_id);
        dest.writeString(grade_name);
        dest.writeInt(is_vip);
        dest.writeInt(is_modify_name);
        // The presence flag is written first so the reader knows whether to read the two grade
        // strings that follow.
        dest.writeInt(grade == null ? 0 : 1);
        if (grade != null) {
            dest.writeString(grade.name);
            // JsonObject is not Parcelable, so toString() flattens it to JSON text, which the
            // constructor parses back.
            dest.writeString(grade.list == null ? null : grade.list.toString());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    public int getUser_id() {
        return user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTel() {
        return tel;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getProvince_id() {
        return province_id;
    }

    /**
     * Setting an id does not update the matching name. The province, city and area setters come in
     * id and name pairs that must be used together.
     */
    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    /**
     * province_name has no getter and is read only through getFullAddress.
     */
    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    /**
     * city_name has no getter and is read only through getFullAddress.
     */
    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    /**
     * 省 市 区，空格分开 (选地址时按空格拆回三段)
     */
    public String getFullAddress() {
        // A null part is printed as "null". For example, province "A" with city and area null
        // gives "A null null".
        return province_name + " " + city_name + " " + area_name;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public boolean isVip() {
        // Only 1 counts as true. 0, 2 and any other value give false.
        return is_vip == 1;
    }

    /**
     * Only 1 counts as true. In that case the real name has already been changed once.
     */
    public boolean isModifyName() {
        return is_modify_name == 1;
    }

    public GradeInfo getGrade() {
        return grade;
    }

    /**
     * 年级: 当前年级名和全部年级 {"id":"名称",...}
     */
    public static class GradeInfo {
        private String name;
        /**
         * Private and without a setter, so it is filled only by JSON parsing or by the Parcel
         * constructor of the enclosing class.
         */
        private JsonObject list;

        public String getName() {
            return name;
        }

        public JsonObject getList() {
            return list;
        }
    }
}
