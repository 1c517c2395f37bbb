/*
 * A plain holder for one video download task's settings: the video id and token, plus user,
 * course, chapter and periods fields. Every field starts as null or 0 and is filled through its
 * setter. Nothing here checks or links the values, so a missing field only shows up where it is
 * later read.
 */
package com.baijiayun.common_down.bean;

/**
 * 一个视频下载任务的参数：视频 id 和 token，以及存进任务附加信息的用户、课程、章节、小节
 */
public class PlayDownConfig {
    private String uId;
    /**
     * Numeric video id, which stays 0 until setVideoId is called.
     */
    private long videoId;
    /**
     * Paired with videoId for the same task; it is stored as given, without checks.
     */
    private String token;
    private String sessionId;
    private String fileName;
    /**
     * From courseId down to periodsName, these fields match one for one the arguments that
     * ExtraInfoHelper.makeExtraInfos takes after uid.
     */
    private String courseId;
    private String courseName;
    private String courseCover;
    private String chapterId;
    private String chapterName;
    private String periodsId;
    private String periodsName;

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 回放的 session id
     */
    public String getSessionId() {
        return sessionId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseCover() {
        return courseCover;
    }

    public void setCourseCover(String courseCover) {
        this.courseCover = courseCover;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getPeriodsId() {
        return periodsId;
    }

    public void setPeriodsId(String periodsId) {
        this.periodsId = periodsId;
    }

    public String getPeriodsName() {
        return periodsName;
    }

    public void setPeriodsName(String periodsName) {
        this.periodsName = periodsName;
    }
}
