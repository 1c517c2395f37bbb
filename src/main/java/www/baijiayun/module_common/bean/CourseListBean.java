/*
 * Declares no methods; it only gives implementing classes one shared type.
 */
package www.baijiayun.module_common.bean;

public interface CourseListBean {
}
