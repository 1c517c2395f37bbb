/*
 * Declares the sex editor contract. The view switches between a default, a male and a female
 * state, and finishes with the chosen sex. The presenter extends the raw BasePresenter and accepts
 * a selection either as a number or from a UserBean.
 */
package com.baijiayun.youxuezhibo.module_user.mvp.contract;

import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.youxuezhibo.module_user.bean.UserBean;

public interface UserEditSexContact {


    interface IUserSexEditView extends BaseView{
        void showDefaultView();

        void showMaleView();

        void showFeMaleView();

        void finishEdit(int sex);
    }


    abstract class IUserSexEditPresenter extends BasePresenter{
        public abstract void handleSexSelected(int sex);

        public abstract void updateUserInfo();

        public abstract void handleSexSelected(UserBean userBean);
    }
}
