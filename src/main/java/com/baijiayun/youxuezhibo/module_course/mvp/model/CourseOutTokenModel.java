/*
 * Requests a single Bjy video token for a chapter and user phone. It returns the course API's
 * Observable directly, with the same call that the chapter and info models make.
 */
package com.baijiayun.youxuezhibo.module_course.mvp.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_course.api.CourseApiService;
import com.baijiayun.youxuezhibo.module_course.mvp.contract.CourseOutContranct;

import io.reactivex.Observable;

import www.baijiayun.module_common.videoplay.BjyTokenBean;

public class CourseOutTokenModel implements CourseOutContranct.CourseOutTokenModel {

    @Override
    public Observable<Result<BjyTokenBean>> getBjyToken(String chapterId, String userPhone) {
        return HttpManager.getInstance().getService(CourseApiService.class).getBjyVideoToken(chapterId, userPhone);
    }
}
