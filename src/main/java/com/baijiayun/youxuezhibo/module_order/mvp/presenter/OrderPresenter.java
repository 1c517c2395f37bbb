/*
 * Backs a paged order list. getListObservable supplies each page from OrderModel, and
 * handleOrderAction turns a row's action button into payment, a comment dialog, a share request or
 * a receipt prompt, depending on the order's state. It keeps no order of its own: each call
 * receives the OrderData or ids it needs, and row positions are passed back to the view so it can
 * update a single row. Comments and receipts go through OrderInfoModel and share lookups through
 * CommonModel. Each request passes its Disposable to addSubscribe.
 */
package com.baijiayun.youxuezhibo.module_order.mvp.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.youxuezhibo.module_order.bean.OrderData;
import com.baijiayun.youxuezhibo.module_order.bean.OrderSpellInfo;
import com.baijiayun.youxuezhibo.module_order.bean.req.OrderCommentReq;
import com.baijiayun.youxuezhibo.module_order.config.OrderConstant;
import com.baijiayun.youxuezhibo.module_order.helper.OrderStatusHelper;
import com.baijiayun.youxuezhibo.module_order.mvp.contract.OrderContract;
import com.baijiayun.youxuezhibo.module_order.mvp.model.OrderInfoModel;
import com.baijiayun.youxuezhibo.module_order.mvp.model.OrderModel;
import com.baijiayun.youxuezhibo.module_order.view.CommentDialog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import www.baijiayun.module_common.bean.UserLoginBean;
import www.baijiayun.module_common.config.CommonConstant;
import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.http.BJYNetObserver;
import www.baijiayun.module_common.model.CommonModel;
import www.baijiayun.module_common.taskBean.RxOrderMessage;
import www.baijiayun.module_common.template.multirefresh.RefreshList;

public class OrderPresenter extends OrderContract.OrderPresenter {
    private final CommonModel mCommonModel;
    /**
     * Reuses the detail screen's model for the comment and receipt requests.
     */
    private final OrderInfoModel mOrderInfoModel;

    public OrderPresenter(OrderContract.OrderView view) {
        // super(view) stores the view; the three models are created here.
        super(view);
        mModel = new OrderModel();
        mCommonModel = new CommonModel();
        mOrderInfoModel = new OrderInfoModel();
    }

    @Override
    public Observable<RefreshList<OrderData>> getListObservable(int page, int type) {
        // The double cast retypes the model's stream as RefreshList<OrderData>. The model takes
        // its arguments as (type, page), the reverse of this method's parameter order.
        return (Observable<RefreshList<OrderData>>) (Observable) mModel.getOrderList(type, page);
    }

    @Override
    public void handleOrderAction(int orderState, OrderData orderData, int position) {
        if (orderState == OrderConstant.ORDER_TYPE_UN_PAY) {
            mView.payOrder(orderData.getOrder_price(), orderData.getShop_id(),orderData.getOrder_number(), orderData.getPay_type(), orderData.getShop_type());
        } else if (orderState == OrderConstant.ORDER_TYPE_COMPLETE) {
            if (!orderData.isEvaluate()) {
                mView.showCommentDialog(orderData.getShop_id(),orderData.getShop_type(), position);
            }
        } else if (orderState == OrderConstant.ORDER_TYPE_PAYED) {
            // a spell order whose group is still open is shared instead of received
            if (orderData.getSpell_id() > 0) {
                OrderSpellInfo spellInfo = orderData.getSpell_info();
                if (spellInfo != null && spellInfo.getStatus() == 2) {
                    getShareInfo(orderData);
                    return;
                }
            }
            // The receipt prompt appears only when OrderStatusHelper accepts the order's ship
            // status; otherwise the tap does nothing.
            if (OrderStatusHelper.isShowConfirmShip(orderData.getShip_status()))
                mView.showReceiveOrder(orderData.getOrder_id(),position);
        }
    }

    /**
     * Same share flow as on the detail screen, but the shop, shop type and group come from the
     * tapped row's OrderData.
     */
    public void getShareInfo(OrderData orderData) {
        HttpManager.getInstance()
                .commonRequest(mCommonModel.getShareInfo(orderData.getShop_id(), getShareType(orderData.getShop_type()), orderData.getGroup_id()),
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
                                // The data goes to the view without a status check, and the loader
                                // is closed in onComplete.
                                mView.share(result.getData());
                            }

                            @Override
                            public void onFail(ApiException e) {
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
     * Same mapping as on the detail screen: books give 3, library gives 2, and any other shop type
     * gives 1.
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
    public void postComment(CommentDialog.CommentCallBackBean commentCallBackBean, int shopId,int shopType, String orderNumber, int position) {
        HttpManager.getInstance()
                .commonRequest(mOrderInfoModel.postComment(new OrderCommentReq()
                                .setCourse_id(shopId)
                                .setType(shopType)
                                .setOrder_number(orderNumber)
                                .setContent(commentCallBackBean.comment)
                                .setGrade(commentCallBackBean.rate)
                                .setTags(commentCallBackBean.tags)),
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
                                // onComplete is empty here, so the loader is closed on success
                                // directly.
                                mView.closeLoadV();
                                if (result.getStatus() == 200) {
                                    // Only the commented row is refreshed, found by the position
                                    // the dialog was opened for.
                                    mView.refreshItemCommented(position);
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
    public void receiveOrder(int orderId, int position) {
        // The uid comes from the stored login info, and the order id comes from the tapped row.
        UserLoginBean userLoginInfo = AppUserInfoHelper.getInstance().getUserInfo();
        HttpManager.getInstance().commonRequest(mOrderInfoModel.receiveOrder(orderId, userLoginInfo.getUid()), new BJYNetObserver<Result>() {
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
                    // No reload happens here. Only message RECEIVE_ORDER is posted, with 0 for both
                    // shop type and order id.
                    RxBus.getInstanceBus().post(new RxOrderMessage(RxOrderMessage.RECEIVE_ORDER, 0, 0));
                } else {
                    mView.showToastMsg(result.getMsg());
                }
            }

            @Override
            public void onFail(ApiException e) {
                // On failure the loader is closed here too, and the error message is shown.
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }
        });
    }
}
