/*
 * Callback with a single no-argument method, userSelectOcc, that returns nothing.
 */
package com.baijiayun.youxuezhibo.module_course.call;

public interface SelectClassCall {
    void userSelectOcc();
}
