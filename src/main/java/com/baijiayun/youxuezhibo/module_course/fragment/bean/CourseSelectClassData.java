/*
 * Makes one course category option a Parcelable, so it can be passed between screens. The id and
 * title are written and read back in the same fixed order.
 */
package com.baijiayun.youxuezhibo.module_course.fragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课程分类选项(api/app/courseClassify)
 */
public class CourseSelectClassData implements Parcelable {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id first and then title. The Parcel constructor reads them back in this order.
        dest.writeString(this.id);
        dest.writeString(this.title);
    }

    /**
     * Called only through CREATOR, when Android rebuilds the option from a Parcel.
     */
    protected CourseSelectClassData(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
    }

    public static final Parcelable.Creator<CourseSelectClassData> CREATOR = new Parcelable.Creator<CourseSelectClassData>() {
        @Override
        public CourseSelectClassData createFromParcel(Parcel source) {
            return new CourseSelectClassData(source);
        }

        @Override
        public CourseSelectClassData[] newArray(int size) {
            return new CourseSelectClassData[size];
        }
    };
}
