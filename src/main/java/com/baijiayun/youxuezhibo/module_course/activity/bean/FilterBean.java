/*
 * Carries one filter entry between Android components as a Parcelable. It holds a title, a grade
 * name, the ids for both, a course id, a course type, a view type and a checked flag. A view_type
 * of 1 marks the entry as a parent row. writeToParcel and the Parcel constructor must read and
 * write the fields in the same order.
 */
package com.baijiayun.youxuezhibo.module_course.activity.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterBean  implements Parcelable{
    String tittle;
    String grade_name;
    String tittle_id;
    String grade_id;
    String courseId;
    /**
     * Selection state, carried through the parcel as a single byte.
     */
    boolean isChecked;

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    String courseType;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getViee_type() {
        return view_type;
    }

    /**
     * True only when view_type is exactly 1; every other value, including the default 0, counts as
     * a non-parent entry.
     */
    public boolean isParent() {
        return 1 == view_type;
    }

    public void setViee_type(int view_type) {
        this.view_type = view_type;
    }

    int view_type;

    public FilterBean(){

    }

    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getTittle_id() {
        return tittle_id;
    }

    public void setTittle_id(String tittle_id) {
        this.tittle_id = tittle_id;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is a contract with FilterBean(Parcel): six strings, then the int, then the
     * byte. Reordering either side shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tittle);
        dest.writeString(this.grade_name);
        dest.writeString(this.tittle_id);
        dest.writeString(this.grade_id);
        dest.writeString(this.courseId);
        dest.writeString(this.courseType);
        dest.writeInt(this.view_type);
        // The boolean is written as byte 1 or 0, because this write path has no boolean call.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    protected FilterBean(Parcel in) {
        this.tittle = in.readString();
        this.grade_name = in.readString();
        this.tittle_id = in.readString();
        this.grade_id = in.readString();
        this.courseId = in.readString();
        this.courseType = in.readString();
        this.view_type = in.readInt();
        // Any nonzero byte reads back as true.
        this.isChecked = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild FilterBean objects and arrays from a Parcel.
     */
    public static final Creator<FilterBean> CREATOR = new Creator<FilterBean>() {
        @Override
        public FilterBean createFromParcel(Parcel source) {
            return new FilterBean(source);
        }

        @Override
        public FilterBean[] newArray(int size) {
            return new FilterBean[size];
        }
    };
}
