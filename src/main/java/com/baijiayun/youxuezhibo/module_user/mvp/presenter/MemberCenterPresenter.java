/*
 * Loads membership details for the logged-in user: the uid comes from the stored login info, and
 * on success the VIP data from the response is passed to the view along with that same login info.
 * A loading overlay is shown before the request and closed on failure or completion.
 */
package com.baijiayun.youxuezhibo.module_user.mvp.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_user.bean.MemberBean;
import com.baijiayun.youxuezhibo.module_user.mvp.contract.MemberCenterContract;
import com.baijiayun.youxuezhibo.module_user.mvp.model.MemberCenterModel;

import io.reactivex.disposables.Disposable;

import www.baijiayun.module_common.bean.UserLoginBean;
import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.http.BJYNetObserver;

public class MemberCenterPresenter extends MemberCenterContract.IMemberCenterPresenter {

    public MemberCenterPresenter(MemberCenterContract.IMemberCenterView iView) {
        this.mView = iView;
        this.mModel = new MemberCenterModel();
    }

    @Override
    public void getMemberInfo() {
        // The login info read here is captured by the observer and handed back to the view on
        // success, so the view receives the user that was queried.
        UserLoginBean userLoginInfo = AppUserInfoHelper.getInstance().getUserInfo();

        HttpManager.getInstance().commonRequest(mModel.getMemberInfo(userLoginInfo.getUid()),
                new BJYNetObserver<Result<MemberBean>>() {
                    @Override
                    public void onPreRequest() {
                        mView.showLoadV();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(Result<MemberBean> listResult) {
                        MemberBean memberData = listResult.getData();
                        mView.dataSuccess(memberData.getVip_data(), userLoginInfo);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // The overlay is closed here and in onComplete, which covers the success
                        // path.
                        mView.closeLoadV();
                        mView.showToastMsg(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.closeLoadV();
                    }
                });

    }
}
