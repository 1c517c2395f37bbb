/*
 * Shows the confirm-order screen for a single shop item and submits the order through the
 * presenter. processLogic reads the intent extras, asks the presenter to build the type-specific
 * layout, then to load page data. The presenter calls back into show* methods that fill views
 * those layout methods created. The spell id picks the group-buy flow: it adds a group panel,
 * changes how the order is posted and changes the pricing branch. Address selection goes out
 * through a routed picker and comes back in onActivityResult. A finished purchase posts a
 * BUY_SUCCESS bus message, which also closes this screen.
 */
package com.baijiayun.youxuezhibo.module_order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.basic.utils.StringUtils;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_order.R;
import com.baijiayun.youxuezhibo.module_order.bean.CouponInfoBean;
import com.baijiayun.youxuezhibo.module_order.bean.ShopInfoBean;
import com.baijiayun.youxuezhibo.module_order.mvp.contract.AgainOrderContract;
import com.baijiayun.youxuezhibo.module_order.mvp.presenter.AgainOrderPresenter;
import com.baijiayun.youxuezhibo.module_order.view.SelectCouponDialog;

import io.reactivex.functions.Consumer;

import java.util.List;

import www.baijiayun.module_common.activity.BjyMvpActivity;
import www.baijiayun.module_common.address.bean.AddressBean;
import www.baijiayun.module_common.groupbuy.bean.GroupUserItem;
import www.baijiayun.module_common.groupbuy.widget.GroupUserLayout;
import www.baijiayun.module_common.taskBean.RxOrderMessage;
import www.baijiayun.module_common.view.CommonItemLayout;

@Route(path = "/order/again")
public class AgainOrderActivity extends BjyMvpActivity<AgainOrderContract.IAgainOrderPresenter> implements AgainOrderContract.IAgainOrderView {
    /**
     * Request code for the address picker opened from the address panel; onActivityResult only
     * handles results that carry this code.
     */
    private static final int REQ_SELECT_ADDRESS = 23;
    /**
     * Sentinel for spellId and groupId when the intent has no group-buy extras; spellId != INVALID
     * is the test for the group-buy flow.
     */
    public static final int INVALID = -1;
    /**
     * Set only by showLibraryLayout, so it stays null for the course layout.
     */
    private ImageView mShopIv;
    private TextView mTitleTv;
    private TextView mPriceTv;
    private LinearLayout mShopContainerLl;
    private TextView mShopTypeTv;
    private TextView mProductCountTv;
    private TextView mProductPriceTv;
    private RelativeLayout mSalesDiscountRl;
    private TextView mSalesDiscountTv;
    private TextView mSalesNameTv;
    private RelativeLayout mVipDiscountRl;
    private TextView mVipDiscountTv;
    private LinearLayout mVipLl;
    private TextView mVipDescTv;
    private TextView mJoinVipTv;
    private TextView mCouponSizeTv;
    private TextView mCouponPriceTv;
    private ImageView mSelectCouponIv;
    private TextView mPayPriceTv;
    private TextView mPostOrderTv;

    // 地址
    private View mAddressLayout;
    /**
     * The address views stay null until inflateAddressLayout runs, so showAddress and
     * showEmptyAddress need needAddress or the books layout to have added that panel first.
     */
    private CheckBox mDefaultCb;
    private TextView mNameTv;
    private TextView mPhoneTv;
    private TextView mAddressDetailTv;
    private ImageView mAddressIv;
    private TextView mNewAddressTv;
    //团购信息
    private View mGroupInfoLayout;
    private TextView mGroupStatusTv;
    private TextView mGroupDescTv;
    private GroupUserLayout mGroupUserLayout;

    private TopBarView mTopBarView;
    private int mShopId;
    private int mShopType;
    /**
     * Created only in showCourseLayout; showCourseContent writes to it and needs that layout built
     * first.
     */
    private CommonItemLayout courseLayout;
    private boolean needAddress;
    /**
     * Only read when spellId is set; 0 means the user starts a new group and any other value means
     * joining an existing one, as showGroupInfo shows.
     */
    private int groupId;
    private int spellId;
    private SelectCouponDialog selectCouponDialog;


    @Override
    protected AgainOrderContract.IAgainOrderPresenter onCreatePresenter() {
        return new AgainOrderPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.order_againorder_layout);
        mTopBarView = getViewById(R.id.top_bar_view);
        mShopContainerLl = getViewById(R.id.ll_shop_container);
        mShopTypeTv = getViewById(R.id.tv_shop_type);
        mProductCountTv = getViewById(R.id.tv_product_count);
        mProductPriceTv = getViewById(R.id.tv_product_price);
        mSalesDiscountRl = getViewById(R.id.rl_sales_discount);
        mSalesDiscountTv = getViewById(R.id.tv_sales_discount);
        mSalesNameTv = getViewById(R.id.tv_sales_name);
        mVipDiscountRl = getViewById(R.id.rl_vip_discount);
        mVipDiscountTv = getViewById(R.id.tv_vip_discount);
        mVipLl = getViewById(R.id.ll_vip);
        mVipDescTv = getViewById(R.id.tv_vip_desc);
        mJoinVipTv = getViewById(R.id.tv_join_vip);
        mCouponSizeTv = getViewById(R.id.tv_coupon_size);
        mCouponPriceTv = getViewById(R.id.tv_coupon_price);
        mSelectCouponIv = getViewById(R.id.iv_coupon_select);
        mPayPriceTv = getViewById(R.id.tv_pay_price);
        mPostOrderTv = getViewById(R.id.tv_post_order);
    }

    @Override
    protected void registerListener() {
        // Group-buy orders need the extra spell and group ids; all other orders use the
        // three-argument overload.
        mPostOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spellId != INVALID) {
                    mPresenter.postOrder(mShopId, mShopType, needAddress, spellId, groupId);
                } else {
                    mPresenter.postOrder(mShopId, mShopType, needAddress);
                }
            }
        });

        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only top bar action code 2 closes the screen; other actions are ignored.
                if (action == 2) {
                    finish();
                }
            }
        });

        RxBus.getInstanceBus().registerRxBus(this, RxOrderMessage.class, new Consumer<RxOrderMessage>() {
            @Override
            public void accept(RxOrderMessage rxMessageBean) throws Exception {
                // BUY_SUCCESS is the same action code that payFinished posts, so a completed
                // purchase also closes other screens registered for this message.
                if (rxMessageBean.getActionType() == RxOrderMessage.BUY_SUCCESS) {
                    finish();
                }
            }
        });

        // The presenter holds the coupon list and current choice and calls back
        // showCouponSelectDialog.
        mSelectCouponIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.showCouponDialog();
            }
        });

        mJoinVipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/user/membercenter").navigation();
            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // shop_id and shop_type default to 0 and the group ids to INVALID when missing, so a plain
        // purchase intent needs no group-buy extras.
        mShopId = getIntent().getIntExtra("shop_id", 0);
        mShopType = getIntent().getIntExtra("shop_type", 0);
        spellId = getIntent().getIntExtra("shop_spell_id", INVALID);
        groupId = getIntent().getIntExtra("shop_group_id", INVALID);
        needAddress = getIntent().getBooleanExtra("need_address", false);

        // The layout must be built before getPageInfo, because its callbacks write into mShopIv,
        // courseLayout, the group panel and the address views created here.
        mPresenter.showShopLayout(mShopType);
        mPresenter.getPageInfo(mShopId, needAddress, mShopType, spellId, groupId);
    }

    @Override
    public void showContent(ShopInfoBean shopInfo) {
        String price = PriceUtil.getCommonPrice(shopInfo.getPrice());
        mProductPriceTv.setText(price);
        // Quantity is always shown as 1; only one item is bought per order.
        mProductCountTv.setText("1");
        showSalesLayout(shopInfo);
    }

    /**
     * Chooses between group-buy pricing and VIP pricing and sets the first pay price. A coupon can
     * later replace it through showPayPrice.
     */
    private void showSalesLayout(ShopInfoBean shopInfo) {
        if (shopInfo.isSpell()) {
            mVipLl.setVisibility(View.GONE);
            mVipDiscountRl.setVisibility(View.GONE);

            mSalesDiscountRl.setVisibility(View.VISIBLE);
            mSalesDiscountTv.setText(getString(R.string.order_discount_format, PriceUtil.getCommonPrice(shopInfo.getSpell_discout())));
            mSalesNameTv.setText(R.string.common_group_buy);
            // Group-buy price is list price minus the spell discount, e.g. price 1000 and discount
            // 200 gives 800 before PriceUtil formats it.
            mPayPriceTv.setText(PriceUtil.getCommonPrice(shopInfo.getPrice() - shopInfo.getSpell_discout()));

        } else {
            mSalesDiscountRl.setVisibility(View.GONE);

            boolean isVip = shopInfo.getUser_is_vip() == 1;
            boolean isSetVip = shopInfo.getIs_setvip() == 1;
            // The VIP rows show only if the item has VIP pricing: a VIP gets the discount row,
            // others get the join-VIP prompt. Without it both rows are hidden.
            if (isSetVip) {
                mVipLl.setVisibility(isVip ? View.GONE : View.VISIBLE);
                mVipDiscountRl.setVisibility(isVip ? View.VISIBLE : View.GONE);
            } else {
                mVipDiscountRl.setVisibility(View.GONE);
                mVipLl.setVisibility(View.GONE);
            }
            String price = PriceUtil.getCommonPrice(shopInfo.getVip_discout());
            mVipDescTv.setText(getString(R.string.common_vip_discount_desc, price));
            mVipDiscountTv.setText(getString(R.string.order_discount_format, price));

            // The VIP price is chosen from the user flag alone, even when the item has no VIP
            // setting.
            mPayPriceTv.setText(PriceUtil.getCommonPrice(isVip ? shopInfo.getVip_price() : shopInfo.getPrice()));
        }
    }

    @Override
    public void showCouponSelectDialog(CouponInfoBean couponInfo, CouponInfoBean.CouponBean selectedCoupon) {
        // A new dialog is built each time, so the selected coupon passed in decides which item
        // starts out checked. The choice goes back to the presenter, which recalculates and calls
        // showCouponDiscount and showPayPrice.
        selectCouponDialog = new SelectCouponDialog()
                .setCouponInfoBean(couponInfo)
                .setSelectedCoupon(selectedCoupon)
                .setOnCouponSelectDialogListener(new SelectCouponDialog.OnCouponSelectDialogListener() {
                    @Override
                    public void onCouponItemSelected(CouponInfoBean.CouponBean couponBean) {
                        mPresenter.handleSelectCoupon(couponBean);
                    }
                });
        selectCouponDialog.show(getSupportFragmentManager(), "couponDialog");
    }

    @Override
    public void showCouponDiscount(int account) {
        mCouponPriceTv.setVisibility(View.VISIBLE);
        mCouponPriceTv.setText(getString(R.string.order_discount_format, PriceUtil.getCommonPrice(account)));
    }

    @Override
    public void showPayPrice(int payPrice) {
        mPayPriceTv.setText(PriceUtil.getCommonPrice(payPrice));
    }

    @Override
    public void payFinished(int shopId, int shopType) {
        showShortToast(getString(R.string.order_buy_success));
        RxBus.getInstanceBus().post(new RxOrderMessage(RxOrderMessage.BUY_SUCCESS, shopType, shopId));
        finish();
    }

    /**
     * Opens the payment screen for an order that still needs payment; payFinished handles orders
     * completed without it.
     */
    @Override
    public void startPayActivity(String orderNumber, int orderPrice, String shop_type) {
        Intent intent = new Intent(this, PayOrderActivity.class);
        intent.putExtra("orderNum", orderNumber);
        intent.putExtra("orderPrice", orderPrice);
        // shop_type arrives as a string and is parsed here; a non-numeric value throws
        // NumberFormatException.
        intent.putExtra("shopType", Integer.parseInt(shop_type));
        startActivity(intent);
    }

    @Override
    public void hideCouponDiscount() {
        mCouponPriceTv.setVisibility(View.GONE);
    }

    /**
     * Each branch reuses mCouponPriceTv. With no usable coupon it shows the "none usable" text
     * with a 10dp end margin instead of an amount.
     */
    @Override
    public void showCouponInfo(int usableCouponSize, int otherCouponSize) {
        if (usableCouponSize != 0) {
            mCouponSizeTv.setText(getString(R.string.order_usable_coupon_format, usableCouponSize));
            mCouponSizeTv.setVisibility(View.VISIBLE);
        } else {
            mCouponPriceTv.setText(R.string.order_no_usable_coupon);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCouponPriceTv.getLayoutParams();
            params.setMarginEnd(DensityUtil.dp2px(10));
            mCouponPriceTv.setVisibility(View.VISIBLE);
        }
        // The selector stays visible while any coupon exists, e.g. 0 usable and 2 others still
        // shows it so the user can browse them.
        mSelectCouponIv.setVisibility(usableCouponSize + otherCouponSize == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showCourseContent(ShopInfoBean shopInfo) {
        mShopTypeTv.setText(R.string.order_shop_course);
        courseLayout.setData(shopInfo);
    }

    @Override
    public void showBooksContent(ShopInfoBean shopInfo) {
        GlideManager.getInstance().setCommonPhoto(mShopIv, this, shopInfo.getImg());
        mTitleTv.setText(shopInfo.getName());
        mShopTypeTv.setText(R.string.order_shop_books);
    }

    @Override
    public void showLibraryContent(ShopInfoBean shopInfo) {
        GlideManager.getInstance().setCommonPhoto(mShopIv, this, shopInfo.getImg());
        mTitleTv.setText(shopInfo.getName());
        mShopTypeTv.setText(R.string.order_shop_library);
    }

    /**
     * Books reuse the library item layout and always get an address panel. inflateAddressLayout
     * adds the panel only once, so a second call just resets it to the empty state.
     */
    @Override
    public void showBooksLayout() {
        showLibraryLayout();
        inflateAddressLayout();
    }

    @Override
    public void showCourseLayout() {
        // Every panel is inserted at index 0, so later ones go above earlier ones: the final
        // order, top to bottom, is address, group info, then the course item.
        courseLayout = new CommonItemLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin10 = DensityUtil.dp2px(10);
        params.setMargins(margin10, 0, margin10, margin10);
        mShopContainerLl.addView(courseLayout, 0, params);

        handleGroupLayout();

        if (needAddress) {
            inflateAddressLayout();
        }
    }

    @Override
    public void showLibraryLayout() {
        // Inflated with no parent and then added, so the lookups that follow only find its views
        // after addView.
        View shopLayout = LayoutInflater.from(this).inflate(R.layout.order_layout_shop_library, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mShopContainerLl.addView(shopLayout, 0, params);
        mShopIv = getViewById(R.id.iv_shop);
        mTitleTv = getViewById(R.id.tv_title);
        mPriceTv = getViewById(R.id.tv_price);

        handleGroupLayout();

        if (needAddress) {
            inflateAddressLayout();
        }
    }

    @Override
    public void showEmptyAddress(boolean isEmpty) {
        // isEmpty switches between the placeholder (icon plus "new address" text) and the filled
        // details. INVISIBLE keeps the hidden details' space, while GONE removes the placeholder
        // views from the layout.
        mAddressLayout.setEnabled(true);

        mDefaultCb.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        mNameTv.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        mPhoneTv.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        mAddressDetailTv.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        mAddressIv.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        mNewAddressTv.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds the group status panel only in the group-buy flow; showGroupInfo writes to its views
     * and depends on this having run.
     */
    private void handleGroupLayout() {
        if (spellId != INVALID) {
            mGroupInfoLayout = LayoutInflater.from(this).inflate(R.layout.common_layout_group_info, null);
            mGroupStatusTv = mGroupInfoLayout.findViewById(R.id.tv_group_status);
            mGroupDescTv = mGroupInfoLayout.findViewById(R.id.tv_group_desc);
            mGroupUserLayout = mGroupInfoLayout.findViewById(R.id.group_user_layout);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = DensityUtil.dp2px(10);
            mShopContainerLl.addView(mGroupInfoLayout, 0, params);
        }
    }

    private void inflateAddressLayout() {
        // The null check makes the panel get added once, even when both showLibraryLayout and
        // showBooksLayout call this.
        if (mAddressLayout == null) {
            mAddressLayout = LayoutInflater.from(this).inflate(R.layout.order_layout_address, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = DensityUtil.dp2px(10);
            mShopContainerLl.addView(mAddressLayout, 0, params);
            mDefaultCb = getViewById(R.id.cb_default);
            mNameTv = getViewById(R.id.tv_name);
            mPhoneTv = getViewById(R.id.tv_phone);
            mAddressDetailTv = getViewById(R.id.tv_address_detail);
            mAddressIv = getViewById(R.id.iv_address);
            mNewAddressTv = getViewById(R.id.tv_new_address);

            mAddressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the routed address list in select mode for a result; the chosen
                    // address comes back under the "address" extra.
                    ARouter.getInstance().build("/public/address").withString("select_address", "anyString").navigation(AgainOrderActivity.this, REQ_SELECT_ADDRESS);
                }
            });
        }
        // The panel always starts in the empty-address state until the presenter supplies an
        // address.
        mDefaultCb.setVisibility(View.INVISIBLE);
        mNameTv.setVisibility(View.INVISIBLE);
        mPhoneTv.setVisibility(View.INVISIBLE);
        mAddressDetailTv.setVisibility(View.INVISIBLE);
        mAddressIv.setVisibility(View.VISIBLE);
        mNewAddressTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAddress(AddressBean data) {
        // Switches the panel to the filled state only when it is still showing the placeholder.
        if (mNameTv.getVisibility() != View.VISIBLE) {
            showEmptyAddress(false);
        }
        mAddressLayout.setEnabled(true);
        // Disabled so the default-address mark is only displayed and the user cannot toggle it
        // here.
        mDefaultCb.setEnabled(false);
        mDefaultCb.setChecked(data.isDefault());
        mNameTv.setText(data.getUser_name());
        mPhoneTv.setText(StringUtils.getEncryptPhoneNum(data.getMobile()));
        mAddressDetailTv.setText(data.getFullAddress());
    }

    @Override
    public void showAddressEmptyToast() {
        showToastMsg(R.string.order_no_address_tip);
    }

    /**
     * Clears the coupon views before reloading, so stale coupon text does not stay on screen while
     * new data loads.
     */
    @Override
    public void refresh() {
        mCouponSizeTv.setVisibility(View.GONE);
        mCouponPriceTv.setVisibility(View.GONE);
        mPresenter.getPageInfo(mShopId, needAddress, mShopType, spellId, groupId);
    }

    @Override
    public void showGroupInfo(List<GroupUserItem> userList, int userNum) {
        mGroupUserLayout.setUserList(userList, userNum);
        if (groupId == 0) {
            mGroupStatusTv.setText(R.string.common_group_status_launch);
            mGroupDescTv.setText(R.string.common_group_launch_tip);
        } else {
            mGroupStatusTv.setText(R.string.common_group_status_join);
            mGroupDescTv.setText(R.string.common_group_join_tip);
        }
    }

    @Override
    public void loadingFail() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or another request code is ignored; only a non-null address goes to
        // the presenter.
        if (requestCode == REQ_SELECT_ADDRESS && resultCode == RESULT_OK) {
            AddressBean addressBean = data.getParcelableExtra("address");
            if (addressBean != null) {
                mPresenter.handleSelectAddress(addressBean);
            }
        }
    }
}
