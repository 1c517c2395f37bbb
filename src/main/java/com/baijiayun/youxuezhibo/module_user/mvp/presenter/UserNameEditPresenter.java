/*
 * Saves an edited nickname or real name for the user and reports the result to the edit view.
 * updateUserInfo builds a form map from the passed bean plus the new text and sends it through the
 * user model and HttpManager. The observer then drives the view: it shows a loading view before
 * the request, calls finishEdit on success, shows a toast on failure, and closes the loading view
 * on completion or failure.
 */
package com.baijiayun.youxuezhibo.module_user.mvp.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_user.bean.ChangeUserBean;
import com.baijiayun.youxuezhibo.module_user.bean.UserBean;
import com.baijiayun.youxuezhibo.module_user.mvp.contract.UserContract;
import com.baijiayun.youxuezhibo.module_user.mvp.contract.UserNameEditContact;
import com.baijiayun.youxuezhibo.module_user.mvp.model.UserModel;
import com.nj.baijiayun.logger.log.Logger;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import www.baijiayun.module_common.http.BJYNetObserver;

public class UserNameEditPresenter extends UserNameEditContact.IUserNameEditPresenter {
    private final UserNameEditContact.IUserNameEditView mView;
    private final UserContract.UserModel mModel;


    /**
     * The model is created here rather than injected, so every instance talks to its own
     * UserModel.
     */
    public UserNameEditPresenter(UserNameEditContact.IUserNameEditView view) {
        mView = view;
        mModel = new UserModel();
    }

    /**
     * The text parameter is final because the success callback passes it back to the view after
     * the request returns.
     */
    @Override
    public void updateUserInfo(final String text, int type, UserBean userBean) {
        // Every request carries the user id and the bean's current grade_id, whichever field is
        // being edited.
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(userBean.getUser_id()));
        params.put("grade_id", String.valueOf(userBean.getGrade_id()));
        // Type 1 writes user_nickname and type 2 writes user_name; any other type sends only id
        // and grade_id.
        switch (type) {
            case 1:
                params.put("user_nickname", text);
                break;
            case 2:
                params.put("user_name", text);
        }
        Logger.d("map" + params);

        // The subscription is registered through addSubscribe, so the base presenter can track it.
        HttpManager.getInstance().commonRequest(mModel.updateUserInfo(params), new BJYNetObserver<Result<ChangeUserBean>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV("保存中....");
            }

            // The response body is ignored; the view only gets back the text that was sent.
            @Override
            public void onSuccess(Result<ChangeUserBean> userBeanResult) {
                mView.finishEdit(text);
            }

            // The toast shows originMessage here, while the other presenters use message.
            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.originMessage);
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
