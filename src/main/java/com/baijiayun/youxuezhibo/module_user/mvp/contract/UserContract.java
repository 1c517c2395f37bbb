/*
 * Declares the personal info editing MVP trio. The model uploads an avatar, updates fields from an
 * option map and loads a UserBean by user id. The presenter turns row clicks and picker results
 * into these actions. The view shows the loaded user, opens editors for the nickname, real name
 * and sex, and is told when the user data changes.
 */
package com.baijiayun.youxuezhibo.module_user.mvp.contract;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.youxuezhibo.module_user.bean.ChangeUserBean;
import com.baijiayun.youxuezhibo.module_user.bean.GradeBean;
import com.baijiayun.youxuezhibo.module_user.bean.UserBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.io.File;
import java.util.Map;

public interface UserContract {



    interface UserModel extends BaseModel {
        /**
         * The upload returns a raw JsonObject rather than a typed Result, so callers parse the
         * response themselves.
         */
        Observable<JsonObject> uploadHeadImg(int type, String headImg);

        Observable<Result<ChangeUserBean>> updateUserInfo(Map<String, String> option);

        /**
         * The model needs a user id, while the presenter's getUserInfo takes none.
         */
        Observable<Result<UserBean>> getUserInfo(String userID);
    }


    interface UserView extends BaseView {
        void dataSuccess(int[] selected, UserBean userBean);

        void startUserNameEditActivity(UserBean userBean);

        void startRealNameEditActivity(UserBean userBean);

        void startSexEditActivity(UserBean userBean);

        void notifyUserDataChanged(UserBean userBean);
    }

    abstract class UserPresenter extends BasePresenter<UserView, UserModel> {


        public abstract void uploadHeadImg(File file);

        public abstract void handleUserNameClick();

        public abstract void handleRealNameClick();

        public abstract void handleSexClick();

        public abstract void handlePickBirthDay(String year, String month, String day);

        public abstract void handleRealNameChange(String realName);

        public abstract void handleNameChange(String nickName);

        public abstract void handlesSexChange(int sex);

        /**
         * The province, city and area each appear twice: once in the first three parameters and
         * once as names in the last three.
         */
        public abstract void handlePickAddress(String province, String city, String area, String provinceName, String cityName, String areaName);

        public abstract void handlePickGrade(GradeBean grade);

        public abstract void getUserInfo();

    }
}
