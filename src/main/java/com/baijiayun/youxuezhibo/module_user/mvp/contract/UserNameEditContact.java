/*
 * Declares the name editor contract: the presenter saves a name of a given int type against a
 * UserBean, and the view finishes with that name.
 */
package com.baijiayun.youxuezhibo.module_user.mvp.contract;

import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.youxuezhibo.module_user.bean.UserBean;

public interface UserNameEditContact {

    interface IUserNameEditView extends BaseView{
        void finishEdit(String name);
    }
    abstract class IUserNameEditPresenter extends BasePresenter{
        public abstract void updateUserInfo(String name, int type, UserBean userLoginInfo);
    }
}
