/*
 * Homework status codes 1 to 5, the values that can be sent as status when listing homework.
 */
package com.nj.baijiayun.module_clazz.config;

public interface ClazzConstant {
    int HOMEWORK_TYPE_NOT_UPLOAD = 1; // 未提交
    int HOMEWORK_TYPE_WAIT_MARKING = 2; // 等待批改
    int HOMEWORK_TYPE_COMPLETE = 3; // 已完成
    int HOMEWORK_TYPE_CLOSE = 4; // 已关闭
    int HOMEWORK_TYPE_DEADLINE = 5; // 未截止
}
