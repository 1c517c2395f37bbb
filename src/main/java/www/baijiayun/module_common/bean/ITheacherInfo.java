/*
 * Contract returning a teacher's id, name and avatar, all as Strings.
 */
package www.baijiayun.module_common.bean;

public interface ITheacherInfo {
    String getTeacher_id();

    String getTeacher_name();

    String getAvatar();
}
