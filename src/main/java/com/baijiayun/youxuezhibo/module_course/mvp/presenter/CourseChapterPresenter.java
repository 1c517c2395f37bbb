/*
 * Drives the chapter screen. It loads a course's chapter info, keeps it in the data field, and
 * later requests one or several Bjy video tokens for the signed-in user's phone. Each token result
 * goes to the view together with the chapter info stored earlier, so token calls depend on a
 * successful getChapterInfo first. Every request hands its Disposable to addSubscribe and uses the
 * view's loading indicator, which is closed on success or failure.
 */
package com.baijiayun.youxuezhibo.module_course.mvp.presenter;

import android.annotation.SuppressLint;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseChapterInfo;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseChapterItemInfo;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.res.ChapterInfoRes;
import com.baijiayun.youxuezhibo.module_course.mvp.contract.CourseChapterContract;
import com.baijiayun.youxuezhibo.module_course.mvp.model.CourseChapterModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

import www.baijiayun.module_common.bean.UserLoginBean;
import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.http.BJYNetObserver;
import www.baijiayun.module_common.videoplay.BjyTokenBean;
import www.baijiayun.module_common.videoplay.res.BjyTokensRes;

public class CourseChapterPresenter extends CourseChapterContract.AbstractCourseChapterPresenter {

    /**
     * This field is set only in getChapterInfo's onSuccess, and each later load replaces it. Both
     * token callbacks pass it to the view as it stands, so it is null if no chapter load has
     * succeeded yet.
     */
    private CourseChapterInfo data;

    /**
     * The model is created here rather than injected, so this presenter always uses
     * CourseChapterModel.
     */
    public CourseChapterPresenter(CourseChapterContract.ICourseChapterView view) {
        mView = view;
        mModel = new CourseChapterModel();
    }

    @SuppressLint("CheckResult")
    public void test(String courseId) {
    }

    @Override
    public void getChapterInfo(String courseId, boolean isRefresh) {
        // The loading view opens in onPreRequest. onSuccess and onFail both close it, and
        // onComplete closes it again.
        HttpManager.getInstance().commonRequest(mModel
                        .getChapterInfo(courseId),
                new BJYNetObserver<ChapterInfoRes>() {

                    @Override
                    public void onPreRequest() {
                        mView.showLoadV();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The subscription is registered with the presenter through addSubscribe,
                        // as in each request in this class.
                        addSubscribe(disposable);
                    }

                    @Override
                    public void onComplete() {
                        mView.closeLoadV();
                    }

                    @Override
                    public void onSuccess(ChapterInfoRes result) {
                        mView.closeLoadV();
                        // The course id is not part of the response, so the caller's courseId is
                        // stamped onto the stored data before the view gets it.
                        data = result.getData();
                        data.setCourseId(courseId);
                        // isRefresh passes through unchanged, so the view decides whether the data
                        // replaces or extends what it shows.
                        mView.dataSuccess(data, isRefresh);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showToastMsg(e.getMessage());
                        mView.closeLoadV();
                    }
                });
    }

    @Override
    public void getBjyToken(String chapterId, boolean isDown, CourseChapterItemInfo courseInfoChildData) {

        // The user's phone is read at call time and sent with the token request.
        UserLoginBean userLoginInfo = AppUserInfoHelper.getInstance().getUserInfo();
        // This observer's onPreRequest is empty, so the loading view is shown here directly. Only
        // onSuccess and onFail close it, since onComplete does nothing.
        mView.showLoadV("请求中.....");
        HttpManager.getInstance().commonRequest(mModel
                .getBjyToken(chapterId, userLoginInfo.getUserPhone()), new BJYNetObserver<Result<BjyTokenBean>>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onPreRequest() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(Result<BjyTokenBean> bjyTokenBeanResult) {
                mView.closeLoadV();
                // isDown and the chapter item are sent back untouched alongside the token,
                // together with the chapter info from the last successful getChapterInfo.
                mView.SuccessBjyToken(bjyTokenBeanResult.getData(), isDown, courseInfoChildData, data);
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }
        });
    }

    @Override
    public void getBjyTokens(String chapterId, boolean isDown, List<CourseChapterItemInfo> courseInfoChildDatas) {

        UserLoginBean userLoginInfo = AppUserInfoHelper.getInstance().getUserInfo();
        // Same flow as getBjyToken: the loading view opens here, and the callbacks below close it.
        mView.showLoadV("请求中.....");
        // One request covers the whole list. Only chapterId and the phone are sent, and the list
        // is just sent back to the view.
        HttpManager.getInstance().commonRequest(mModel
                .getBjyTokens(chapterId, userLoginInfo.getUserPhone()), new BJYNetObserver<BjyTokensRes>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onPreRequest() {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(BjyTokensRes bjyTokensRes) {
                mView.closeLoadV();
                // The token data goes back with the same item list and isDown flag that were
                // passed in, plus the stored chapter info.
                mView.SuccessBjyTokens(bjyTokensRes.getData(), isDown, courseInfoChildDatas, data);
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }
        });
    }
 }
