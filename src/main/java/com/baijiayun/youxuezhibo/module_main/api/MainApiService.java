/*
 * Declares the Retrofit endpoints the main module calls to fetch banners, learning and course
 * lists, grade and subject tabs, course types and filter options, teachers, app configuration,
 * live courses and a video room token, and to update the user's profile. Each method returns an
 * RxJava Observable, so no request goes out until a caller subscribes, and the response body is
 * converted into the declared bean type. Most calls are GETs that take @Query or @Path values.
 * update and getCourseList instead send a form-encoded body built from a string map.
 */
package com.baijiayun.youxuezhibo.module_main.api;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.youxuezhibo.module_main.bean.AllTabBean;
import com.baijiayun.youxuezhibo.module_main.bean.ChangeUserBean;
import com.baijiayun.youxuezhibo.module_main.bean.CourseClassifyData;
import com.baijiayun.youxuezhibo.module_main.bean.CourseItemListData;
import com.baijiayun.youxuezhibo.module_main.bean.CourseOptBean;
import com.baijiayun.youxuezhibo.module_main.bean.CourseTypeBean;
import com.baijiayun.youxuezhibo.module_main.bean.HomeGradeBean;
import com.baijiayun.youxuezhibo.module_main.bean.HomeTabBean;
import com.baijiayun.youxuezhibo.module_main.bean.IndexBean;
import com.baijiayun.youxuezhibo.module_main.bean.LiveCourseBean;
import com.baijiayun.youxuezhibo.module_main.bean.MyLearnItemBean;
import com.baijiayun.youxuezhibo.module_main.bean.TeacherBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import www.baijiayun.module_common.bean.AppConfigBean;
import www.baijiayun.module_common.bean.HomeBannerBean;
import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.bean.ListResult;
import www.baijiayun.module_common.videoplay.BjyTokenBean;

/**
 * 作用:主页网络请求api
 */

public interface MainApiService {

    /**
     * The type value is put into the path itself, in the form type=N, not sent as a query
     * parameter, so for type 2 the path ends in banner/type=2.
     */
    @GET("api/banner/type={type}")
    Observable<HomeBannerBean> getBanner(@Path("type") int type);

    /**
     * Like getBanner, the type is part of the path, and the list comes wrapped in ListItemResult.
     */
    @GET("api/app/myCourse/type={type}")
    Observable<ListItemResult<MyLearnItemBean>> getMyLearnCourseList(@Path("type") int type);

    /**
     * Returns the raw JSON object with no bean mapping, so callers must read its fields by name.
     */
    @GET("api/app/message/getMessage/getNewMessage")
    Observable<JsonObject> getNoticeInfo();

    /**
     * Both values are strings, and Retrofit leaves out a query parameter whose value is null, so
     * passing null for no_all drops it from the URL.
     */
    @GET("api/app/attribute/grade")
    Observable<AllTabBean> getHomeGradeList(@Query("type") String type, @Query("no_all") String no_all);

    // 获取头部tab
    @GET("api/app/attribute/subject")
    Observable<HomeTabBean> getHomeTabList(@Query("type") String type, @Query("grade_id") String grade_id);

    //获取搜索首页课程
    @GET("api/app/home/course")
    Observable<ListResult<IndexBean.DataBean>> getSearchIndexData(@Query("page") String page,
                                                                  @Query("limit") String limit,
                                                                  @Query("grade_id") String grade_id,
                                                                  @Query("subject_id") String subject_id,
                                                                  @Query("title") String title,
                                                                  @Query("course_type") String course_type
    );

    /**
     * Same endpoint and parameters as getSearchIndexData, but the body is mapped into IndexBean
     * instead of a ListResult of IndexBean.DataBean, so callers pick the method by the shape they
     * need.
     */
    @GET("api/app/home/course")
    Observable<IndexBean> getIndexData(@Query("page") String page,
                                       @Query("limit") String limit,
                                       @Query("grade_id") String grade_id,
                                       @Query("subject_id") String subject_id,
                                       @Query("title") String title,
                                       @Query("course_type") String course_type

    );


    //获取精品、题库等 tab
    @GET("api/app/attribute/coursetype")
    Observable<CourseTypeBean> getHomeCourseTypeList(@Query("type") int type, @Query("grade_id") int grade_id
    );

    //获取个人信息设置-选择年级
    @GET("api/app/attribute/map")
    Observable<HomeGradeBean> getSetGradeList(@Query("type") int type);

    /**
     * Form-encoded PUT: each entry of params becomes a name=value field in the body, and Retrofit
     * rejects a map that holds a null key or value.
     */
    @FormUrlEncoded
    @PUT("api/app/updateInfo")
    Observable<Result<ChangeUserBean>> update(@FieldMap Map<String, String> params);

    //获取课程分类
    @GET("api/app/courseClassify")
    Observable<Result<List<CourseClassifyData>>> getCourseClassify();

    //教研团队
    @GET("api/app/teacher")
    Observable<Result<List<TeacherBean>>> getTeacherList();

    //运营配置
    @GET("api/app/webConfig")
    Observable<Result<AppConfigBean>> getAppConfigInfo();

    //获取课程分类和筛选项
    @GET("api/app/courseBasisOpts")
    Observable<Result<CourseOptBean>> getCourseOpt();

    //课程列表
    @FormUrlEncoded
    @POST("api/app/courseBasis")
    Observable<ListItemResult<CourseItemListData>> getCourseList(@FieldMap Map<String, String> map);

    //直播课
    @GET("api/app/myCourse/apptype")
    Observable<Result<LiveCourseBean>> getLiveCourse(@Query("time") int time);

    /**
     * The chapter id goes into the path as chapter_id=ID, while mobile is sent as a query
     * parameter.
     */
    @GET("api/app/getAppRoomCode/chapter_id={chapter_id}")
    Observable<Result<BjyTokenBean>> getBjyVideoToken(@Path("chapter_id") String chapter_id, @Query("mobile") String mobile);

}
