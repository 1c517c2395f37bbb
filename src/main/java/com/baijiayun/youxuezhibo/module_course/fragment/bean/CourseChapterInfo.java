/*
 * Holds one course's chapter data: course-level figures, a last-learned record, and a list of
 * ChapterWrapper chapters, each holding CourseChapterItemInfo entries. Through ICourseInfo it
 * supplies the id from courseId, the name from basis_title, and the cover from last_learn.
 * getCanDownLoadNum walks every chapter's children and counts the ones the item's own download
 * rule allows. The getters for detail and child lists create and store empty lists on first use,
 * so loops over them work when the data had none. The last-learned chapter id and the current
 * period id are separate state, set by callers.
 */
package com.baijiayun.youxuezhibo.module_course.fragment.bean;

import com.baijiayun.basic.adapter.recyclerview.ExpandableRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.videoplay.ICourseInfo;

public class CourseChapterInfo implements ICourseInfo {

    private LastLearn last_learn;
    private String basis_title;
    private int course_type;
    private String courseId;
    private int browse_num;
    private long start_play;
    private long end_play;
    private int sales_num;
    private int chapter_count;
    private int for_chapter_count;
    private List<DatumBean> datum;

    public void setLastLearnChapterId(String lastLearnChapterId) {
        this.lastLearnChapterId = lastLearnChapterId;
    }


    public String getLastLearnChapterId() {
        return lastLearnChapterId;
    }

    private String lastLearnChapterId;

    /**
     * Null or empty input is ignored and the previous value is kept. For example,
     * setCurrentPeriodsId("12") followed by setCurrentPeriodsId("") still returns "12".
     */
    public void setCurrentPeriodsId(String mCurrentPeriodsId) {
        if (mCurrentPeriodsId != null && mCurrentPeriodsId.length() > 0) {
            this.lastLearnId = mCurrentPeriodsId;
        }
    }

    public String getCurrentPeriodsId() {
        return lastLearnId;
    }

    /**
     * This field backs both setCurrentPeriodsId and getCurrentPeriodsId.
     */
    private String lastLearnId;

    /**
     * Counts items whose isCanDownloadUnContainsFinished is true, including items already
     * downloaded. For example, chapters holding 3 and 2 items, with 4 of them allowing download,
     * give 4. An empty detail list gives 0.
     */
    public int getCanDownLoadNum() {
        int result = 0;
        if (getDetail() == null) {
            return result;
        }
        for (int i = 0; i < getDetail().size(); i++) {
            // getChild never returns null, so a chapter with no children adds nothing instead of
            // failing.
            List<CourseChapterItemInfo> courseChapterItemInfoList = getDetail().get(i).getChild();
            for (CourseChapterItemInfo item : courseChapterItemInfoList) {
                if (item.isCanDownloadUnContainsFinished()) {
                    ++result;
                }
            }
        }

        return result;
    }

    public List<DatumBean> getDatum() {
        return datum;
    }

    public void setDatum(List<DatumBean> datum) {
        this.datum = datum;
    }

    /**
     * Chapters in display order, each holding its child entries.
     */
    private List<ChapterWrapper> detail;

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public int getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(int browse_num) {
        this.browse_num = browse_num;
    }

    public long getStart_play() {
        return start_play;
    }

    public void setStart_play(long start_play) {
        this.start_play = start_play;
    }

    public long getEnd_play() {
        return end_play;
    }

    public void setEnd_play(long end_play) {
        this.end_play = end_play;
    }

    public int getSales_num() {
        return sales_num;
    }

    public void setSales_num(int sales_num) {
        this.sales_num = sales_num;
    }

    @Override
    public String getCourseId() {
        return courseId;
    }

    @Override
    public String getCourseCover() {
        // Requires last_learn to be set; with it null this call throws NullPointerException.
        return last_learn.getCourse_cover();
    }

    @Override
    public String getCourseName() {
        return basis_title;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public LastLearn getLast_learn() {
        return last_learn;
    }

    public void setLast_learn(LastLearn last_learn) {
        this.last_learn = last_learn;
    }

    /**
     * The empty list created here is stored, so later additions to the returned list stay on this
     * object.
     */
    public List<ChapterWrapper> getDetail() {
        if (detail == null) {
            detail = new ArrayList<>();
        }
        return detail;
    }

    public void setDetail(List<ChapterWrapper> detail) {
        this.detail = detail;
    }

    public int getChapter_count() {
        return chapter_count;
    }

    public void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    public int getFor_chapter_count() {
        return for_chapter_count;
    }

    public void setFor_chapter_count(int for_chapter_count) {
        this.for_chapter_count = for_chapter_count;
    }

    public String getBasis_title() {
        return basis_title;
    }

    public void setBasis_title(String basis_title) {
        this.basis_title = basis_title;
    }

    /**
     * Record of what was last learned in the course. Its cover is also used as the course cover.
     */
    public static class LastLearn {

        private String title;
        private String video_id;
        private String course_cover;
        private String chapter_id;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideo_id() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public String getCourse_cover() {
            return course_cover;
        }

        public void setCourse_cover(String course_cover) {
            this.course_cover = course_cover;
        }

        public String getChapter_id() {
            return chapter_id;
        }

        public void setChapter_id(String chapter_id) {
            this.chapter_id = chapter_id;
        }
    }

    /**
     * One chapter row for ExpandableRecyclerAdapter; its children are the entries shown under it.
     */
    public static class ChapterWrapper implements ExpandableRecyclerAdapter.ParentItem<CourseChapterItemInfo> {

        private int id;
        private String title;
        private int course_type;
        private String total_start_play;
        private String total_end_play;
        private List<CourseChapterItemInfo> child;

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

        public int getCourse_type() {
            return course_type;
        }

        public void setCourse_type(int course_type) {
            this.course_type = course_type;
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

        /**
         * Creates and stores an empty list on first use, so callers never get null.
         */
        public List<CourseChapterItemInfo> getChild() {
            if (child == null) {
                child = new ArrayList<>();
            }
            return child;
        }

        public void setChild(List<CourseChapterItemInfo> child) {
            this.child = child;
        }

        /**
         * Returns the raw field, which stays null until setChild or getChild has run.
         */
        @Override
        public List<CourseChapterItemInfo> getChildList() {
            return child;
        }
    }
}
