/*
 * Declares the Retrofit endpoints for the teacher module. Each method returns an RxJava Observable
 * that performs the request when it is subscribed. The two GET calls fetch the category and area
 * filter lists, and the POST calls send form-encoded fields for the teacher list, the teacher
 * detail and the paged courses of a teacher.
 */
package com.baijiayun.youxuezhibo.module_teacher.config;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.youxuezhibo.module_teacher.bean.AreaBean;
import com.baijiayun.youxuezhibo.module_teacher.bean.TeacherClassifyBean;
import com.baijiayun.youxuezhibo.module_teacher.bean.TeacherCourseBean;
import com.baijiayun.youxuezhibo.module_teacher.bean.TeacherDetailBean;
import com.baijiayun.youxuezhibo.module_teacher.bean.TeacherInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import www.baijiayun.module_common.bean.ListResult;

public interface TeacherApiService {
    @GET(TeacherHttpUrlConfig.TEACHER_CLASSIFY)
    Observable<ListResult<TeacherClassifyBean>> getTeacherClassify();

    @GET(TeacherHttpUrlConfig.TEACHER_PROVINCE)
    Observable<ListResult<AreaBean>> getFilterInfo();

    /**
     * The map's entries are sent as form fields. TeacherListModel builds this map, so the field
     * names live there and not here.
     */
    @FormUrlEncoded
    @POST(TeacherHttpUrlConfig.TEACHER_LIST)
    Observable<ListResult<TeacherInfoBean>> getTeacherList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(TeacherHttpUrlConfig.TEACHER_DETAIL)
    Observable<Result<TeacherDetailBean>> getTeacherDetail(@Field("id") String id);

    /**
     * The page and limit fields page through the courses of one teacher. TeacherDetailModel always
     * passes 10 as the limit.
     */
    @FormUrlEncoded
    @POST(TeacherHttpUrlConfig.TEACHER_COURSE)
    Observable<ListResult<TeacherCourseBean>> getTeacherCourse(@Field("id") String id, @Field("page") int page, @Field("limit") int limit);

}
