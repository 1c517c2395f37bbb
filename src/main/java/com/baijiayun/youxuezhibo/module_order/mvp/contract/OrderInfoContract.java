package com.baijiayun.youxuezhibo.module_order.mvp.contract;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.youxuezhibo.module_order.bean.OrderInfoBean;
import com.baijiayun.youxuezhibo.module_order.bean.req.OrderCommentReq;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.ListResult;

/**
 * Contract for the single order detail screen.
 */
public interface OrderInfoContract {

    interface OrderInfoView extends MultiStateView {
        void SuccessOrderData(OrderInfoBean result);

        void userComment(int score);

        void successPostComment();

        void share(ShareInfo result);

        /**
         * amount is an int here, while showBalancePayView takes the price as a String.
         */
        void payOrder(int payType, String orderNo, int type, int businessId, int amount);

        void showReceiveDialog();

        void showBalancePayView(String price);

        void jumpToBooks(int dataId);

        void jumpToLibrary(int dataId);

        void jumpToCourse(int dataId);

        /**
         * The start and end times are longs, and usersCount is the current group size.
         */
        void updateGroupDesc(long startTime, long endTime, int usersCount);
    }

    interface OrderInfoModel extends BaseModel {

        Observable<Result<OrderInfoBean>> getOrderInfo(int orderId);

        /**
         * There are two comment overloads: one takes separate fields keyed by order number, the
         * other takes a request object.
         */
        Observable<Result> postComment(String orderNo, int score, String content, String pictures);

        Observable<Result> postComment(OrderCommentReq orderCommentReq);

        /**
         * The reason comes before the order number. The result is a ListResult, not a Result.
         */
        Observable<ListResult> cancelOrder(String reason, String orderNo);

        /**
         * Marking an order received needs both its id and its order number.
         */
        Observable<Result> receiveOrder(int orderId, String orderNo);
    }

    abstract class OrderInfoPresenter extends BasePresenter<OrderInfoContract.OrderInfoView, OrderInfoContract.OrderInfoModel> {
        public abstract void getOrderInfo(int orderId);

        public abstract void postComment(String images, int score, String content);

        public abstract void cancelOrder();

        public abstract void showBalancePay();

        public abstract void handlePayClick();

        public abstract void handleShopClick();

        public abstract void updateGroupBuy();
    }
}
