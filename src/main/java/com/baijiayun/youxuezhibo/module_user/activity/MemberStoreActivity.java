/*
 * Lets the user pick one option within a VIP plan and buy it. processLogic reads the "member"
 * plan, gives it to the presenter, shows the user's details and discounts, and builds a grid of
 * option views, each tagged with its index. Tapping an option sends that index to selectVip. The
 * presenter reports changes through handleSelectionChanged, which maps the index back to a view.
 * The buy button calls handleBuy, the presenter calls startPayActivity to open the payment route,
 * and an RxBus VIP order message replaces this screen with the member center.
 */
package com.baijiayun.youxuezhibo.module_user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_user.R;
import com.baijiayun.youxuezhibo.module_user.bean.VipInfoBean;
import com.baijiayun.youxuezhibo.module_user.mvp.contract.MemberStoreContract;
import com.baijiayun.youxuezhibo.module_user.mvp.presenter.MemberStorePresenter;

import io.reactivex.functions.Consumer;

import www.baijiayun.module_common.activity.BjyMvpActivity;
import www.baijiayun.module_common.bean.UserLoginBean;
import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.taskBean.RxOrderMessage;

@Route(path = "/user/memberstore")
public class MemberStoreActivity extends BjyMvpActivity<MemberStoreContract.IMemberStorePresenter>
        implements MemberStoreContract.IMemberStoreView {

    private TopBarView mTopBarView;
    private ImageView mHeadImg;
    private TextView mNameTxt;
    private LinearLayout mVipContainerLayout;
    private TextView mCourseDiscountTxt;
    private TextView mDocDiscountTxt;
    private TextView mBookDiscountTxt;
    private TextView mActionTxt;
    /**
     * A single listener is shared by every option view; it passes the view's tag to the presenter
     * as the option index.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(int position, View view) {
            mPresenter.selectVip(position);
        }
    };

    // passes the item position stored in the view tag
    protected abstract static class OnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The tag must be the Integer set by setTag(i) in processLogic; it is unboxed to get
            // the position.
            int position = (int) v.getTag();
            onClick(position, v);
        }

        public abstract void onClick(int position, View v);
    }

    @Override
    protected MemberStoreContract.IMemberStorePresenter onCreatePresenter() {
        return new MemberStorePresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_member_store);
        mTopBarView = (TopBarView) findViewById(R.id.topbarview);
        mHeadImg = (ImageView) getViewById(R.id.head_img);
        mVipContainerLayout = (LinearLayout) getViewById(R.id.vip_container_layout);
        mCourseDiscountTxt = (TextView) getViewById(R.id.course_discount_txt);
        mDocDiscountTxt = (TextView) getViewById(R.id.doc_discount_txt);
        mBookDiscountTxt = (TextView) getViewById(R.id.book_discount_txt);
        mActionTxt = (TextView) getViewById(R.id.action_txt);
        mNameTxt = (TextView) getViewById(R.id.name_txt);
    }

    @Override
    protected void registerListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });
        mActionTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.handleBuy();
            }
        });
        RxBus.getInstanceBus().registerRxBus(this, RxOrderMessage.class, new Consumer<RxOrderMessage>() {
            @Override
            public void accept(RxOrderMessage orderMessage) throws Exception {
                // a completed VIP order leads to the member center
                if (orderMessage.getActionType() == 333
                        && orderMessage.getShopType() == 5) {
                    startActivity(new Intent(MemberStoreActivity.this, MemberCenterActivity.class));
                    finish();
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        VipInfoBean vipInfo = getIntent().getParcelableExtra("member");
        // The plan is given to the presenter before any option view exists, so selectVip and
        // handleBuy always have a plan to work with.
        mPresenter.setVipInfo(vipInfo);
        UserLoginBean userLoginInfo = AppUserInfoHelper.getInstance().getUserInfo();
        GlideManager.getInstance().setCommonPhoto(mHeadImg, R.drawable.common_default_head, this, userLoginInfo.getUserAval(), false);
        mNameTxt.setText(userLoginInfo.getUserNiceName());
        mBookDiscountTxt.setText(getString(R.string.user_book_discount_format, vipInfo.getBook_discount()));
        mDocDiscountTxt.setText(getString(R.string.user_doc_discount_format, vipInfo.getArticle_discount()));
        mCourseDiscountTxt.setText(getString(R.string.user_course_discount_format, vipInfo.getCourse_discount()));
        // vip options are laid out three per row
        LinearLayout childContainer = null;
        for (int i = 0; i < vipInfo.getChild().size(); i++) {
            // Indexes 0, 3, 6 and so on each start a new horizontal row with a 20dp bottom margin.
            // For example, five options give two rows.
            if (i % 3 == 0) {
                childContainer = new LinearLayout(this);
                childContainer.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = DensityUtil.dp2px(20);
                mVipContainerLayout.addView(childContainer, params);
            }
            VipInfoBean.ChildBean childBean = vipInfo.getChild().get(i);

            View vipItem = View.inflate(this, R.layout.user_item_vip_layout, null);
            vipItem.setTag(i);
            // Zero width with weight 1 makes the items in a row share its width equally.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            // Columns 0 and 1 get a 20dp end margin and column 2 gets none, so a full row has 40dp
            // of gaps and ends flush.
            if (i % 3 != 2) {
                layoutParams.setMarginEnd(DensityUtil.dp2px(20));
            }
            TextView durationTxt = (TextView) vipItem.findViewById(R.id.duration_txt);
            TextView priceTxt = (TextView) vipItem.findViewById(R.id.vip_price_txt);
            durationTxt.setText(childBean.getClassify_name());
            priceTxt.setText(PriceUtil.getCommonPrice(childBean.getPrice()));
            childContainer.addView(vipItem, layoutParams);
            // The click listener is attached after setTag, so clickListener can read the index.
            vipItem.setOnClickListener(clickListener);
        }
        // fill the rest of an incomplete last row with an empty view
        int index = vipInfo.getChild().size() % 3;
        // With five options, index is 2: the last row holds two items plus a filler of weight 1
        // with no margin. With four options, index is 1: the filler has weight 2 and a 20dp
        // margin. Either way the row keeps 40dp of gaps, so its items are as wide as those in full
        // rows.
        if (index != 0 && vipInfo.getChild().size() > 0) {
            View view = new View(this);
            LinearLayout.LayoutParams emptyParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3 - index);
            if (index == 1) {
                emptyParams.setMarginEnd(DensityUtil.dp2px(20));
            }
            childContainer.addView(view, emptyParams);
        }
    }

    @Override
    public void handleSelectionChanged(int position, boolean isSelected) {
        // Sets the selected or unselected background on the option at this position.
        View vipView = getVipView(position);
        vipView.setBackgroundResource(isSelected ? R.drawable.user_vip_selected : R.drawable.user_member_unselected);
    }

    private View getVipView(int position) {
        // Reverses the grid layout. For example, position 4 is row 4/3 = 1, column 4%3 = 1. Filler
        // views come after the real items, so the indexes still line up.
        int parentIndex = position / 3;
        int index = position % 3;
        ViewGroup container = (ViewGroup) mVipContainerLayout.getChildAt(parentIndex);
        View vipView = container.getChildAt(index);
        return vipView;
    }

    @Override
    public void startPayActivity(String orderNumber, int orderPrice, String shopType, int shopId) {
        // shopType arrives as a String and is parsed with Integer.parseInt. A non-numeric value
        // throws NumberFormatException before navigation.
        ARouter.getInstance().build("/order/payorder")
                .withString("orderNum", orderNumber)
                .withInt("orderPrice", orderPrice)
                .withInt("shopType", Integer.parseInt(shopType))
                .withInt("shopId", shopId)
                .navigation();
    }
}
