package com.baijiayun.youxuezhibo.module_main.mvp.module;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_main.api.MainApiService;
import com.baijiayun.youxuezhibo.module_main.bean.LiveCourseBean;
import com.baijiayun.youxuezhibo.module_main.bean.MyLearnItemBean;
import com.baijiayun.youxuezhibo.module_main.mvp.contract.MyLearnContract;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.videoplay.BjyTokenBean;

/**
 * Stateless; each call returns the MainApiService Observable unchanged.
 */
public class MyLearnModel implements MyLearnContract.IMyLearnModel {
    @Override
    public Observable<Result<LiveCourseBean>> getLiveCourse(int page) {
        // page is sent as given; numbering is left to the caller.
        return HttpManager.getInstance().getService(MainApiService.class).getLiveCourse(page);
    }

    @Override
    public Observable<ListItemResult<MyLearnItemBean>> getCourseList(int page) {
        return HttpManager.getInstance().getService(MainApiService.class).getMyLearnCourseList(page);
    }

    @Override
    public Observable<Result<BjyTokenBean>> getBjyToken(String courseId, String studentId) {
        // Arguments keep their order: course id first, student id second.
        return HttpManager.getInstance().getService(MainApiService.class).getBjyVideoToken(courseId,studentId);
    }
}
