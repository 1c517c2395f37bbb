/*
 * Read-only accessors for a course's id, cover and name.
 */
package www.baijiayun.module_common.videoplay;

public interface ICourseInfo {
    String getCourseId();

    String getCourseCover();

    String getCourseName();
}
