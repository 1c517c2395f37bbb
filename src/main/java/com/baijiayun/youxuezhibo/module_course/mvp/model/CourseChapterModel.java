/*
 * Fetches a course's chapter list and Bjy video tokens for its chapters. Each method gets the
 * CourseApiService proxy from the shared HttpManager and returns that call's Observable without
 * subscribing. CourseChapterPresenter subscribes through commonRequest and handles the results.
 */
package com.baijiayun.youxuezhibo.module_course.mvp.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_course.api.CourseApiService;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.res.ChapterInfoRes;
import com.baijiayun.youxuezhibo.module_course.mvp.contract.CourseChapterContract;
import com.nj.baijiayun.logger.log.Logger;

import io.reactivex.Observable;

import www.baijiayun.module_common.videoplay.BjyTokenBean;
import www.baijiayun.module_common.videoplay.res.BjyTokensRes;

public class CourseChapterModel implements CourseChapterContract.ICourseChapterModule {
    @Override
    public Observable<ChapterInfoRes> getChapterInfo(String courseId) {
        return HttpManager.getInstance().getService(CourseApiService.class).getChapterInfo(courseId);
    }

    @Override
    public Observable<Result<BjyTokenBean>> getBjyToken(String chapterId, String userPhone) {
        return HttpManager.getInstance().getService(CourseApiService.class).getBjyVideoToken(chapterId, userPhone);
    }

    @Override
    public Observable<BjyTokensRes> getBjyTokens(String chapterId, String userPhone) {
        Logger.d("chapterId = " + chapterId + "---- userPhone = " + userPhone);
        return HttpManager.getInstance().getService(CourseApiService.class).getBjyVideoTokens(chapterId, userPhone);
    }
}
