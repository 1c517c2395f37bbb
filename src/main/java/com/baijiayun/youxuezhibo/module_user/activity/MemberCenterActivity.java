/*
 * Shows the current user's membership. When the screen starts it asks the presenter for member
 * info, and dataSuccess fills the avatar, nickname, membership name, expiry date and the book,
 * article and course discounts. The status bar is made translucent in initView, and
 * useDefaultImmersive returns false so the base activity's default immersive handling is not
 * applied.
 */
package com.baijiayun.youxuezhibo.module_user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.StatusBarUtil;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.youxuezhibo.module_user.R;
import com.baijiayun.youxuezhibo.module_user.bean.MemberBean;
import com.baijiayun.youxuezhibo.module_user.mvp.contract.MemberCenterContract;
import com.baijiayun.youxuezhibo.module_user.mvp.presenter.MemberCenterPresenter;

import www.baijiayun.module_common.activity.BjyMvpActivity;
import www.baijiayun.module_common.bean.UserLoginBean;

@Route(path = "/user/membercenter")
public class MemberCenterActivity extends BjyMvpActivity<MemberCenterContract.IMemberCenterPresenter>
        implements MemberCenterContract.IMemberCenterView {

    private ImageView mBackImg;
    private ImageView mHeadImg;
    private TextView mNameTxt;
    private TextView mDescTxt;
    private TextView mExpiredTimeTxt;
    private TextView mBookDiscountTxt;
    private TextView mDocDiscoutnTxt;
    private TextView mCourseDiscountTxt;

    @Override
    protected MemberCenterContract.IMemberCenterPresenter onCreatePresenter() {
        return new MemberCenterPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs before setContentView. It goes with useDefaultImmersive returning false at the end
        // of the class.
        StatusBarUtil.setTranslucentForImageViewInFragment(this);
        setContentView(R.layout.user_activity_member_center);
        mBackImg = (ImageView) getViewById(R.id.iv_back);
        mHeadImg = (ImageView) getViewById(R.id.head_img);
        mNameTxt = (TextView) getViewById(R.id.name_txt);
        mDescTxt = (TextView) getViewById(R.id.desc_txt);
        mExpiredTimeTxt = (TextView) getViewById(R.id.expired_time_txt);
        mBookDiscountTxt = (TextView) getViewById(R.id.book_discount_txt);
        mDocDiscoutnTxt = (TextView) getViewById(R.id.doc_discount_txt);
        mCourseDiscountTxt = (TextView) getViewById(R.id.course_discount_txt);
    }

    @Override
    protected void registerListener() {
        mBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Starts the load; the results arrive through dataSuccess.
        mPresenter.getMemberInfo();
    }

    @Override
    public void dataSuccess(MemberBean.VipDataBean item, UserLoginBean user) {
        // If the user's avatar cannot be shown, the default head drawable is used instead.
        GlideManager.getInstance().setCommonPhoto(mHeadImg, R.drawable.common_default_head, this, user.getUserAval(), false);
        mNameTxt.setText(user.getUserNiceName());
        mDescTxt.setText(item.getClassify_name());
        // end_at is turned into a date string by TimeUtils.getChinaDate and then inserted into the
        // expiry format string.
        mExpiredTimeTxt.setText(getString(R.string.common_expired_time_format, TimeUtils.getChinaDate(item.getEnd_at())));
        // Each discount value is inserted unchanged into its own format string.
        mBookDiscountTxt.setText(getString(R.string.user_book_discount_format, item.getBook_discount()));
        mDocDiscoutnTxt.setText(getString(R.string.user_doc_discount_format, item.getArticle_discount()));
        mCourseDiscountTxt.setText(getString(R.string.user_course_discount_format, item.getCourse_discount()));
    }

    /**
     * Opts out of the base class's default immersive handling, because initView already sets up
     * the translucent status bar.
     */
    @Override
    public boolean useDefaultImmersive() {
        return false;
    }
}
