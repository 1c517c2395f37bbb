/*
 * Wraps a list of CourseSelectClassData so it can travel in a Parcel as a typed list; the
 * no-argument constructor and setList build it, and CREATOR restores it.
 */
package com.baijiayun.youxuezhibo.module_course.fragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseSelectClassBean implements Parcelable {
    private List<CourseSelectClassData> list;

    public List<CourseSelectClassData> getList() {
        return list;
    }

    public void setList(List<CourseSelectClassData> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a count followed by each element's fields; createTypedArrayList in the Parcel
        // constructor reverses this through CourseSelectClassData.CREATOR, and a null list stays
        // null.
        dest.writeTypedList(this.list);
    }

    public CourseSelectClassBean() {
    }

    protected CourseSelectClassBean(Parcel in) {
        this.list = in.createTypedArrayList(CourseSelectClassData.CREATOR);
    }

    public static final Parcelable.Creator<CourseSelectClassBean> CREATOR = new Parcelable.Creator<CourseSelectClassBean>() {
        @Override
        public CourseSelectClassBean createFromParcel(Parcel source) {
            return new CourseSelectClassBean(source);
        }

        @Override
        public CourseSelectClassBean[] newArray(int size) {
            return new CourseSelectClassBean[size];
        }
    };
}
