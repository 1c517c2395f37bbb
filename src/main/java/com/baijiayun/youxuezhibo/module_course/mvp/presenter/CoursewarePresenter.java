/*
 * Fetches the courseware data, which takes no parameters, and passes the response data straight to
 * the view. A failure shows the generic network-error string from resources rather than the
 * server's message, and no loading or error view is changed.
 */
package com.baijiayun.youxuezhibo.module_course.mvp.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.utils.AppUtils;
import com.baijiayun.youxuezhibo.module_course.R;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CoursewareBean;
import com.baijiayun.youxuezhibo.module_course.mvp.contract.CoursewareContract;
import com.baijiayun.youxuezhibo.module_course.mvp.model.CoursewareModel;

import io.reactivex.disposables.Disposable;

import www.baijiayun.module_common.http.BJYNetObserver;

public class CoursewarePresenter extends CoursewareContract.CoursewarePresenter {
    public CoursewarePresenter(CoursewareContract.CoursewareView iView) {
        mView = iView;
        mModel = new CoursewareModel();
    }


    @Override
    public void getCoursewareData() {
        HttpManager.getInstance().commonRequest(mModel.getcoursewareData(), new BJYNetObserver<Result<CoursewareBean>>() {
            @Override
            public void onPreRequest() {

            }

            @Override
            public void onSubscribe(Disposable d) {

                addSubscribe(d);
            }

            @Override
            public void onSuccess(Result<CoursewareBean> coursewareBeanResult) {
                mView.dataSuccess(coursewareBeanResult.getData());
            }

            @Override
            public void onFail(ApiException e) {
                // e's message is not used, so every failure looks the same to the user.
                mView.showToastMsg(AppUtils.getContext().getResources().getString(R.string.common_network_error));
            }


            @Override
            public void onComplete() {

            }
        });
    }


}
