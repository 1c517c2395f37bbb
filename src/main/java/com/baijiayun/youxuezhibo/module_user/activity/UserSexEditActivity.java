/*
 * Lets the user pick male or female and returns the choice to the caller. Tapping a row sends the
 * matching PersonalInfoHelper constant to the presenter. At start, the incoming UserBean is passed
 * to the presenter too. The activity keeps no selection of its own, so the save action calls
 * updateUserInfo with no arguments and relies on what the presenter recorded. The three show
 * methods decide which check mark is visible, and finishEdit ends the screen with RESULT_OK and
 * the chosen value as an int.
 */
package com.baijiayun.youxuezhibo.module_user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_user.R;
import com.baijiayun.youxuezhibo.module_user.bean.UserBean;
import com.baijiayun.youxuezhibo.module_user.mvp.contract.UserEditSexContact;
import com.baijiayun.youxuezhibo.module_user.mvp.presenter.UserSexEditPresenter;
import com.baijiayun.youxuezhibo.module_user.helper.PersonalInfoHelper;

import www.baijiayun.module_common.activity.BjyMvpActivity;

public class UserSexEditActivity extends BjyMvpActivity<UserEditSexContact.IUserSexEditPresenter> implements UserEditSexContact.IUserSexEditView {
    private TopBarView mTopBarView;
    private LinearLayout mMaleLayout;
    private LinearLayout mFemaleLayout;
    private ImageView mMaleSelectedImg;
    private ImageView mFemalSelectedImg;

    @Override
    protected UserEditSexContact.IUserSexEditPresenter onCreatePresenter() {
        return new UserSexEditPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_user_sex_edit);
        mTopBarView = getViewById(R.id.topbarview);
        mFemaleLayout = getViewById(R.id.female_layout);
        mMaleLayout = getViewById(R.id.male_layout);
        mFemalSelectedImg = getViewById(R.id.female_selected_img);
        mMaleSelectedImg = getViewById(R.id.male_selected_img);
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
                    // No value is passed here; the selection that handleSexSelected last recorded
                    // in the presenter is what gets saved.
                    mPresenter.updateUserInfo();
                }
            }
        });
        mFemaleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.handleSexSelected(PersonalInfoHelper.SEX_FEMALE);
            }
        });
        mMaleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.handleSexSelected(PersonalInfoHelper.SEX_MALE);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        UserBean user = getIntent().getParcelableExtra("user");
        // This overload takes the whole bean, so the initial check mark can come from the current
        // profile; the bean is null when the intent has no "user" extra.
        mPresenter.handleSexSelected(user);
    }

    @Override
    public void finishEdit(int data) {
        Intent intent = new Intent();
        // Int extra under "user", so the caller must read it with getIntExtra rather than as a
        // Parcelable.
        intent.putExtra("user", data);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Each of the three view methods sets both images, so exactly one or neither check mark is
     * shown whatever the previous state was.
     */
    @Override
    public void showMaleView() {
        mFemalSelectedImg.setVisibility(View.GONE);
        mMaleSelectedImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFeMaleView() {
        mFemalSelectedImg.setVisibility(View.VISIBLE);
        mMaleSelectedImg.setVisibility(View.GONE);
    }

    @Override
    public void showDefaultView() {
        mFemalSelectedImg.setVisibility(View.GONE);
        mMaleSelectedImg.setVisibility(View.GONE);
    }
}
