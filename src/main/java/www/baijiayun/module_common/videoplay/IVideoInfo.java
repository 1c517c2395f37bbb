/*
 * Read-only string accessors for a video's course, chapter and period identifiers and titles.
 */
package www.baijiayun.module_common.videoplay;

public interface IVideoInfo {
    String getCourseTitle();

    String getChapterId();

    String getChapterTitle();

    String getPeriodsId();

    String getPeriodsTitle();
}
