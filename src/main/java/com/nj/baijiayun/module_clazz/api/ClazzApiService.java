package com.nj.baijiayun.module_clazz.api;

import com.baijiayun.basic.bean.Result;
import com.nj.baijiayun.module_clazz.bean.MyClazzBean;
import com.nj.baijiayun.module_clazz.bean.res.HomeWorkInfoRes;
import com.nj.baijiayun.module_clazz.bean.res.HomeWorkListRes;
import com.nj.baijiayun.module_clazz.bean.res.ImageUploadRes;
import com.nj.baijiayun.module_clazz.bean.res.MyClazzBeanRes;
import com.nj.baijiayun.module_clazz.config.ClazzHttpUrlConfig;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ClazzApiService {
    /**
     * 获取班级列表
     *
     * @param page 当前页码
     * @return MyClazzBeanRes
     */
    @POST(ClazzHttpUrlConfig.CLASSGRADE)
    Observable<MyClazzBeanRes> getMyClazz(@Query("page") int page);

    /**
     * The id is substituted inside the segment "id={id}", so id 7 requests
     * api/app/classGrade/id=7. It is part of the path, not a query parameter.
     */
    @GET(ClazzHttpUrlConfig.CLASSDETAILS)
    Observable<Result<MyClazzBean>> getMyClazzDetails(@Path("id") int id);

    /**
     * 获取作业列表
     *
     * @param classId    班级ID
     * @param status     类型 1-未提交 2-待批改 3-已完成  4-已关闭 5-未截止
     * @param page       当前页码
     * @return HomeWorkListRes
     */
    @POST(ClazzHttpUrlConfig.HOMEWORKLIST)
    @FormUrlEncoded
    Observable<HomeWorkListRes> getHomeWorkList(@Path("id") int classId,
                                                @Field("status") int status,
                                                @Field("page") int page);


    /**
     * 获取作业列表
     *
     * @param classId classId
     * @param params class_grade_id 班级ID  status:类型 1-未提交 2-待批改 3-已完成  4-已关闭 5-未截止  page:当前页码
     * @return HomeWorkListRes
     */
    @POST(ClazzHttpUrlConfig.HOMEWORKLIST)
    @FormUrlEncoded
    Observable<HomeWorkListRes> getHomeWorkList(@Path("id") String classId,
                                                @FieldMap Map<String, String> params);


    /**
     * 获取作业详情
     *
     * @param params homework_id 课程作业ID course_basis_id:课程id  period_id 课程期数ID
     * @return HomeWorkInfoRes
     */
    @POST(ClazzHttpUrlConfig.HOMEWORKINFO)
    @FormUrlEncoded
    Observable<HomeWorkInfoRes> getHomeWorkInfo(@FieldMap Map<String, Integer> params);

    /**
     * 获取已提交作业的详情
     *
     * @param homeworkId 课程作业ID
     * @param status     作业状态 1-已完成 2-已关闭
     * @return HomeWorkInfoRes
     */
    @POST(ClazzHttpUrlConfig.HOMEWORKINFO_FINISH)
    @FormUrlEncoded
    Observable<HomeWorkInfoRes> getHomeWorkInfoFinished(@Field("homework_id") int homeworkId,
                                       @Field("status") int status);

    /**
     * 获取未提交作业的详情
     *
     * @param homeworkId 课程作业ID
     * @return HomeWorkInfoRes
     */
    @GET(ClazzHttpUrlConfig.HOMEWORKINFO_UNFINISH)
    Observable<HomeWorkInfoRes> getHomeWorkInfoUnFinish(@Path("id") int homeworkId);

    /**
     * 上传作业
     *
     * @param bodyMap 上传的请求参数
     * @param files   上传的文件
     */

    @Multipart
    @POST(ClazzHttpUrlConfig.UPLOADJOB)
    Observable<Result> uploadJob(@PartMap Map<String, RequestBody> bodyMap, @Part List<MultipartBody.Part> files);


    /**
     * Sends one file part per call, and the reply is an ImageUploadRes.
     */
    @Multipart
    @POST(ClazzHttpUrlConfig.UPLOAD_WORK_FILE)
    Observable<ImageUploadRes> uploadWorkFile(@Part MultipartBody.Part image);


    /**
     * student_file travels as one form string, not as multipart parts. homework_id fills the
     * {homework_id} segment of the submit path.
     */
    @FormUrlEncoded
    @POST(ClazzHttpUrlConfig.UPLOAD_WORK_TASK)
    Observable<Result> uploadWorkTask(@Path("homework_id") int homeWorkId,
                        @Field("student_file") String fileList);

}
