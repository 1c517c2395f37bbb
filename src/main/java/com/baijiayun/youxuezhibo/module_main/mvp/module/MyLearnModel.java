/*
 * Serves the my-learning screen with three requests: live courses for a given time, the
 * learned-course list filtered by type, and a video token for playing one chapter. Each method
 * passes its arguments straight to MainApiService and returns the Observable unsubscribed.
 * Subscription, threading and error handling belong to the presenter.
 */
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

public class MyLearnModel implements MyLearnContract.IMyLearnModel {
    @Override
    public Observable<Result<LiveCourseBean>> getLiveCourse(int time) {
        // time is sent as given; the timestamp is left to the caller.
        return HttpManager.getInstance().getService(MainApiService.class).getLiveCourse(time);
    }

    /**
     * type is forwarded unchanged, and the list arrives in ListItemResult, the same wrapper the
     * course list uses.
     */
    @Override
    public Observable<ListItemResult<MyLearnItemBean>> getCourseList(int type) {
        return HttpManager.getInstance().getService(MainApiService.class).getMyLearnCourseList(type);
    }

    @Override
    public Observable<Result<BjyTokenBean>> getBjyToken(String chapterId, String mobile) {
        // Arguments keep their order: chapter id first, mobile second.
        return HttpManager.getInstance().getService(MainApiService.class).getBjyVideoToken(chapterId,mobile);
    }
}
