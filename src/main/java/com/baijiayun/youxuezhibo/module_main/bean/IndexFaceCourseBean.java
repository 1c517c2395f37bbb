/*
 * Describes one in-person course listing: course id, title, type, cover, start time, price,
 * teacher, sales count and location. It is Parcelable so it can be handed between Android
 * components. The Parcel constructor reads the fourteen fields in the order writeToParcel writes
 * them, so both must change together. Location is kept as three strings (province, city and street
 * address), and getFullAddress joins them with no separators. The start date is text while the end
 * date is an int, and each is written and read with its own type.
 */
package com.baijiayun.youxuezhibo.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IndexFaceCourseBean implements Parcelable {

    private int course_id;
    private String title;
    private int course_type;
    private String course_cover;
    private String start_play_date;
    private String price;
    /**
     * The teacher id is held as a string, unlike course_id, which is an int.
     */
    private String teacher_id;
    private String address;
    private String sales_num;
    private String province_name;
    private String city_name;
    private String teacher_name;
    private String teacher_avatar;

    /**
     * Parceled with writeInt/readInt as the last item in the stream. Moving its write without also
     * moving its read shifts the values of every other field.
     */
    private int end_play_date;

    public IndexFaceCourseBean() {
    }

    /**
     * Field order: an int, a string, an int, then ten strings, then the trailing int. Any new
     * field must go at the same position here and in writeToParcel.
     */
    protected IndexFaceCourseBean(Parcel in) {
        this.course_id = in.readInt();
        this.title = in.readString();
        this.course_type = in.readInt();
        this.course_cover = in.readString();
        this.start_play_date = in.readString();
        this.price = in.readString();
        this.teacher_id = in.readString();
        this.address = in.readString();
        this.sales_num = in.readString();
        this.province_name = in.readString();
        this.city_name = in.readString();
        this.teacher_name = in.readString();
        this.teacher_avatar = in.readString();
        this.end_play_date = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.course_id);
        dest.writeString(this.title);
        dest.writeInt(this.course_type);
        dest.writeString(this.course_cover);
        dest.writeString(this.start_play_date);
        dest.writeString(this.price);
        dest.writeString(this.teacher_id);
        dest.writeString(this.address);
        dest.writeString(this.sales_num);
        dest.writeString(this.province_name);
        dest.writeString(this.city_name);
        dest.writeString(this.teacher_name);
        dest.writeString(this.teacher_avatar);
        dest.writeInt(this.end_play_date);
    }

    /**
     * Android uses createFromParcel to rebuild one instance and newArray to allocate arrays when
     * it reads typed arrays.
     */
    public static final Creator<IndexFaceCourseBean> CREATOR = new Creator<IndexFaceCourseBean>() {
        @Override
        public IndexFaceCourseBean createFromParcel(Parcel in) {
            return new IndexFaceCourseBean(in);
        }

        @Override
        public IndexFaceCourseBean[] newArray(int size) {
            return new IndexFaceCourseBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getEnd_play_date() {
        return end_play_date;
    }

    public void setEnd_play_date(int end_play_date) {
        this.end_play_date = end_play_date;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public String getStart_play_date() {
        return start_play_date;
    }

    public void setStart_play_date(String start_play_date) {
        this.start_play_date = start_play_date;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSales_num() {
        return sales_num;
    }

    public void setSales_num(String sales_num) {
        this.sales_num = sales_num;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTeacher_avatar() {
        return teacher_avatar;
    }

    public void setTeacher_avatar(String teacher_avatar) {
        this.teacher_avatar = teacher_avatar;
    }

    /**
     * Joins the parts by plain concatenation with no separator: province "P", city "C" and address
     * "12 Road" give "PC12 Road". A null part appears as the text null, as with any Java string
     * concatenation, and the method itself never returns null.
     */
    public String getFullAddress() {
        return province_name + city_name + address;
    }
}
