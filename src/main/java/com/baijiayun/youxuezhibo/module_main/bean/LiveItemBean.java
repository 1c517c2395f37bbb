/*
 * Holds one live-session row: the shop and chapter ids, title and name, start and end play values,
 * teacher, cover, address, course type, a playback flag and a play type. It is a plain bean and
 * does not implement Parcelable, so it cannot be put into a Bundle as a Parcelable. Two helper
 * methods turn raw integer codes into booleans, so callers never compare the codes themselves.
 */
package com.baijiayun.youxuezhibo.module_main.bean;

public class LiveItemBean {

    private int is_playback;
    private String address;
    private int shop_id;
    private String title;
    private int course_chapter_id;
    private int start_play;
    private int end_play;
    private String name;
    private int course_type;
    private String course_cover;
    private String teacher_name;

    /**
     * Read and written only through its getter and setter; nothing in this class interprets its
     * codes.
     */
    private int play_type;

    public int getIs_playback() {
        return is_playback;
    }

    public void setIs_playback(int is_playback) {
        this.is_playback = is_playback;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCourse_chapter_id() {
        return course_chapter_id;
    }

    public void setCourse_chapter_id(int course_chapter_id) {
        this.course_chapter_id = course_chapter_id;
    }

    public int getStart_play() {
        return start_play;
    }

    public void setStart_play(int start_play) {
        this.start_play = start_play;
    }

    public int getEnd_play() {
        return end_play;
    }

    public void setEnd_play(int end_play) {
        this.end_play = end_play;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    /**
     * True only when course_type equals 4. Any other value gives false, including the default 0 of
     * a bean whose type was never set.
     */
    public boolean isPublicClass(){
        return course_type == 4;
    }

    /**
     * True only when is_playback equals 1. A value of 0, 2 or any other code counts as no playback
     * support.
     */
    public boolean supportPlayBack(){
        return is_playback == 1;
    }

    public int getPlay_type() {
        return play_type;
    }

    public void setPlay_type(int play_type) {
        this.play_type = play_type;
    }
}
