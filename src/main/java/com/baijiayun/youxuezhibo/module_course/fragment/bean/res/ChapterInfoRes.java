/*
 * Gives the Result wrapper a concrete type for chapter-info responses, CourseChapterInfo.
 */
package com.baijiayun.youxuezhibo.module_course.fragment.bean.res;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseChapterInfo;

public class ChapterInfoRes extends Result<CourseChapterInfo> {
}
