/*
 * Requests share data for a shop id through CommonModel and passes it to the view. The loading
 * view opens in onPreRequest; onComplete closes it after a successful request, and onFail closes
 * it after a failed one.
 */
package com.baijiayun.youxuezhibo.module_course.mvp.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_course.mvp.contract.CourseShareContract;

import io.reactivex.disposables.Disposable;

import www.baijiayun.module_common.http.BJYNetObserver;
import www.baijiayun.module_common.model.CommonModel;

public class CourseSharePresenter extends CourseShareContract.CourseSharePresenter {

    /**
     * The only action value share uses, so getShopType always returns 1 for these requests; any
     * other action would map to -1.
     */
    private static int ACTION_SHARE = 1;
    private CommonModel mCommonModel;

    public CourseSharePresenter(CourseShareContract.ICourseShareView view) {
        mView = view;
        mCommonModel = new CommonModel();
    }

    private int getShopType(int action) {
        if (action == ACTION_SHARE)
            return 1;
        return -1;

    }

    @Override
    public void share(int shopId) {
        HttpManager.getInstance().commonRequest(mCommonModel.getShareInfo(shopId, getShopType(ACTION_SHARE)), new BJYNetObserver<Result<ShareInfo>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(Result<ShareInfo> result) {
                // Loading is not closed here; onComplete closes it once the request finishes.
                mView.shareSuccess(result.getData());
            }

            @Override
            public void onFail(ApiException e) {
                mView.showToastMsg(e.getMessage());
                mView.closeLoadV();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }
        });
    }
}
