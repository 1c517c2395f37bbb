/*
 * Drives the "me" tab: a header showing login and VIP state, plus a grid of entry rows that open
 * screens by ARouter path. onCreateViewLazy sets the layout, builds the presenter, finds the
 * views, wires listeners, and then calls initUserData. The header has three states, each applied
 * by its own method: logged out, VIP and non-VIP. Every entry row shares one click listener, which
 * sends users without login info to the login screen and everyone else to the row's stored path.
 * RxBus events update the notice icon or ask the presenter to refresh user info.
 */
package com.baijiayun.youxuezhibo.module_main.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.helper.SharedPrefsHelper;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.youxuezhibo.module_main.R;
import com.baijiayun.youxuezhibo.module_main.mvp.contract.UserMainContract;
import com.baijiayun.youxuezhibo.module_main.mvp.presenter.UserMainPresenter;
import com.baijiayun.youxuezhibo.module_main.view.UserItemView;

import io.reactivex.functions.Consumer;

import www.baijiayun.module_common.bean.UserLoginBean;
import www.baijiayun.module_common.fragment.BjyLazyFragment;
import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.taskBean.RxMessageBean;
import www.baijiayun.module_common.taskBean.RxOrderMessage;

/**
 * BjyLazyFragment isn't built around a presenter here, so this fragment creates and keeps its own
 * presenter in mPresenter.
 */
public class UserMainFragment extends BjyLazyFragment implements UserMainContract.IUserMainView {
    /**
     * A placeholder under the status bar; its visibility depends on the API level.
     */
    private View fake_status_bar;

    /**
     * 头部视图
     */
    private ImageView mUserHeadImg; //头像
    private TextView mUserMainTxt; //标题
    private ImageView mUserVipImg;
    private ImageView mUserNextImg;
    private TextView mUserVipTxt;
    private LinearLayout mJoinVipLayout; //参与会员
    private RelativeLayout mLoginLayout; //整个登录区域

    private UserItemView mLearningCardView; //学习卡
    private UserItemView mMemberView;//我的会员
    private UserItemView mNoticeView;//通知通告
    private UserItemView mLibraryView;//我的图书馆
    private UserItemView mFavoriteView; //我的收藏
    private UserItemView mDownloadView; //下载管理
    private UserItemView mOrderView; //我的订单
    private UserItemView mCouponView; //优惠卷
    private UserItemView mAddressView;//收获地址
    private UserItemView mSettingsView;//设置
    private UserItemView mPromotionView;//用户推广
    private UserItemView mCommunityView;//用户圈子
    private UserItemView mBalanceView;//用户余额

    /**
     * Set in onCreateViewLazy before initView; the listeners and initUserData read it.
     */
    private UserMainContract.IUserMainPresenter mPresenter;


    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_usermain_layout);
        fake_status_bar = getViewById(R.id.fake_status_bar);
        // On API 23 and above the placeholder is hidden; below that it stays visible to take the
        // status bar's space.
        if (Build.VERSION.SDK_INT >= 23) {
            //透明状态栏和底部导航栏
            fake_status_bar.setVisibility(View.GONE);
        } else {
            //沉浸式状态栏
            fake_status_bar.setVisibility(View.VISIBLE);
        }
        // The presenter is built before initUserData, which calls it; initView must come before
        // registerListener because the listeners attach to the views it finds.
        mPresenter = new UserMainPresenter(this);
        initView();
        registerListener();
        mPresenter.initUserData();
    }

    @Override
    public void initView() {
        super.initView();
        // The same API-level check as in onCreateViewLazy runs again here, so calling initView on
        // its own gives the same result.
        fake_status_bar = getViewById(R.id.fake_status_bar);
        if (Build.VERSION.SDK_INT >= 23) {
            //透明状态栏和底部导航栏
            fake_status_bar.setVisibility(View.GONE);
        } else {
            //沉浸式状态栏
            fake_status_bar.setVisibility(View.VISIBLE);
        }
        //头部布局
        initHeadLayout();
        //用户项布局
        initUserItems();
    }


    /**
     * 初始化头部布局
     */
    private void initHeadLayout() {
        mUserHeadImg = getViewById(R.id.user_head_img);
        mUserMainTxt = getViewById(R.id.user_main_txt);
        mUserVipImg = getViewById(R.id.user_vip_img);
        mUserNextImg = getViewById(R.id.user_next_img);
        mUserVipTxt = getViewById(R.id.user_vip_txt);
        mJoinVipLayout = getViewById(R.id.join_vip_layout);
        mLoginLayout = getViewById(R.id.login_layout);
    }

    private void initUserItems() {
        mFavoriteView = getViewById(R.id.favorite_view);
        mDownloadView = getViewById(R.id.download_view);
        mOrderView = getViewById(R.id.order_view);
        mCouponView = getViewById(R.id.coupon_view);
        mLearningCardView = getViewById(R.id.learning_card_view);
        mMemberView = getViewById(R.id.member_view);
        mNoticeView = getViewById(R.id.notice_view);
        mAddressView = getViewById(R.id.address_view);
        mSettingsView = getViewById(R.id.settings_view);
        mLibraryView = getViewById(R.id.library_view);
        mPromotionView = getViewById(R.id.promotion_view);
        mCommunityView = getViewById(R.id.community_view);
        mBalanceView = getViewById(R.id.balance_view);
        // Each row keeps its route path, and the shared listener receives it again in onItemClick.
        mFavoriteView.setJumpPath("/favorites/favorites");
        mDownloadView.setJumpPath("/down/downmager");
        mOrderView.setJumpPath("/order/orderlist");
        mCouponView.setJumpPath("/user/coupon");
        mLearningCardView.setJumpPath("/user/learningcard");
        mMemberView.setJumpPath("/user/membercenter");
        mNoticeView.setJumpPath("/public/notice");
        mSettingsView.setJumpPath("/user/set");
        mPromotionView.setJumpPath("/public/promotion");
        mCommunityView.setJumpPath("/community/mycommunity");
        mBalanceView.setJumpPath("/balance/main");
        mLibraryView.setJumpPath("/clazz/myclazzlist");
        mAddressView.setJumpPath("/public/address");
        // The stored "notice_type" picks the icon: 1 shows the new-notice drawable, and any other
        // value, including the default 0 when nothing is stored, shows the plain one.
        mNoticeView.setImageResource(1 == (int) SharedPrefsHelper.getCommonInfo(mActivity, "notice_type", 0) ? R.drawable.common_notice_new : R.drawable.common_notice);

    }

    @Override
    protected void registerListener() {
        super.registerListener();
        RxBus.getInstanceBus().registerRxBus(this, RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean rxMessageBean) throws Exception {
                // Message type 3301 carries the notice flag in its extras: "1" selects the
                // new-notice icon, and any other value, including null, selects the plain one.
                if (rxMessageBean.getMessageType() == 3301) {
                    boolean hasNewNotice = "1".equals(rxMessageBean.getExtras());
                    mNoticeView.setImageResource(hasNewNotice ? R.drawable.common_notice_new : R.drawable.common_notice);
                }
            }
        });

        RxBus.getInstanceBus().registerRxBus(this, RxOrderMessage.class, new Consumer<RxOrderMessage>() {
            @Override
            public void accept(RxOrderMessage rxMessageBean) throws Exception {
                // The presenter refreshes user info only when both fields match, action type 333
                // and shop type 5.
                if (rxMessageBean.getActionType() == 333 && rxMessageBean.getShopType() == 5) {
                    mPresenter.updateUserInfo();
                }
            }
        });

        mLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.handleLoginClick();
            }
        });
        mJoinVipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored user info the tap opens login; otherwise it opens the same
                // member-center route as mMemberView.
                if (AppUserInfoHelper.getInstance().getUserInfo() == null) {
                    jumpToLogin();
                } else {
                    ARouter.getInstance().build("/user/membercenter").navigation();
                }
            }
        });

        mFavoriteView.setOnItemClickListener(listener);
        mDownloadView.setOnItemClickListener(listener);
        mOrderView.setOnItemClickListener(listener);
        mCouponView.setOnItemClickListener(listener);
        mLearningCardView.setOnItemClickListener(listener);
        mMemberView.setOnItemClickListener(listener);
        mNoticeView.setOnItemClickListener(listener);
        mSettingsView.setOnItemClickListener(listener);
        mAddressView.setOnItemClickListener(listener);
        mLibraryView.setOnItemClickListener(listener);
        mPromotionView.setOnItemClickListener(listener);
        mCommunityView.setOnItemClickListener(listener);
        mBalanceView.setOnItemClickListener(listener);
    }


    /**
     * A field initializer sets this in the constructor, so it is already non-null when
     * registerListener hands it to every row.
     */
    private UserItemView.OnItemClickListener listener = new UserItemView.OnItemClickListener() {
        @Override
        public void onItemClick(String path, View v) {
            if (AppUserInfoHelper.getInstance().getUserInfo() == null) {
                jumpToLogin();
            } else {
                ARouter.getInstance().build(path).navigation();
            }
        }
    };


    @Override
    public void showNoLoginView() {
        // The logged-out header resets the avatar to the default image and hides the join-VIP
        // layout, VIP text, VIP icon and arrow.
        mUserHeadImg.setImageResource(R.drawable.common_default_head);
        mJoinVipLayout.setVisibility(View.GONE);
        mUserVipTxt.setVisibility(View.GONE);
        mUserVipImg.setVisibility(View.GONE);
        mUserNextImg.setVisibility(View.GONE);
        mUserMainTxt.setText(getString(R.string.common_login_register));

    }

    @Override
    public void showVipView(UserLoginBean userLoginBean) {
        // The VIP header hides the join-VIP prompt and shows the VIP text. showNoneVipView does
        // the reverse, and both show the VIP icon with a different drawable.
        mJoinVipLayout.setVisibility(View.GONE);
        mUserVipTxt.setVisibility(View.VISIBLE);
        mUserVipImg.setVisibility(View.VISIBLE);
        mUserNextImg.setVisibility(View.VISIBLE);
        mUserVipImg.setImageResource(R.drawable.main_user_vip);
        mUserMainTxt.setText(userLoginBean.getUserNiceName());
        // Loads the avatar URL into the head image, with the default head drawable as placeholder.
        GlideManager.getInstance().setCommonPhoto(mUserHeadImg, R.drawable.common_default_head, mActivity, userLoginBean.getUserAval(), false);

    }

    @Override
    public void showNoneVipView(UserLoginBean userLoginBean) {
        mJoinVipLayout.setVisibility(View.VISIBLE);
        mUserVipTxt.setVisibility(View.GONE);
        mUserVipImg.setVisibility(View.VISIBLE);
        mUserNextImg.setVisibility(View.VISIBLE);
        mUserVipImg.setImageResource(R.drawable.main_user_not_vip);
        mUserMainTxt.setText(userLoginBean.getUserNiceName());
        GlideManager.getInstance().setCommonPhoto(mUserHeadImg, R.drawable.common_default_head, mActivity, userLoginBean.getUserAval(), false);
    }


    @Override
    public void jumpToLogin() {
        // Opens login with isAgainLogin set to true.
        ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation(); //重新登录
    }

    @Override
    public void jumpToUserInfoActivity() {
        // Passes the activity as the navigation context.
        ARouter.getInstance().build("/user/updatauser").navigation(mActivity);
    }
}
