/*
 * Drives the user tab from the shared login state. initUserData subscribes to AppUserInfoHelper
 * and caches each pushed UserLoginBean, then picks the logged-out, non-VIP or VIP view for it.
 * handleLoginClick and updateUserInfo both act on that cached bean. unSubscribe removes the
 * subscription keyed on this presenter, so it pairs with initUserData.
 */
package com.baijiayun.youxuezhibo.module_main.mvp.presenter;

import com.baijiayun.youxuezhibo.module_main.mvp.contract.UserMainContract;
import com.nj.baijiayun.logger.log.Logger;

import io.reactivex.functions.Consumer;

import www.baijiayun.module_common.bean.UserLoginBean;
import www.baijiayun.module_common.helper.AppUserInfoHelper;

public class UserMainPresenter extends UserMainContract.IUserMainPresenter {
    private final UserMainContract.IUserMainView mView;

    public UserMainPresenter(UserMainContract.IUserMainView view) {
        mView = view;
    }

    private UserLoginBean userLoginInfo;

    @Override
    public void initUserData() {
        // This presenter is the subscription key, and the trailing strings are field names handed
        // to the helper with it.
        AppUserInfoHelper.getInstance().subscribe(this, new Consumer<UserLoginBean>() {

            @Override
            public void accept(UserLoginBean userLoginBean) throws Exception {

                Logger.d("User Main user info changed ,userInfo is " + (userLoginBean.empty ? "null" : userLoginBean.toString()));
                userLoginInfo = userLoginBean;
                // Empty means logged out; only a non-empty bean reaches the isVip choice between
                // the two logged-in views.
                if (userLoginInfo.empty) {
                    mView.showNoLoginView();
                } else {
                    if (!userLoginInfo.isVip())
                        mView.showNoneVipView(userLoginInfo);
                    else mView.showVipView(userLoginInfo);
                }
            }
        }, "isVip", "userAval", "userNiceName");
    }

    @Override
    public void handleLoginClick() {
        // A null bean covers a click before the first callback has arrived; both null and empty
        // send the user to login.
        if (userLoginInfo != null && !userLoginInfo.empty)
            mView.jumpToUserInfoActivity();
        else
            mView.jumpToLogin();
    }

    @Override
    public void updateUserInfo() {
        // Relies on initUserData having delivered a bean first; the cached instance itself gets
        // vip set to true and is then saved.
        userLoginInfo.setVip(true);
        AppUserInfoHelper.getInstance().saveLoginInfo(userLoginInfo);
    }

    @Override
    public void unSubscribe() {
        // Base cleanup runs first, then the helper subscription keyed on this presenter is
        // removed.
        super.unSubscribe();
        AppUserInfoHelper.getInstance().unSubscribe(this);
    }
}
