/*
 * Describes one lesson entry of a chapter and exposes its titles and ids through IVideoInfo.
 * Server fields are mostly int flags; the boolean helpers treat only the value 1 as true. Download
 * permission combines is_download, course_type, play_type and the isDownloadFinished flag kept on
 * the object. isCanDownloadUnContainsFinished is the base rule. isCanRealDownload and
 * isNeedShowDownload both add the "not yet finished" condition and give the same result.
 */
package com.baijiayun.youxuezhibo.module_course.fragment.bean;

import www.baijiayun.module_common.videoplay.IVideoInfo;

public class CourseChapterItemInfo implements IVideoInfo {

    private int id;
    private int type;
    private String classify_title;
    private String basis_title;
    private int serial_num;
    private String start_play;
    private String end_play;
    private int is_playback;
    private int course_type;
    private int is_try_see;
    private int try_see_time;
    private String chapter_title;
    private String periods_title;
    private int is_download;
    private int is_free;    //是否是是否免费试听课0-否1-是
    private String video_id;
    private String parent_id;   //章节id
    private String period_id;   //目录id

    public String getPeriod_id() {
        return period_id;
    }

    public void setPeriod_id(String period_id) {
        this.period_id = period_id;
    }

    /**
     * Decided by is_group, not by has_homework.
     */
    public boolean isShowWorkButton() {
        return 1 == is_group;
    }

    public boolean isShowLearnReport() {
        // True only when course_type is 1, the same value that triggers the play_type check in the
        // download rules.
        return 1 == course_type;
    }

    public int getHas_submit_homework() {
        return has_submit_homework;
    }

    public void setHas_submit_homework(int has_submit_homework) {
        this.has_submit_homework = has_submit_homework;
    }

    private int is_group;
    private int has_homework;
    private int has_submit_homework;
    private int has_report;
    private String total_start_play;
    private String total_end_play;
    private int is_vip_class;
    private int play_type;

    /**
     * Set only through setDownloadFinished. It excludes the entry from isNeedShowDownload and
     * isCanRealDownload, but not from isCanDownloadUnContainsFinished.
     */
    private boolean isDownloadFinished;

    public boolean isDownloadFinished() {
        return isDownloadFinished;
    }

    public boolean isHasSubmitHomeWork() {
        return 1 == has_submit_homework;
    }

    public void setDownloadFinished(boolean downloadFinished) {
        isDownloadFinished = downloadFinished;
    }

    public int getHas_homework() {
        return has_homework;
    }

    public boolean isHaveHomeWork() {
        return 1 == has_homework;
    }

    public void setHas_homework(int has_homework) {
        this.has_homework = has_homework;
    }

    public int getHas_report() {
        return has_report;
    }

    public boolean isHasReport() {
        return 1 == has_report;
    }

    public void setHas_report(int has_report) {
        this.has_report = has_report;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClassify_title() {
        return classify_title;
    }

    public void setClassify_title(String classify_title) {
        this.classify_title = classify_title;
    }

    /**
     * The interface's course title comes from basis_title.
     */
    @Override
    public String getCourseTitle() {
        return basis_title;
    }

    public void setBasis_title(String basis_title) {
        this.basis_title = basis_title;
    }

    public int getSerial_num() {
        return serial_num;
    }

    public void setSerial_num(int serial_num) {
        this.serial_num = serial_num;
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

    public int getIs_playback() {
        return is_playback;
    }

    public void setIs_playback(int is_playback) {
        this.is_playback = is_playback;
    }

    public int getIs_try_see() {
        return is_try_see;
    }

    public void setIs_try_see(int is_try_see) {
        this.is_try_see = is_try_see;
    }

    public int getTry_see_time() {
        return try_see_time;
    }

    public void setTry_see_time(int try_see_time) {
        this.try_see_time = try_see_time;
    }

    public int getIs_vip_class() {
        return is_vip_class;
    }

    public void setIs_vip_class(int is_vip_class) {
        this.is_vip_class = is_vip_class;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    @Override
    public String getChapterTitle() {
        return chapter_title;
    }

    /**
     * The chapter id comes from parent_id, and the period id below comes from period_id.
     */
    @Override
    public String getChapterId() {
        return parent_id;
    }

    @Override
    public String getPeriodsId() {
        return period_id;
    }

    public void setChapter_title(String chapter_title) {
        this.chapter_title = chapter_title;
    }

    @Override
    public String getPeriodsTitle() {
        return periods_title;
    }

    public void setPeriods_title(String periods_title) {
        this.periods_title = periods_title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTotal_start_play() {
        return total_start_play;
    }

    public void setTotal_start_play(String total_start_play) {
        this.total_start_play = total_start_play;
    }

    public String getTotal_end_play() {
        return total_end_play;
    }

    public void setTotal_end_play(String total_end_play) {
        this.total_end_play = total_end_play;
    }

    public int getPlay_type() {
        return play_type;
    }

    public void setPlay_type(int play_type) {
        this.play_type = play_type;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public int getIs_download() {
        return is_download;
    }

    /**
     * True when is_download is 1, the download is not finished, and either course_type is not 1 or
     * play_type is 4. For example, course_type 1 with play_type 2 gives false, while course_type 2
     * gives true whatever play_type is.
     */
    public boolean isNeedShowDownload() {
        boolean result = false;
        if ((1 == is_download) && (!isDownloadFinished)) {
            if (getCourse_type() == 1) {
                if (getPlay_type() == 4) {
                    result = true;
                }
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Same rule as isNeedShowDownload but ignores isDownloadFinished.
     * CourseChapterInfo.getCanDownLoadNum counts with it, so finished downloads are included
     * there.
     */
    public boolean isCanDownloadUnContainsFinished() {
        boolean result = false;
        if (1 == is_download) {
            if (getCourse_type() == 1) {
                if (getPlay_type() == 4) {
                    result = true;
                }
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Matches isNeedShowDownload for every combination of flags.
     */
    public boolean isCanRealDownload() {
        return isCanDownloadUnContainsFinished() && (!isDownloadFinished);
    }

    public void setIs_download(int is_download) {
        this.is_download = is_download;
    }
}
