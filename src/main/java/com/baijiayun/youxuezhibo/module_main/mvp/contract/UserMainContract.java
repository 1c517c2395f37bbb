/*
 * Declares the user page contract: the view switches among not-logged-in, VIP and non-VIP layouts
 * from a UserLoginBean and jumps to login or user info. The presenter extends BasePresenter
 * without type arguments.
 */
package com.baijiayun.youxuezhibo.module_main.mvp.contract;

import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;

import www.baijiayun.module_common.bean.UserLoginBean;

public interface UserMainContract {


    interface IUserMainView extends BaseView {
        void showNoLoginView();

        @Override
        void jumpToLogin();

        void showVipView(UserLoginBean loginBean);

        void showNoneVipView(UserLoginBean loginBean);

        void jumpToUserInfoActivity();
    }


    abstract class IUserMainPresenter extends BasePresenter {
        public abstract void initUserData();

        public abstract void handleLoginClick();

        public abstract void updateUserInfo();
    }
}
