/*
 * Drives an order-detail screen. It loads one order through OrderInfoModel, keeps the whole
 * response in mData and its info part in mInfo, then turns the view's taps into requests or view
 * calls based on that order: pay, comment, receive, share, cancel and open the product. Each
 * HttpManager request uses a BJYNetObserver that passes its Disposable to addSubscribe. All public
 * actions except getOrderInfo read mInfo or mData, so getOrderInfo(int) must have succeeded first.
 * Cancelling or receiving reloads the order without the full-page loading view and posts an RxBus
 * message.
 */
package com.baijiayun.youxuezhibo.module_order.mvp.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.youxuezhibo.module_order.bean.OrderGroupInfo;
import com.baijiayun.youxuezhibo.module_order.bean.OrderInfoBean;
import com.baijiayun.youxuezhibo.module_order.bean.OrderInfoData;
import com.baijiayun.youxuezhibo.module_order.bean.req.OrderCommentReq;
import com.baijiayun.youxuezhibo.module_order.config.OrderConstant;
import com.baijiayun.youxuezhibo.module_order.mvp.contract.OrderInfoContract;
import com.baijiayun.youxuezhibo.module_order.mvp.model.OrderInfoModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import www.baijiayun.module_common.bean.BalanceConfigBean;
import www.baijiayun.module_common.bean.ListResult;
import www.baijiayun.module_common.bean.UserLoginBean;
import www.baijiayun.module_common.config.CommonConstant;
import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.helper.BalanceConfigHelper;
import www.baijiayun.module_common.http.BJYNetObserver;
import www.baijiayun.module_common.model.CommonModel;
import www.baijiayun.module_common.taskBean.RxMessageBean;
import www.baijiayun.module_common.taskBean.RxOrderMessage;

public class OrderInfoPresenter extends OrderInfoContract.OrderInfoPresenter {
    /**
     * Order details from the latest successful load; it stays null until getOrderInfo succeeds,
     * and is null again when the response carries no info.
     */
    private OrderInfoData mInfo;
    /**
     * Whole detail response; besides the info it holds the group data that handlePayClick and
     * updateGroupBuy read.
     */
    private OrderInfoBean mData;
    /**
     * Used only for share-info requests; order requests go through mModel.
     */
    private CommonModel mCommonModel;

    /**
     * mView and mModel are fields inherited from the contract base class and are assigned here.
     */
    public OrderInfoPresenter(OrderInfoContract.OrderInfoView iview) {
        mView = iview;
        mModel = new OrderInfoModel();
        mCommonModel = new CommonModel();
    }

    /**
     * The first load shows the full-page loading view; reloads after cancel or receipt pass false
     * and skip it.
     */
    @Override
    public void getOrderInfo(int order_id) {
        getOrderInfo(order_id, true);
    }

    /**
     * The request takes shop id, shop type and order number from the loaded order and grade, text
     * and tags from the caller, so mInfo must already be set.
     */
    @Override
    public void postComment(String comment, int rate, String tags) {
        HttpManager.getInstance()
                .commonRequest(mModel.postComment(new OrderCommentReq()
                                .setCourse_id(mInfo.getShop_id())
                                .setType(mInfo.getShop_type())
                                .setGrade(rate)
                                .setContent(comment)
                                .setOrder_number(mInfo.getOrder_number())
                                .setTags(tags)),
                        new BJYNetObserver<Result>() {
                            @Override
                            public void onPreRequest() {
                                mView.showLoadV();
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                addSubscribe(d);
                            }

                            @Override
                            public void onSuccess(Result result) {
                                // onComplete is empty for this request, so the loader has to be
                                // closed here on success.
                                mView.closeLoadV();
                                // Status 200 counts as success; any other status shows the
                                // server's message and leaves the view as it was.
                                if (result.getStatus() == 200) {
                                    mView.successPostComment();
                                } else {
                                    mView.showToastMsg(result.getMsg());
                                }
                            }

                            @Override
                            public void onFail(ApiException e) {
                                mView.closeLoadV();
                                mView.showToastMsg(e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
    }

    @Override
    public void cancelOrder() {
        UserLoginBean userLoginInfo = AppUserInfoHelper.getInstance().getUserInfo();
        // The order id is sent as a string, together with the uid of the user currently stored by
        // AppUserInfoHelper.
        HttpManager.getInstance().commonRequest(mModel.cancelOrder(String.valueOf(mInfo.getOrder_id()), userLoginInfo.getUid()),
                new BJYNetObserver<ListResult>() {
                    @Override
                    public void onPreRequest() {
                        mView.showLoadV();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ListResult result) {
                        // ListResult reports its outcome through getCode, where the other requests
                        // here use getStatus.
                        if (result.getCode() == 200) {
                            // Reloads with first=false so the detail page updates in place; the
                            // loader shown in onPreRequest is closed later in onComplete.
                            getOrderInfo(mInfo.getOrder_id(), false);
                            // After a successful cancel, an RxMessageBean with code 3401 and two
                            // null payloads goes out on the bus.
                            RxBus.getInstanceBus().post(new RxMessageBean(3401, null, null));
                        } else {
                            mView.showToastMsg(result.getMsg());
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadV();
                        mView.showToastMsg(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.closeLoadV();
                    }
                });
    }

    /**
     * Chooses the action from the loaded order's pay state: a complete order opens commenting for
     * its shop id, a paid one shares or confirms receipt, and an unpaid one starts payment with
     * its price, number, pay type, shop type and shop id. Other states do nothing.
     */
    @Override
    public void handlePayClick() {
        int pay_states = mInfo.getPay_states();
        switch (pay_states) {
            case OrderConstant.ORDER_TYPE_COMPLETE:
                mView.userComment(mInfo.getShop_id());
                break;
            case OrderConstant.ORDER_TYPE_PAYED:
                // a spell order whose group is still open is shared instead of received
                if (mInfo.isSpellOrder() && mData.getGroup().getStatus() == 2) {
                    getShareInfo();
                } else {
                    mView.showReceiveDialog();
                }
                break;
            case OrderConstant.ORDER_TYPE_UN_PAY:
                mView.payOrder(mInfo.getOrder_price(),
                        mInfo.getOrder_number(),
                        mInfo.getPay_type(),
                        mInfo.getShop_type(),
                        mInfo.getShop_id());
                break;
            default:
                break;
        }
    }

    /**
     * Asks for share content for the loaded order's shop and group, with the shop type converted
     * by getShareType.
     */
    public void getShareInfo() {
        HttpManager.getInstance()
                .commonRequest(mCommonModel.getShareInfo(mInfo.getShop_id(), getShareType(mInfo.getShop_type()), mInfo.getGroup_id()),
                        new BJYNetObserver<Result<ShareInfo>>() {


                            @Override
                            public void onPreRequest() {
                                mView.showLoadV();
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                addSubscribe(d);
                            }

                            @Override
                            public void onSuccess(Result<ShareInfo> result) {
                                // The data goes to the view without a status check; the loader is
                                // closed in onComplete.
                                mView.share(result.getData());
                            }

                            @Override
                            public void onFail(ApiException e) {
                                // On failure onComplete is not relied on, so the loader is closed
                                // here as well.
                                mView.showToastMsg(e.getMessage());
                                mView.closeLoadV();
                            }

                            @Override
                            public void onComplete() {
                                mView.closeLoadV();
                            }
                        });
    }

    /**
     * Converts a shop type to the share type the share request expects: books give 3, library
     * gives 2, and every other type gives 1. For example, SHOP_TYPE_LIBRARY yields 2.
     */
    private int getShareType(int type) {
        int shareType;
        switch (type) {
            case CommonConstant.SHOP_TYPE_BOOKS:
                shareType = 3;
                break;
            case CommonConstant.SHOP_TYPE_LIBRARY:
                shareType = 2;
                break;
            default:
                shareType = 1;
                break;
        }

        return shareType;
    }

    @Override
    public void updateGroupBuy() {
        OrderGroupInfo group = mData.getGroup();
        if (group != null) {
            // Passes the current time, the group's end time and the places still open, which is
            // the group size minus the members already listed. A group of 5 with 3 listed users
            // gives 2. Orders without a group leave the view unchanged.
            mView.updateGroupDesc(System.currentTimeMillis(), group.getEnd_time(),
                    group.getUser_num() - group.getUserList().size());
        }
    }

    @Override
    public void handleShopClick() {
        // Opens the product page for the loaded order, using the routing in switchShopPage.
        switchShopPage(mInfo.getShop_type(), mInfo.getShop_id());
    }

    @Override
    public void showBalancePay() {
        // Reads the balance settings through BalanceConfigHelper and shows the balance-pay view
        // labelled with the configured balance name.
        Disposable sub = BalanceConfigHelper.getBalanceConfig()
                .subscribe(new Consumer<BalanceConfigBean>() {
                    @Override
                    public void accept(BalanceConfigBean balanceConfigBean) throws Exception {
                        mView.showBalancePayView(balanceConfigBean.getBalance_name());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed config fetch leaves the pay type as it was.
                    }
                });
        // Registering the subscription lets it be disposed along with the network requests.
        addSubscribe(sub);
    }

    private void switchShopPage(int shop_type, int shop_id) {
        // Course, face-to-face and system types all open the course page. Shop types with no case
        // here do nothing.
        switch (shop_type) {
            case CommonConstant.SHOP_TYPE_COURSE:
            case CommonConstant.SHOP_TYPE_FACE:
            case CommonConstant.SHOP_TYPE_SYSTEM:
                mView.jumpToCourse(shop_id);
                break;
            case CommonConstant.SHOP_TYPE_BOOKS:
                mView.jumpToBooks(shop_id);
                break;
            case CommonConstant.SHOP_TYPE_LIBRARY:
                mView.jumpToLibrary(shop_id);
                break;
        }
    }

    /**
     * Confirms receipt of the loaded order for the current user. On success it reloads quietly and
     * posts a bus message; the loader is closed in onComplete.
     */
    public void receiveOrder() {
        UserLoginBean userLoginInfo = AppUserInfoHelper.getInstance().getUserInfo();
        HttpManager.getInstance().commonRequest(mModel.receiveOrder(mInfo.getOrder_id(), userLoginInfo.getUid()), new BJYNetObserver<Result>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Result result) {
                if (result.getStatus() == 200) {
                    // After a successful receipt the order is reloaded quietly. Bus message
                    // RECEIVE_ORDER carries this order's shop type and id.
                    getOrderInfo(mInfo.getOrder_id(), false);
                    RxBus.getInstanceBus().post(new RxOrderMessage(RxOrderMessage.RECEIVE_ORDER, mInfo.getShop_type(), mInfo.getOrder_id()));
                } else {
                    mView.showToastMsg(result.getMsg());
                }
            }

            @Override
            public void onFail(ApiException e) {
                // On failure the loader is closed here and the error text is shown.
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }
        });
    }

    /**
     * The first flag only decides whether the full-page loading view appears; success and failure
     * are handled the same way for both callers.
     */
    private void getOrderInfo(int order_id, boolean first) {
        HttpManager.getInstance().commonRequest(mModel.getOrderInfo(order_id), new BJYNetObserver<Result<OrderInfoBean>>() {
            @Override
            public void onPreRequest() {
                if (first) {
                    mView.showLoadView();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Result<OrderInfoBean> orderInfoBeanResult) {
                // mData and mInfo are both replaced before the null check, so a response without
                // info clears mInfo and shows the error page.
                mData = orderInfoBeanResult.getData();
                OrderInfoData info = mData.getInfo();
                mInfo = info;
                if (mInfo == null) {
                    mView.showErrorData();
                } else {
                    mView.SuccessOrderData(mData);
                }
            }

            @Override
            public void onFail(ApiException e) {
                // Any failure, on the first load or a reload, replaces the page with the error
                // view.
                mView.showErrorData();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
