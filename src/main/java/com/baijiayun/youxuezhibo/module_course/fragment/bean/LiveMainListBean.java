/*
 * Holds one lesson entry in which every field (ids, title, flags, trial time, start and end times,
 * cover) is a String, and no field is parsed or converted here. The object can travel through a
 * Parcel, via writeToParcel, the Parcel constructor and CREATOR. It can also travel through Java
 * serialization, which copies the fields by reflection and never calls the Parcel methods.
 * Instances made with the no-argument constructor start with every field null and are filled
 * through the setters.
 */
package com.baijiayun.youxuezhibo.module_course.fragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

// Also Serializable because LiveMianListData writes its map of these with writeSerializable
public class LiveMainListBean implements Parcelable, Serializable {

    private String chapter_id;
    private String id;
    private String video_id;
    private String title;
    /**
     * Flags and times are strings here, unlike the int flags in CourseInfoData; nothing in this
     * class compares or parses them.
     */
    private String is_vip_class;
    private String is_try_see;
    private String try_see_time;
    private String start_play;
    private String end_play;
    private String course_cover;

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIs_vip_class() {
        return is_vip_class;
    }

    public void setIs_vip_class(String is_vip_class) {
        this.is_vip_class = is_vip_class;
    }

    public String getIs_try_see() {
        return is_try_see;
    }

    public void setIs_try_see(String is_try_see) {
        this.is_try_see = is_try_see;
    }

    public String getTry_see_time() {
        return try_see_time;
    }

    public void setTry_see_time(String try_see_time) {
        this.try_see_time = try_see_time;
    }

    public String getStart_play() {
        return start_play;
    }

    public void setStart_play(String start_play) {
        this.start_play = start_play;
    }

    public String getEnd_play() {
        return end_play;
    }

    public void setEnd_play(String end_play) {
        this.end_play = end_play;
    }

    public LiveMainListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.chapter_id);
        dest.writeString(this.id);
        dest.writeString(this.video_id);
        dest.writeString(this.title);
        dest.writeString(this.is_vip_class);
        dest.writeString(this.is_try_see);
        dest.writeString(this.try_see_time);
        dest.writeString(this.start_play);
        dest.writeString(this.end_play);
        dest.writeString(this.course_cover);
    }

    /**
     * Null strings written above come back as null, so a bean with unset fields survives a parcel
     * round trip unchanged.
     */
    protected LiveMainListBean(Parcel in) {
        this.chapter_id = in.readString();
        this.id = in.readString();
        this.video_id = in.readString();
        this.title = in.readString();
        this.is_vip_class = in.readString();
        this.is_try_see = in.readString();
        this.try_see_time = in.readString();
        this.start_play = in.readString();
        this.end_play = in.readString();
        this.course_cover = in.readString();
    }

    /**
     * Used both for single instances and by createTypedArrayList in LiveMainData, which calls
     * createFromParcel once per list element.
     */
    public static final Parcelable.Creator<LiveMainListBean> CREATOR = new Parcelable.Creator<LiveMainListBean>() {
        @Override
        public LiveMainListBean createFromParcel(Parcel source) {
            return new LiveMainListBean(source);
        }

        @Override
        public LiveMainListBean[] newArray(int size) {
            return new LiveMainListBean[size];
        }
    };
}
