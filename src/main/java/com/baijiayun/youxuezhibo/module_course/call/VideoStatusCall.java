/*
 * Callback that hands one chapter child item, named videoId, to its listener.
 */
package com.baijiayun.youxuezhibo.module_course.call;

import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseInfoBean;

public interface VideoStatusCall {
    void getVideoCall(CourseInfoBean.ListBean.ChildBean videoId);
}
