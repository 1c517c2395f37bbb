/*
 * Callback that hands a loaded LiveMainListBean to its listener.
 */
package com.baijiayun.youxuezhibo.module_course.call;

import com.baijiayun.youxuezhibo.module_course.fragment.bean.LiveMainListBean;

public interface LiveMainCall {

    void getLiveMainOb(LiveMainListBean liveMainListBean);
}
