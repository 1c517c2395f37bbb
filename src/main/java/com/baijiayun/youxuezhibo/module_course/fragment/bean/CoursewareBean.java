package com.baijiayun.youxuezhibo.module_course.fragment.bean;

/**
 * 课件数据；只作为 CoursewareView.dataSuccess 的参数传递，没有字段被读取
 */
public class CoursewareBean {
}
