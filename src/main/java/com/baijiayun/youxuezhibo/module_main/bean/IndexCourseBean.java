/*
 * Holds one course entry (id, title, price, cover, browse count, type, teacher name and sales
 * count) and makes it Parcelable so it can be passed between Android components. writeToParcel
 * flattens the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order, so the two must always stay in step. Price and sales count are
 * stored as text, so nothing is parsed or formatted here.
 */
package com.baijiayun.youxuezhibo.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IndexCourseBean implements Parcelable {
    private int id;
    private String title;
    private String price;
    private String course_cover;
    private int browse_num;
    private int course_type;
    private String teacher_name;
    private String sales_num;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public int getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(int browse_num) {
        this.browse_num = browse_num;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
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

    /**
     * The no-argument constructor leaves the ints at 0 and the strings null. A parcel round trip
     * carries those same values, because a null string written with writeString comes back null
     * from readString.
     */
    public IndexCourseBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: one int, three strings, two ints, then two strings. A
        // new field must be added at the same position in the Parcel constructor, or every later
        // field is read from the wrong slot.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.price);
        dest.writeString(this.course_cover);
        dest.writeInt(this.browse_num);
        dest.writeInt(this.course_type);
        dest.writeString(this.teacher_name);
        dest.writeString(this.sales_num);
    }

    protected IndexCourseBean(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.price = in.readString();
        this.course_cover = in.readString();
        this.browse_num = in.readInt();
        this.course_type = in.readInt();
        this.teacher_name = in.readString();
        this.sales_num = in.readString();
    }

    public static final Creator<IndexCourseBean> CREATOR = new Creator<IndexCourseBean>() {
        @Override
        public IndexCourseBean createFromParcel(Parcel source) {
            return new IndexCourseBean(source);
        }

        @Override
        public IndexCourseBean[] newArray(int size) {
            return new IndexCourseBean[size];
        }
    };
}
