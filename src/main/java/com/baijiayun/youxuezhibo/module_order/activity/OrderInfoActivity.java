/*
 * Shows one order's details, looked up by the integer id in the launching intent, and offers the
 * action that fits its payment state: pay, cancel, share a group buy, confirm receipt or comment.
 * initView binds the views and asks OrderInfoPresenter for the order. The presenter answers
 * through the OrderInfoContract callbacks, and SuccessOrderData fills the screen from the returned
 * info and group objects. Clicks are passed back to the presenter, which calls back into payOrder,
 * userComment, showReceiveDialog, share or the jump methods. A group-buy countdown handler polls
 * the presenter every five seconds until the activity is destroyed.
 */
package com.baijiayun.youxuezhibo.module_order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.basic.utils.StringUtils;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.RoundImageView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_order.R;
import com.baijiayun.youxuezhibo.module_order.bean.DeliveryInfo;
import com.baijiayun.youxuezhibo.module_order.bean.OrderAddress;
import com.baijiayun.youxuezhibo.module_order.bean.OrderGroupInfo;
import com.baijiayun.youxuezhibo.module_order.bean.OrderInfoBean;
import com.baijiayun.youxuezhibo.module_order.bean.OrderInfoData;
import com.baijiayun.youxuezhibo.module_order.config.OrderConstant;
import com.baijiayun.youxuezhibo.module_order.helper.OrderStatusHelper;
import com.baijiayun.youxuezhibo.module_order.mvp.contract.OrderInfoContract;
import com.baijiayun.youxuezhibo.module_order.mvp.presenter.OrderInfoPresenter;
import com.baijiayun.youxuezhibo.module_order.view.CommentDialog;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.activity.BjyMvpActivity;
import www.baijiayun.module_common.config.CommonConstant;
import www.baijiayun.module_common.groupbuy.widget.GroupUserLayout;
import www.baijiayun.module_common.helper.ChapterDateAndNumHelper;
import www.baijiayun.module_common.helper.PushHelper;
import www.baijiayun.module_common.taskBean.RxOrderMessage;
import www.baijiayun.module_common.widget.BJYDialogFactory;
import www.baijiayun.module_common.widget.dialog.CommonMDDialog;

public class OrderInfoActivity extends BjyMvpActivity<OrderInfoPresenter> implements OrderInfoContract.OrderInfoView {
    private RoundImageView courseIv;
    private TextView mChapterTv,//章节信息
            orderDescTv,//订单描述
            payStyleTv,//支付方式
            orderTitleTv,//订单标题
            orderPriceTv,//订单金额
            mCourseAddressTxt,//地址
            mOrderStatusTv,//付款状态
            orderNumTv,//订单编号
            orderCreateTv,//订单创建
            productPriceTv,//商品金额
            mSalesNameTv,//销售名称
            mVipPriceTv,//会员价格
            mCouponPriceTv,//优惠券金额
            mPayPriceTv,//支付金额
            groupDescTv,//拼团简介
            groupStatusTv,//拼团状态
            nameTv,//姓名
            phoneTv,//手机号
            addressDetailTv,//详细地址
            mCancelOrderTv,//取消订单
            actionTv;//查看物流，支付，评论

    private LinearLayout mAddresssLyout;//课程地址
    private TopBarView topBarView;


    private View groupDivider;//拼团布局分割线

    private LinearLayout statusLayout;
    private RelativeLayout groupLayout;

    private RelativeLayout addressLayout;//地址
    private GroupUserLayout groupUserLayout;//头像右侧的children布局
    private MultipleStatusView multipleStatusView;

    /**
     * Created at most once per activity by showGroupLayout; onDestroy clears its queue and sets it
     * back to null.
     */
    private GroupCountDownHandler countDownHandler;
    /**
     * Latest order info from SuccessOrderData; the click listeners and isShowShareGroup read it,
     * so they assume a load has already succeeded.
     */
    private OrderInfoData mOrderInfo;
    private OrderGroupInfo mGroupInfo;
    private CommentDialog commentDialog;
    private CommonMDDialog cancelDialog;//取消订单的弹框
    /**
     * Order id from the "orderId" intent extra, 0 when the extra is absent; every reload requests
     * this same id.
     */
    private int orderId;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.order_orderinfo_layout);
        // A missing extra gives 0, and that 0 is still sent to the presenter as the order id.
        orderId = getIntent().getIntExtra("orderId", 0);

        multipleStatusView = getViewById(R.id.multiplestatusview);
        // The status view inflates the real content layout, so the getViewById lookups below find
        // views inside it.
        multipleStatusView.setContentViewResId(R.layout.order_orderinfo_view);

        courseIv = getViewById(R.id.iv_course);
        orderDescTv = getViewById(R.id.tv_order_desc);//订单描述
        payStyleTv = getViewById(R.id.tv_pay_style);
        orderTitleTv = getViewById(R.id.tv_order_title);
        orderPriceTv = getViewById(R.id.tv_order_price);
        mChapterTv = getViewById(R.id.tv_chapter_info);
        topBarView = getViewById(R.id.order_tb);
        mOrderStatusTv = getViewById(R.id.tv_order_status);
        orderNumTv = getViewById(R.id.tv_order_num);
        orderCreateTv = getViewById(R.id.tv_order_create);
        productPriceTv = getViewById(R.id.tv_product_price);
        actionTv = getViewById(R.id.tv_action);
        mVipPriceTv = getViewById(R.id.vip_price_txt);
        mSalesNameTv = getViewById(R.id.tv_sales_name);
        mCouponPriceTv = getViewById(R.id.tv_coupon_price);
        mPayPriceTv = getViewById(R.id.tv_pay_price);
        groupLayout = getViewById(R.id.group_layout);
        groupDivider = getViewById(R.id.divider);
        groupStatusTv = getViewById(R.id.tv_group_status);
        groupDescTv = getViewById(R.id.tv_group_desc);
        groupUserLayout = getViewById(R.id.group_user_layout);
        addressLayout = getViewById(R.id.rl_address);
        nameTv = getViewById(R.id.tv_name);
        phoneTv = getViewById(R.id.tv_phone);
        addressDetailTv = getViewById(R.id.tv_address_detail);
        statusLayout = getViewById(R.id.ll_status);
        mAddresssLyout = getViewById(R.id.course_address_ll);
        mCourseAddressTxt = getViewById(R.id.course_address_tv);
        // The load starts here, before registerListener runs, so the presenter may reply with
        // loading or error callbacks at any time after this point.
        mPresenter.getOrderInfo(orderId);
        mCancelOrderTv = getViewById(R.id.tv_cancel);
        // Bus messages with action type BUY_SUCCESS trigger a full reload of this order.
        RxBus.getInstanceBus().registerRxBus(this, RxOrderMessage.class, new Consumer<RxOrderMessage>() {
            @Override
            public void accept(RxOrderMessage orderMessage) {
                if (orderMessage.getActionType() == RxOrderMessage.BUY_SUCCESS) {
                    mPresenter.getOrderInfo(orderId);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all callbacks and messages stops the self-rescheduling COUNT_DOWN loop. Without
        // this, the Handler would keep posting every five seconds after the screen closes.
        if (countDownHandler != null) {
            countDownHandler.removeCallbacksAndMessages(null);
            countDownHandler = null;
        }
    }


    @Override
    public void SuccessOrderData(OrderInfoBean data) {
        // Both fields must be assigned before showGroupLayout runs, because it and
        // isShowShareGroup read mOrderInfo and mGroupInfo instead of the local values.
        OrderInfoData orderInfoData = data.getInfo();
        mGroupInfo = data.getGroup();
        mOrderInfo = orderInfoData;

        if (orderInfoData.isSpellOrder()) {
            showGroupLayout(mGroupInfo);
        }
        // This runs before the switch because it sets orderDescTv visibility by shop type, and the
        // unpaid branch below must be able to force that view visible again.
        getTypeDifferentView(orderInfoData.getShop_type(), orderInfoData);
        switch (orderInfoData.getPay_states()) {
            // For an unpaid order, the action button reads pay now and the cancel button appears;
            // the description is shown whatever the shop type.
            case OrderConstant.ORDER_TYPE_UN_PAY://待支付
                actionTv.setVisibility(View.VISIBLE);
                actionTv.setText(R.string.order_pay_now);
                mCancelOrderTv.setVisibility(View.VISIBLE);
                orderDescTv.setVisibility(View.VISIBLE);
                orderDescTv.setTextColor(getResources().getColor(R.color.order_info_warn));
                break;
            case OrderConstant.ORDER_TYPE_PAYED://已支付
                mOrderStatusTv.setTextColor(getResources().getColor(R.color.main_text_color_content));
                mCancelOrderTv.setVisibility(View.GONE);
                // For a paid order, sharing an in-progress group buy takes priority over
                // confirming shipment, and the button is hidden when neither applies.
                if (isShowShareGroup()) {
                    actionTv.setVisibility(View.VISIBLE);
                    actionTv.setText(R.string.order_group_share);
                } else {
                    if (OrderStatusHelper.isShowConfirmShip(orderInfoData.getShip_status())) {
                        actionTv.setVisibility(View.VISIBLE);
                        actionTv.setText(R.string.order_confirm_ship);
                    } else {
                        actionTv.setVisibility(View.GONE);
                    }
                }
                break;

            case OrderConstant.ORDER_TYPE_COMPLETE://已完成
                mOrderStatusTv.setTextColor(getResources().getColor(R.color.main_text_color_title));
                mCancelOrderTv.setVisibility(View.GONE);
                // A completed order offers a comment only until it has been evaluated.
                if (!orderInfoData.isEvaluate()) {
                    actionTv.setVisibility(View.VISIBLE);
                    actionTv.setText(R.string.order_comment_now);
                } else {
                    actionTv.setVisibility(View.GONE);
                }
                break;

            default:
                mOrderStatusTv.setTextColor(getResources().getColor(R.color.main_text_color_content));
                mCancelOrderTv.setVisibility(View.GONE);
                actionTv.setVisibility(View.GONE);
                break;

        }

        // showCommonInfo may overwrite orderDescTv with delivery text when the order has an
        // address, so the unpaid warning is re-applied after it.
        showCommonInfo(data, orderInfoData);
        multipleStatusView.showContent();

        // This ensures unpaid orders always end with the payment-deadline message and warning
        // colour, whatever delivery text showCommonInfo wrote.
        if (orderInfoData.getPay_states() == OrderConstant.ORDER_TYPE_UN_PAY) {
            orderDescTv.setTextColor(getResources().getColor(R.color.order_info_warn));
            orderDescTv.setText("请在下单后30分钟内付款，否则订单将自动取消");
        }
    }

    /**
     * Fills the price rows, order number, creation time, payment method, course address, shipping
     * address and cover image, and does not depend on the pay-state switch above.
     */
    private void showCommonInfo(OrderInfoBean data, OrderInfoData orderInfoData) {
        mChapterTv.setText(ChapterDateAndNumHelper.getChapter(this, orderInfoData.getShop_type(), orderInfoData.getStart_play(), orderInfoData.getEnd_play(), orderInfoData.getChapter_count()));
        orderCreateTv.setText(getString(R.string.order_down_order_format, TimeUtils.getDateToString(orderInfoData.getCreated_at(), "yyyy-MM-dd HH:mm:ss")));
        orderTitleTv.setText(orderInfoData.getShop_name());
        orderPriceTv.setText(getString(R.string.common_price_format, PriceUtil.getCommonPrice(orderInfoData.getPrice())));
        orderNumTv.setText(getString(R.string.order_order_number_format, orderInfoData.getOrder_number()));
        // The product price row and the header price both show getPrice; the amount actually paid
        // comes from getOrder_price below.
        productPriceTv.setText(getString(R.string.common_price_format, PriceUtil.getCommonPrice(orderInfoData.getPrice())));
        // The discount row is relabelled for group-buy orders and shows getOther_account; other
        // orders show the VIP price under the VIP label.
        if (orderInfoData.isSpellOrder()) {
            mSalesNameTv.setText(R.string.order_spell_price_pre);
            mVipPriceTv.setText(getString(R.string.common_price_format, PriceUtil.getCommonPrice(orderInfoData.getOther_account())));
        } else {
            mSalesNameTv.setText(R.string.order_vip_price_pre);
            mVipPriceTv.setText(getString(R.string.common_price_format, PriceUtil.getCommonPrice(orderInfoData.getVip_price())));
        }
        mCouponPriceTv.setText(getString(R.string.common_price_format, PriceUtil.getCommonPrice(orderInfoData.getCoupon_account())));
        mPayPriceTv.setText(getString(R.string.common_price_format, PriceUtil.getCommonPrice(orderInfoData.getOrder_price())));

        // Only paid or completed orders show the real payment method; any other state shows the
        // generic label.
        if (orderInfoData.getPay_states() == OrderConstant.ORDER_TYPE_PAYED || orderInfoData.getPay_states() == OrderConstant.ORDER_TYPE_COMPLETE) {
            // 1 微信，2 支付宝，3 余额
            if (orderInfoData.getPay_type() == 1) {
                payStyleTv.setText(R.string.order_wx_pay);
            } else if (orderInfoData.getPay_type() == 2) {
                payStyleTv.setText(R.string.order_ali_pay);
            } else if (orderInfoData.getPay_type() == 3) {
                // For balance payment, the label is not set here and the presenter is asked for it
                // instead. showBalancePayView formats that name when it is delivered.
                mPresenter.showBalancePay();
            }
        } else {
            payStyleTv.setText(R.string.order_other_pay);
        }

        OrderAddress address = orderInfoData.getActulAddress();
        String course_address = orderInfoData.getFace_address();

        // Only null hides the course address row; an empty string still shows the row with empty
        // text.
        if (course_address == null) {
            mAddresssLyout.setVisibility(View.GONE);
        } else {
            mAddresssLyout.setVisibility(View.VISIBLE);
            mCourseAddressTxt.setText(course_address);
        }

        // With a shipping address present, orderDescTv is reused for the first delivery entry's
        // action text in title colour, or cleared when there are no deliveries.
        if (address != null) {
            addressLayout.setVisibility(View.VISIBLE);
            addressDetailTv.setText(address.getDetailed_address());
            nameTv.setText(address.getName());
            // The phone number passes through StringUtils.getEncryptPhoneNum before display
            // instead of being shown as stored.
            phoneTv.setText(StringUtils.getEncryptPhoneNum(address.getMobile()));
            List<DeliveryInfo> deliverys = orderInfoData.getDeliverys();
            orderDescTv.setTextColor(ContextCompat.getColor(this, R.color.main_text_color_title));
            if (deliverys != null && deliverys.size() > 0) {
                orderDescTv.setText(deliverys.get(0).getOrder_action());
            } else {
                orderDescTv.setText("");
            }
        } else {
            addressLayout.setVisibility(View.GONE);
        }
        mOrderStatusTv.setText(OrderStatusHelper.getStatusName(this, orderInfoData.getPay_states()));
        GlideManager.getInstance().setCommonPhoto(courseIv, this, data.getInfo().getImg());
    }

    /**
     * Returns true only for a group-buy order whose group info exists with status 2. A null group
     * or any other status gives false, and so does a non-group order. It reads the fields, so
     * SuccessOrderData must assign them first.
     */
    private boolean isShowShareGroup() {
        if (mOrderInfo.isSpellOrder()) {
            // 只有拼团中才展示邀请显示
            return !(mGroupInfo == null || mGroupInfo.getStatus() != 2);
        } else {
            return false;
        }
    }

    /**
     * Picks the cover aspect scale from a dimen resource by shop type and decides whether the
     * order description is shown. Only books show it; library, VIP and all other types hide it.
     */
    private void getTypeDifferentView(int shopType, OrderInfoData orderInfoData) {
        // The TypedValue is filled from a float dimen resource and read with getFloat. The false
        // argument means resource references are not resolved.
        TypedValue out = new TypedValue();
        switch (shopType) {
            case CommonConstant.SHOP_TYPE_BOOKS:
                getResources().getValue(R.dimen.basic_book_height_scale, out, false);
                courseIv.setAdapterScale(out.getFloat());
                orderDescTv.setVisibility(View.VISIBLE);
                break;
            case CommonConstant.SHOP_TYPE_LIBRARY:
                orderDescTv.setVisibility(View.GONE);
                getResources().getValue(R.dimen.basic_book_height_scale, out, false);
                courseIv.setAdapterScale(out.getFloat());
                break;
            case CommonConstant.SHOP_TYPE_VIP:
                orderDescTv.setVisibility(View.GONE);
                // Only VIP items set a 3dp corner radius on the cover.
                courseIv.setRoundRadiusDP(3);
                getResources().getValue(R.dimen.basic_vip_scale, out, false);
                courseIv.setAdapterScale(out.getFloat());
                break;
            default:
                getResources().getValue(R.dimen.basic_course_height_scale, out, false);
                courseIv.setAdapterScale(out.getFloat());
                orderDescTv.setVisibility(View.GONE);
                break;
        }
    }

    private void showGroupLayout(OrderGroupInfo groupInfo) {
        // 显示拼团布局
        if (groupInfo == null || groupInfo.getStatus() == 0) return;

        groupLayout.setVisibility(View.VISIBLE);
        groupDivider.setVisibility(View.VISIBLE);
        // The user layout gets the joined users and the group's target size; the difference
        // between them is the missing-member count used below.
        groupUserLayout.setUserList(groupInfo.getUserList(), groupInfo.getUser_num());
        groupStatusTv.setText(OrderStatusHelper.getGroupStatusTxt(groupInfo.getStatus(), mOrderInfo.getPay_states()));
        // 状态3为灰色，其他为粉色
        if (groupInfo.getStatus() != 3) {
            groupStatusTv.setTextColor(ContextCompat.getColor(this, R.color.main_color_pink_bg));
        } else {
            groupStatusTv.setTextColor(ContextCompat.getColor(this, R.color.main_text_color_content));
        }

        // The countdown starts only once per activity and only when an end time exists. The
        // initial text is written straight away so it does not wait five seconds for the first
        // tick.
        if (countDownHandler == null && groupInfo.getEnd_time() > 0) {
            // The last argument is members still needed, for example a group of 5 with 3 joined
            // users gives 2.
            updateGroupDesc(System.currentTimeMillis(), groupInfo.getEnd_time(), groupInfo.getUser_num() - groupInfo.getUserList().size());
            countDownHandler = new GroupCountDownHandler(OrderInfoActivity.this);
            countDownHandler.sendEmptyMessage(GroupCountDownHandler.COUNT_DOWN);
        } else {
            // Runs on every reload after the handler exists, and also when there is no end time,
            // so the description is cleared here.
            groupDescTv.setText("");
        }
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep the activity alive.
     * The loop ends once the activity is collected or onDestroy clears the queue.
     */
    public static class GroupCountDownHandler extends Handler {
        private WeakReference<OrderInfoActivity> refActivity;
        /**
         * Message id matched in handleMessage.
         */
        public static final int COUNT_DOWN = 22;

        public GroupCountDownHandler(OrderInfoActivity activity) {
            refActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == COUNT_DOWN) {
                OrderInfoActivity activity = refActivity.get();
                if (activity != null) {
                    // The next tick is scheduled only after this update, and only while the
                    // activity is still reachable, giving one tick every 5000 ms.
                    activity.updateGroupBuy();
                    sendEmptyMessageDelayed(COUNT_DOWN, 5000);
                }
            }
        }
    }


    @Override
    public void updateGroupDesc(long nowTime, long endTime, int lackNumber) {
        if (endTime > 0) {
            // For example, 5430 seconds remaining gives hour 1 and minute 30 (5430 / 3600 = 1;
            // 5430 % 3600 = 1830; 1830 / 60 = 30). A past end time is clamped to 0 and shows 0
            // hours 0 minutes.
            long restTime = endTime - nowTime / 1000;
            if (restTime < 0) {
                restTime = 0;
            }
            int hour = (int) (restTime / 3600);
            int minute = (int) (restTime % 3600 / 60);
            // The remaining-time text appears only while the group is in progress; otherwise the
            // description is blanked even if time remains.
            if (isShowShareGroup()) {
                groupDescTv.setText(getString(R.string.order_group_remain_format, lackNumber, hour, minute));
            } else {
                groupDescTv.setText("");
            }
        }
    }


    @Override
    public void share(ShareInfo info) {
        // A null share info does nothing, so no share panel opens.
        if (info == null) {
            return;
        }
        // The listener is built with this activity as its context and passed with the share info
        // to PushHelper.
        PushHelper.ShareListener platActionListener = new PushHelper.ShareListener(this);
        PushHelper.getInstance().openShape(this, info, platActionListener);
    }

    @Override
    public void jumpToBooks(int shopId) {
        // Each jump method routes with ARouter using its own path and extra key; only the course
        // route takes the id as a string.
        ARouter.getInstance().build("/books/detail").withInt("extra_id", shopId).navigation();
    }

    @Override
    public void jumpToLibrary(int shopId) {
        ARouter.getInstance().build("/library/detail").withInt("extra_library_id", shopId).navigation();
    }

    @Override
    public void jumpToCourse(int shopId) {
        ARouter.getInstance().build("/course/info").withString("course_id", String.valueOf(shopId)).navigation();
    }

    @Override
    public void showBalancePayView(String balanceName) {
        // A null balance name is formatted as an empty string, never as "null".
        payStyleTv.setText(getString(R.string.order_pay_type_format, balanceName == null ? "" : balanceName));
    }

    private void updateGroupBuy() {
        // Called on each countdown tick; the presenter decides what to refresh.
        mPresenter.updateGroupBuy();
    }

    @Override
    public void successPostComment() {
        // Reloads the order so the comment button reflects the new evaluation state, then closes
        // the dialog. If anything throws, the catch still dismisses the dialog when it exists.
        try {
            mPresenter.getOrderInfo(orderId);
            commentDialog.dismiss();
        } catch (Exception e) {
            if (commentDialog == null) return;
            commentDialog.dismiss();
        }
    }


    @Override
    protected void registerListener() {

        actionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button serves pay, share, confirm receipt and comment; the presenter
                // chooses which one from the current order state.
                mPresenter.handlePayClick();
            }
        });

        statusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delivery details open only for book orders that are neither canceled nor unpaid;
                // taps in other cases are ignored.
                int payState = mOrderInfo.getPay_states();
                if (mOrderInfo.getShop_type() == CommonConstant.SHOP_TYPE_BOOKS
                        && payState != OrderConstant.ORDER_TYPE_CANCELED
                        && payState != OrderConstant.ORDER_TYPE_UN_PAY) {
                    Intent intent = new Intent(OrderInfoActivity.this, OrderDeliverActivity.class);
                    // The cast requires the deliveries list to be an ArrayList at runtime, or it
                    // throws ClassCastException.
                    intent.putParcelableArrayListExtra("deliver_info", (ArrayList<? extends Parcelable>) mOrderInfo.getDeliverys());
                    intent.putExtra("order_number", mOrderInfo.getOrder_number());
                    startActivity(intent);
                }
            }
        });
        //取消订单
        mCancelOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel confirmation is built lazily once and reused on later taps.
                // Confirming asks the presenter to cancel and then dismisses the dialog.
                if (cancelDialog == null) {
                    cancelDialog = BJYDialogFactory.buildMDDialog(OrderInfoActivity.this)
                            .setTitleTxt(R.string.common_tip)
                            .setContentTxt(R.string.order_cancel_tip)
                            .setPositiveTxt(R.string.common_confirm)
                            .setNegativeTxt(R.string.common_cancel)
                            .setOnPositiveClickListener(new CommonMDDialog.OnPositiveClickListener() {
                                @Override
                                public void positiveClick() {
                                    mPresenter.cancelOrder();
                                    cancelDialog.dismiss();
                                }
                            });
                }
                cancelDialog.show();
            }
        });
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2：左侧返回按钮
                if (action == 2)
                    finish();
            }
        });


        // This listener, like the one in initView, reloads the order on action type BUY_SUCCESS.
        RxBus.getInstanceBus().registerRxBus(this, RxOrderMessage.class, new Consumer<RxOrderMessage>() {
            @Override
            public void accept(RxOrderMessage orderMessage) throws Exception {
                if (orderMessage.getActionType() == RxOrderMessage.BUY_SUCCESS) {
                    mPresenter.getOrderInfo(orderId);
                }
            }
        });

        courseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter resolves the shop type and calls back one of the jump methods.
                mPresenter.handleShopClick();
            }
        });
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void showLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void showNoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void showErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void showToastMsg(String msg) {
        showLongToast(msg);

    }

    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    protected OrderInfoPresenter onCreatePresenter() {
        return new OrderInfoPresenter(this);
    }

    @Override
    public void userComment(int shopId) {
        // Built once with the first shop id; later calls reuse the same dialog and course id.
        if (commentDialog == null) {
            commentDialog = CommentDialog.buildCommentDialog(this)
                    .setCourseId(String.valueOf(shopId))
                    .setCommentCommitListener(new CommentDialog.CommentCommitListener() {
                        @Override
                        public void commentCommit(CommentDialog.CommentCallBackBean commentCallBackBean) {
                            // An empty comment shows a toast and is never posted; otherwise the
                            // text, rating and tags go to the presenter.
                            if (StringUtils.isEmpty(commentCallBackBean.comment)) {
                                showToastMsg("请输入评价内容！");
                            } else {
                                mPresenter.postComment(commentCallBackBean.comment, commentCallBackBean.rate, commentCallBackBean.tags);
                            }
                        }
                    });
        }
        commentDialog.show();
    }

    @Override
    public void payOrder(int orderPrice, String orderNumber, int payType, int shopType, int shopId) {
        // The pay screen reads these exact extra keys, including the capitalised "PayType".
        Intent intent = new Intent(this, PayOrderActivity.class);
        intent.putExtra("orderNum", orderNumber);
        intent.putExtra("orderPrice", orderPrice);
        intent.putExtra("PayType", payType);
        intent.putExtra("shopType", shopType);
        intent.putExtra("shopId", shopId);
        startActivity(intent);
    }

    @Override
    public void showReceiveDialog() {
        // A fresh dialog is built on every call, unlike the cached cancel dialog. Confirming
        // triggers the presenter's receive action and then closes the dialog.
        final CommonMDDialog mConfirmDialog = BJYDialogFactory.buildMDDialog(this);
        mConfirmDialog.setTitleTxt(R.string.common_tip)
                .setContentTxt(R.string.order_receive_tip)
                .setPositiveTxt(R.string.common_confirm)
                .setNegativeTxt(R.string.common_cancel)
                .setOnPositiveClickListener(new CommonMDDialog.OnPositiveClickListener() {
                    @Override
                    public void positiveClick() {
                        mPresenter.receiveOrder();
                        mConfirmDialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void onResume() {
        // Only the base behaviour runs on resume; any refresh comes from the bus listeners and the
        // presenter callbacks.
        super.onResume();
    }
}
