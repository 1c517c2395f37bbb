/*
 * Lets the user edit one text field of a profile and returns the new value to the caller. The
 * launching intent supplies a UserBean under "user" and an int "type". A type of 1 prefills the
 * nickname, 2 prefills the user name, and any other value leaves the field empty. Saving trims the
 * input and shows a toast if it is empty; otherwise it hands the value, type and bean to the
 * presenter. The result comes back through finishEdit, which ends the activity with RESULT_OK.
 */
package com.baijiayun.youxuezhibo.module_user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.baijiayun.basic.utils.StringUtils;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_user.R;
import com.baijiayun.youxuezhibo.module_user.bean.UserBean;
import com.baijiayun.youxuezhibo.module_user.mvp.contract.UserNameEditContact;
import com.baijiayun.youxuezhibo.module_user.mvp.presenter.UserNameEditPresenter;

import www.baijiayun.module_common.activity.BjyMvpActivity;

public class UserNameEditActivity extends BjyMvpActivity<UserNameEditContact.IUserNameEditPresenter> implements UserNameEditContact.IUserNameEditView {
    private TopBarView mTopBarView;
    private EditText mChangeNameEdit;
    /**
     * Which field is edited, read from the intent's "type" extra (default 0); it is passed
     * unchanged to the presenter on save.
     */
    private int type;
    private UserBean userBean;

    @Override
    protected UserNameEditContact.IUserNameEditPresenter onCreatePresenter() {
        return new UserNameEditPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_user_name_edit);
        mTopBarView = getViewById(R.id.topbarview);
        mChangeNameEdit = getViewById(R.id.change_name_edit);
    }

    @Override
    protected void registerListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: left (back) button
                if (action == 2) {
                    finish();
                }
                // 3: right (save) text
                if (action == 3) {
                    // The value is trimmed, so input of only spaces counts as empty and is
                    // rejected below; an accepted value is sent without its surrounding
                    // whitespace.
                    String inputString = mChangeNameEdit.getText().toString().trim();
                    if (StringUtils.isEmpty(inputString)) {
                        showToastMsg(getString(R.string.user_info_tip));
                        return;
                    }
                    mPresenter.updateUserInfo(inputString, type, userBean);
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Needs initView to have run first, since mChangeNameEdit is used below; when type is 1 or
        // 2 the "user" extra must be present, or the getter call fails on null.
        userBean = getIntent().getParcelableExtra("user");
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 1:
                mChangeNameEdit.setText(userBean.getUser_nickname());
                break;
            case 2:
                mChangeNameEdit.setText(userBean.getUser_name());
                break;
            default:
                break;
        }

    }

    @Override
    public void finishEdit(String data) {
        Intent intent = new Intent();
        // The new value goes back under the same "user" key that carried the UserBean in, but as a
        // String.
        intent.putExtra("user", data);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
