/*
 * Keeps the sex choice on the sex-edit screen in step with the view and saves it for the user.
 * handleSexSelected(UserBean) stores the bean and applies its current sex. handleSexSelected(int)
 * records each new choice and switches the view, and updateUserInfo sends the id and the recorded
 * choice, then hands the value back through finishEdit on success.
 */
package com.baijiayun.youxuezhibo.module_user.mvp.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_user.bean.ChangeUserBean;
import com.baijiayun.youxuezhibo.module_user.bean.UserBean;
import com.baijiayun.youxuezhibo.module_user.mvp.contract.UserContract;
import com.baijiayun.youxuezhibo.module_user.mvp.contract.UserEditSexContact;
import com.baijiayun.youxuezhibo.module_user.mvp.model.UserModel;
import com.baijiayun.youxuezhibo.module_user.helper.PersonalInfoHelper;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import www.baijiayun.module_common.http.BJYNetObserver;

public class UserSexEditPresenter extends UserEditSexContact.IUserSexEditPresenter {

    private final UserEditSexContact.IUserSexEditView mView;
    private final UserContract.UserModel mModel;
    /**
     * Set only by handleSexSelected(UserBean), which has to run before updateUserInfo reads the
     * user id from it.
     */
    private UserBean mUserBean;
    /**
     * Holds the latest choice; it stays 0 until a selection method runs.
     */
    private int mCurrentSex;

    public UserSexEditPresenter(UserEditSexContact.IUserSexEditView view) {
        mView = view;
        mModel = new UserModel();
    }

    @Override
    public void updateUserInfo() {
        // Only id and sex are sent; unlike the name editor, grade_id is not included.
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(mUserBean.getUser_id()));
        map.put("sex", String.valueOf(mCurrentSex));
        HttpManager.getInstance().commonRequest(mModel.updateUserInfo(map), new BJYNetObserver<Result<ChangeUserBean>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV("保存中....");
            }

            // finishEdit gets the value that was sent, not a value read from the response.
            @Override
            public void onSuccess(Result<ChangeUserBean> userBeanResult) {
                mView.finishEdit(mCurrentSex);
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.message);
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

    @Override
    public void handleSexSelected(UserBean userBean) {
        mUserBean = userBean;
        // Sends the stored sex through the int overload, so the initial view state follows the
        // same switch as a user click.
        handleSexSelected(userBean.getSex());
    }

    @Override
    public void handleSexSelected(int sex) {
        mCurrentSex = sex;
        // A value that matches neither PersonalInfoHelper constant, including an unset one, shows
        // the default view.
        switch (mCurrentSex) {
            case PersonalInfoHelper.SEX_MALE:
                mView.showMaleView();

                break;
            case PersonalInfoHelper.SEX_FEMALE:
                mView.showFeMaleView();
                break;
            default:
                mView.showDefaultView();


        }

    }
}
