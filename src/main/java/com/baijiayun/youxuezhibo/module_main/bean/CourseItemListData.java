/*
 * Carries one entry of a course list, mostly as strings, with int flags and an int spell price,
 * and can be written to and read back from a Parcel. The Parcel constructor and writeToParcel
 * share one fixed field order, and isHasSpell turns the is_has_spell flag into a boolean.
 */
package com.baijiayun.youxuezhibo.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseItemListData implements Parcelable {
    private String id;
    private String title;
    private String course_cover;
    private String price;
    private String course_classify_id;
    private String browse_num;
    private String teacher_name;
    private String sales_num;
    private int course_type;
    private int is_has_spell;
    private int is_has_coupon;

    /**
     * Reads fields in exactly the order writeToParcel writes them: eight strings, then
     * course_type, is_has_spell, spell_price and is_has_coupon as ints. A new field must go at the
     * same position in both methods, or every later value lands in the wrong field.
     */
    protected CourseItemListData(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.course_cover = in.readString();
        this.price = in.readString();
        this.course_classify_id = in.readString();
        this.browse_num = in.readString();
        this.teacher_name = in.readString();
        this.sales_num = in.readString();
        this.course_type = in.readInt();
        this.is_has_spell = in.readInt();
        // spell_price is declared further down, but its place in the stream is here, between
        // is_has_spell and is_has_coupon.
        this.spell_price = in.readInt();
        this.is_has_coupon = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.course_cover);
        dest.writeString(this.price);
        dest.writeString(this.course_classify_id);
        dest.writeString(this.browse_num);
        dest.writeString(this.teacher_name);
        dest.writeString(this.sales_num);
        dest.writeInt(this.course_type);
        dest.writeInt(this.is_has_spell);
        // Must stay third of the four ints to match the read order in the constructor.
        dest.writeInt(this.spell_price);
        dest.writeInt(this.is_has_coupon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Declared after the Parcel methods, and its place in the Parcel stream is set by those
     * methods, not by where this line sits.
     */
    private int spell_price;
    /**
     * Parcel readers use this, including the createTypedArrayList call in CourseItemListBean, to
     * rebuild each entry. newArray only allocates an array of nulls.
     */
    public static final Creator<CourseItemListData> CREATOR = new Creator<CourseItemListData>() {
        @Override
        public CourseItemListData createFromParcel(Parcel in) {
            return new CourseItemListData(in);
        }

        @Override
        public CourseItemListData[] newArray(int size) {
            return new CourseItemListData[size];
        }
    };

    public int getSpell_price() {
        return spell_price;
    }

    public void setSpell_price(int spell_price) {
        this.spell_price = spell_price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCourse_classify_id() {
        return course_classify_id;
    }

    public void setCourse_classify_id(String course_classify_id) {
        this.course_classify_id = course_classify_id;
    }

    public String getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(String browse_num) {
        this.browse_num = browse_num;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getSales_num() {
        return sales_num;
    }

    public void setSales_num(String sales_num) {
        this.sales_num = sales_num;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public int getIs_has_spell() {
        return is_has_spell;
    }

    public void setIs_has_spell(int is_has_spell) {
        this.is_has_spell = is_has_spell;
    }

    public int getIs_has_coupon() {
        return is_has_coupon;
    }

    public void setIs_has_coupon(int is_has_coupon) {
        this.is_has_coupon = is_has_coupon;
    }

    /**
     * True only when the flag is exactly 1. A value of 0, 2 or anything else gives false.
     */
    public boolean isHasSpell() {
        return is_has_spell == 1;
    }
}
