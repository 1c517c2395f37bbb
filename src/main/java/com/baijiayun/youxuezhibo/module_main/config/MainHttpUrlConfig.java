/*
 * Relative API paths for the main module's requests, covering home banners, course lists and
 * attributes, user info, search, messages and teachers. Segments in braces, such as {type} and
 * {chapter_id}, are placeholders whose values are filled in for each request.
 */
package com.baijiayun.youxuezhibo.module_main.config;

public interface MainHttpUrlConfig {
    String GETINDEXDATA = "api/index/type={type}"; //获取首页 banner 和列表的信息
    String COURSELISTDATA = "api/app/courseBasis"; //课程页面数据
    String HOME_BANNER = "api/banner/type={type}";
    String GETBJYVIDEOTOKEN = "api/app/getAppRoomCode/chapter_id={chapter_id}";
    String COURSE_LIVE = "api/app/myCourse/apptype";
    String HOME_COURSE_TYPE_LIST = "api/app/attribute/coursetype"; //课程类别
    String HOME_GRADE_LIST = "api/app/attribute/grade";//年级列表
    String HOME_TAB_LIST = "api/app/attribute/subject";//科目列表
    String HOME_COURSE_LIST = "api/app/home/course";//首页课程列表
    String SET_GRADEID = "api/app/attribute/map";//接口设置年级
    String USERINFO = "api/app/updateInfo"; //获取用户个人信息
    String APP_CONFIG_INFO = "api/app/webConfig";//用户参数的配置信息
    /**
     * MY_COURSE takes its type as a path placeholder, while COURSE_LIVE fixes its last segment as
     * apptype.
     */
    String MY_COURSE = "api/app/myCourse/type={type}";  //个人中心获取我的课程接口

    String FUZZY_SEARCH = "api/app/index/search";  //搜索结果中综合搜索
    String NOTICE_INFO = "api/app/message/getMessage/getNewMessage"; //消息获取
    String GET_COURSE_CLASSIFY = "api/app/courseClassify";//课程大班分类教务
    String GET_COURSE_OPT = "api/app/courseBasisOpts";//课程大班分类
    String GET_TEACHAER_LIST = "api/app/teacher";//师资-老师列表
}
