/*
 * Fetches a playback token for a video id using the current user's phone number. The token is
 * handed to the view together with the caller's isDown flag and chapter child item, which are
 * passed through unchanged so the view knows which item and action the token belongs to. A loading
 * view is opened before the request and closed on success or failure.
 */
package com.baijiayun.youxuezhibo.module_course.mvp.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseInfoBean;
import com.baijiayun.youxuezhibo.module_course.mvp.contract.CourseOutContranct;
import com.baijiayun.youxuezhibo.module_course.mvp.model.CourseOutTokenModel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import www.baijiayun.module_common.bean.UserLoginBean;
import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.http.BJYNetObserver;
import www.baijiayun.module_common.videoplay.BjyTokenBean;

public class CourseOutTokenPresenter extends CourseOutContranct.CourseOutTokenPresenter {
    public CourseOutTokenPresenter(CourseOutContranct.CourseOutTokenView iView) {
        mView = iView;
        mModel = new CourseOutTokenModel();
    }

    @Override
    public void getBjyToken(String videoId, boolean isDown, CourseInfoBean.ListBean.ChildBean courseInfoChildData) {
        // The user is read fresh from the helper on every call; this presenter keeps no state of
        // its own.
        UserLoginBean userLoginInfo = AppUserInfoHelper.getInstance().getUserInfo();
        mView.showLoadV("请求中.....");
        Observable<Result<BjyTokenBean>> bjyToken = mModel.getBjyToken(videoId, userLoginInfo.getUserPhone());
        HttpManager.getInstance().commonRequest(bjyToken, new BJYNetObserver<Result<BjyTokenBean>>() {
            @Override
            public void onPreRequest() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Result<BjyTokenBean> bjyTokenBeanResult) {
                mView.closeLoadV();
                BjyTokenBean data = bjyTokenBeanResult.getData();
                // isDown and courseInfoChildData are the values captured from this call's
                // arguments, so overlapping requests each report their own item.
                mView.SuccessBjyToken(data, isDown,courseInfoChildData);
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
