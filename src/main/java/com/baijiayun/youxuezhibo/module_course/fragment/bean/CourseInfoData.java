/*
 * Carries one course record (ids, prices, integer flags, counters, cover and video strings,
 * timestamps kept as strings, a classify title and a teacher name) and lets Android move it
 * between components through a Parcel. writeToParcel emits the 28 fields in a fixed order, and the
 * Parcel constructor reads them back in that same order. CREATOR is the hook the platform calls to
 * run that constructor. The only constructor takes a Parcel, so code outside this package and its
 * subclasses gets instances through CREATOR. After that, the accessors read and replace fields
 * with no checks.
 */
package com.baijiayun.youxuezhibo.module_course.fragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseInfoData implements Parcelable {

    private int id;
    private String title;
    private String subtitle;
    private int course_type;
    private int course_classify_id;
    /**
     * Prices are whole ints copied as they are by the parcel code and the accessors; nothing here
     * scales, rounds or rejects negative values.
     */
    private int price;
    private int vip_price;
    private String course_cover;
    private String cover_video;
    private int advance_time;
    /**
     * The is_* fields are plain ints that no code in this class interprets, so any value, not just
     * 0 or 1, survives a parcel round trip unchanged.
     */
    private int is_free;
    private int is_playback;
    private int is_generated_class;
    private int is_vip_class;
    private int watch_num;
    private int validity_date;
    private int start_play_date;
    private int start_play_year;
    private int sales_num;
    private int sales_base;
    private int browse_base;
    private int states;
    private int browse_num;
    /**
     * Timestamps are kept as strings and never parsed here; a null written with writeString is
     * read back as null by readString, so unset strings stay unset.
     */
    private String created_at;
    private String updated_at;
    private int get_order_count;
    private String classify_title;
    private String teacher_name;


    /**
     * Reads fields in exactly the sequence writeToParcel writes them, because a Parcel holds
     * values by position with no field names. If the two lists drift, for example a new int
     * written after title but not read here, subtitle would read that int's slot as a string and
     * every later field would be misaligned.
     */
    protected CourseInfoData(Parcel in) {
        id = in.readInt();
        title = in.readString();
        subtitle = in.readString();
        course_type = in.readInt();
        course_classify_id = in.readInt();
        price = in.readInt();
        vip_price = in.readInt();
        course_cover = in.readString();
        cover_video = in.readString();
        advance_time = in.readInt();
        is_free = in.readInt();
        is_playback = in.readInt();
        is_generated_class = in.readInt();
        is_vip_class = in.readInt();
        watch_num = in.readInt();
        validity_date = in.readInt();
        start_play_date = in.readInt();
        start_play_year = in.readInt();
        sales_num = in.readInt();
        sales_base = in.readInt();
        browse_base = in.readInt();
        states = in.readInt();
        browse_num = in.readInt();
        created_at = in.readString();
        updated_at = in.readString();
        get_order_count = in.readInt();
        classify_title = in.readString();
        teacher_name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeInt(course_type);
        dest.writeInt(course_classify_id);
        dest.writeInt(price);
        dest.writeInt(vip_price);
        dest.writeString(course_cover);
        dest.writeString(cover_video);
        dest.writeInt(advance_time);
        dest.writeInt(is_free);
        dest.writeInt(is_playback);
        dest.writeInt(is_generated_class);
        dest.writeInt(is_vip_class);
        dest.writeInt(watch_num);
        dest.writeInt(validity_date);
        dest.writeInt(start_play_date);
        dest.writeInt(start_play_year);
        dest.writeInt(sales_num);
        dest.writeInt(sales_base);
        dest.writeInt(browse_base);
        dest.writeInt(states);
        dest.writeInt(browse_num);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeInt(get_order_count);
        dest.writeString(classify_title);
        dest.writeString(teacher_name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform finds this field by the name CREATOR through reflection when unparcelling, so
     * it has to stay public, static and final under this exact name.
     */
    public static final Creator<CourseInfoData> CREATOR = new Creator<CourseInfoData>() {
        @Override
        public CourseInfoData createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes exactly the values
            // writeToParcel produced for one instance and leaves the parcel positioned at whatever
            // follows.
            return new CourseInfoData(in);
        }

        @Override
        public CourseInfoData[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null until the caller
            // fills them.
            return new CourseInfoData[size];
        }
    };

    /**
     * The accessors below map one to one onto fields and do no validation or conversion, so a
     * setter call shows up in the next writeToParcel output.
     */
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

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public int getCourse_classify_id() {
        return course_classify_id;
    }

    public void setCourse_classify_id(int course_classify_id) {
        this.course_classify_id = course_classify_id;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getVip_price() {
        return vip_price;
    }

    public void setVip_price(int vip_price) {
        this.vip_price = vip_price;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public String getCover_video() {
        return cover_video;
    }

    public void setCover_video(String cover_video) {
        this.cover_video = cover_video;
    }

    public int getAdvance_time() {
        return advance_time;
    }

    public void setAdvance_time(int advance_time) {
        this.advance_time = advance_time;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public int getIs_playback() {
        return is_playback;
    }

    public void setIs_playback(int is_playback) {
        this.is_playback = is_playback;
    }

    public int getIs_generated_class() {
        return is_generated_class;
    }

    public void setIs_generated_class(int is_generated_class) {
        this.is_generated_class = is_generated_class;
    }

    public int getIs_vip_class() {
        return is_vip_class;
    }

    public void setIs_vip_class(int is_vip_class) {
        this.is_vip_class = is_vip_class;
    }

    public int getWatch_num() {
        return watch_num;
    }

    public void setWatch_num(int watch_num) {
        this.watch_num = watch_num;
    }

    public int getValidity_date() {
        return validity_date;
    }

    public void setValidity_date(int validity_date) {
        this.validity_date = validity_date;
    }

    public int getStart_play_date() {
        return start_play_date;
    }

    public void setStart_play_date(int start_play_date) {
        this.start_play_date = start_play_date;
    }

    public int getStart_play_year() {
        return start_play_year;
    }

    public void setStart_play_year(int start_play_year) {
        this.start_play_year = start_play_year;
    }

    public int getSales_num() {
        return sales_num;
    }

    public void setSales_num(int sales_num) {
        this.sales_num = sales_num;
    }

    public int getSales_base() {
        return sales_base;
    }

    public void setSales_base(int sales_base) {
        this.sales_base = sales_base;
    }

    public int getBrowse_base() {
        return browse_base;
    }

    public void setBrowse_base(int browse_base) {
        this.browse_base = browse_base;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public int getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(int browse_num) {
        this.browse_num = browse_num;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public int getGet_order_count() {
        return get_order_count;
    }

    public void setGet_order_count(int get_order_count) {
        this.get_order_count = get_order_count;
    }

    public String getClassify_title() {
        return classify_title;
    }

    public void setClassify_title(String classify_title) {
        this.classify_title = classify_title;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }


}
