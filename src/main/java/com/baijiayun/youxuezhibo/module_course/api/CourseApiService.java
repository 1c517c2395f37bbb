/*
 * Declares the course module's HTTP endpoints for Retrofit, each returning an RxJava Observable of
 * the parsed response. Most calls are GETs whose ids are substituted into the path through
 * placeholders such as classify_id={type}, while other arguments become query parameters. The POST
 * calls send form-encoded fields or a field map.
 */
package com.baijiayun.youxuezhibo.module_course.api;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseFaceListBean;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseInfoBean;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseItemList;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseSelectClassBean;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseTabBean;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CoursewareBean;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.FaceFilterSubjectBean;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.LiveMainBean;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.SubjectItemBean;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.res.ChapterInfoRes;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.videoplay.BjyTokenBean;
import www.baijiayun.module_common.videoplay.res.BjyTokensRes;

public interface CourseApiService {
    @GET("api/app/courseClassify")
    Observable<Result<CourseSelectClassBean>> getCourseSelectClass();

    /**
     * The type argument fills the {type} placeholder in the path, and page is appended as a query
     * parameter. For example, type 3 and page 1 request classify_id=3 with page=1.
     */
    @GET("api/app/courseBasis/classify_id={type}")
    Observable<Result<CourseItemList>> getCourseList(@Path("type")String type, @Query("page") String page);


    /**
     * Both the course id and st are substituted into the path itself.
     */
    @GET("api/app/courseInfo/basis_id={basis_id}/st={st}")
    Observable<Result<CourseInfoBean>> getCourseInfo(@Path("basis_id")String courseId, @Path("st")int st);


    @GET("api/app/myVideodetail/course_id={course_id}")
    Observable<ChapterInfoRes> getChapterInfo(@Path("course_id")String course_id);

    @GET("api/app/getAppRoomCode/chapter_id={chapter_id}")
    Observable<Result<BjyTokenBean>> getBjyVideoToken(@Path("chapter_id")String chapter_id, @Query("mobile")String mobile);

    /**
     * The first argument is sent as the page parameter, whatever its name suggests; grade, subject
     * and course type are sent as strings.
     */
    @GET("api/app/home/course")
    Observable<CourseFaceListBean> getcourseFaceLis(@Query("page") int pageOrLimit, @Query("limit") int limit, @Query("grade_id") String grade_id, @Query("subject_id") String subject_id, @Query("course_type") String course_type);

    /**
     * The first argument is sent as the type query parameter and no_all as its own parameter; the
     * subject list below takes the same two.
     */
    @GET("api/app/attribute/grade")
    Observable<CourseTabBean> getFaceList(@Query("type") int pageOrLimit, @Query("no_all") int no_all);

    @GET("api/app/attribute/subject")
    Observable<FaceFilterSubjectBean> getFaceFilterList(@Query("type") int pageOrLimit, @Query("no_all") int no_all);

    @GET("api/app/subjectCourseList/subject_id={subject_id}")
    Observable<ListItemResult<SubjectItemBean>> getSubjectInfo(@Path("subject_id") String subject_id);

    @FormUrlEncoded
    @POST("")
    Observable<Result<CoursewareBean>> getCoursewareData(@FieldMap Map<String, String> param);

    /**
     * The single-chapter token lookup above sends the chapter id in the path, but this call posts
     * the chapter id and mobile as form fields.
     */
    @FormUrlEncoded
    @POST("api/app/getAppRoomCodeBatch")
    Observable<BjyTokensRes> getBjyVideoTokens(@Field("chapter_id") String chapter_id, @Field("mobile") String mobile);

    /**
     * Every entry in the map is sent as a form field.
     */
    @FormUrlEncoded
    @POST("api/app/getPlayList")
    Observable<Result<LiveMainBean>>  getLiveMainData(@FieldMap Map<String, String> param);
}
