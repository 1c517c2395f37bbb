/*
 * Declares an empty class with no fields, methods or explicit constructors.
 */
package com.baijiayun.youxuezhibo.module_main.bean;

public class HomeCourseBean {
}
