/*
 * Backs the course detail screen with four request builders spread over two services. Course info
 * and video tokens come from CourseApiService, while sending and checking SMS codes go to
 * CommonHttpService. Every method only builds and returns the Observable; subscribing and handling
 * errors are left to the presenter.
 */
package com.baijiayun.youxuezhibo.module_course.mvp.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_course.api.CourseApiService;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseInfoBean;
import com.baijiayun.youxuezhibo.module_course.mvp.contract.CourseInfoContract;

import io.reactivex.Observable;

import www.baijiayun.module_common.config.CommonHttpService;
import www.baijiayun.module_common.videoplay.BjyTokenBean;

public class CourseInfoModel implements CourseInfoContract.CourseInfoModule {
    @Override
    public Observable<Result<CourseInfoBean>> getCourseInfo(String basis_id, int st) {
        return HttpManager.getInstance().getService(CourseApiService.class).getCourseInfo(basis_id,st);
    }

    @Override
    public Observable<Result> verifyCode(String phone, String code, String sms_type) {
        // This uses the common service rather than the course API, with the same sms_type that
        // sendCode takes.
        return HttpManager.getInstance().getService(CommonHttpService.class).verifyCode(phone,code,sms_type);
    }

    @Override
    public Observable<Result<BjyTokenBean>> getBjyToken(String chapterId, String userPhone) {
        // This is the same endpoint and arguments as getBjyToken in CourseChapterModel and
        // CourseOutTokenModel.
        return HttpManager.getInstance().getService(CourseApiService.class).getBjyVideoToken(chapterId, userPhone);
    }

    @Override
    public Observable<Result> sendCode(String mobile, String sms_type) {
        // The mobile and sms_type arguments pass straight through to getSmsCode.
        return HttpManager.getInstance().getService(CommonHttpService.class).getSmsCode(mobile,sms_type);
    }
}
