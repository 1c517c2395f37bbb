/*
 * Turns the requests of the teacher detail screen into Retrofit calls. Each method gets the
 * TeacherApiService proxy from the shared HttpManager and returns the Observable it produces, so
 * no request is sent until the caller subscribes.
 */
package com.baijiayun.youxuezhibo.module_teacher.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_teacher.bean.TeacherCourseBean;
import com.baijiayun.youxuezhibo.module_teacher.bean.TeacherDetailBean;
import com.baijiayun.youxuezhibo.module_teacher.config.TeacherApiService;
import com.baijiayun.youxuezhibo.module_teacher.contract.TeacherDetailContract;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.ListResult;

public class TeacherDetailModel implements TeacherDetailContract.ITeacherDetailModel {
    @Override
    public Observable<Result<TeacherDetailBean>> getTeacherDetail(String teacherId) {
        return HttpManager.getInstance().getService(TeacherApiService.class).getTeacherDetail(teacherId);
    }

    @Override
    public Observable<ListResult<TeacherCourseBean>> getTeacherCourse(String teacherId, int page) {
        // The page size is fixed at 10 here. A presenter that decides whether more pages exist by
        // comparing a page's length with the page size must use the same number.
        return HttpManager.getInstance().getService(TeacherApiService.class).getTeacherCourse(teacherId, page, 10);
    }
}
