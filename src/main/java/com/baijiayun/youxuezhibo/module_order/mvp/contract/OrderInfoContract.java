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

        void userComment(int shopId);

        void successPostComment();

        void share(ShareInfo result);

        /**
         * The order price is an int here, while the order number is a String.
         */
        void payOrder(int orderPrice, String orderNumber, int payType, int shopType, int shopId);

        void showReceiveDialog();

        void showBalancePayView(String balanceName);

        void jumpToBooks(int dataId);

        void jumpToLibrary(int dataId);

        void jumpToCourse(int dataId);

        /**
         * The current and end times are longs, and lackNumber is the number of places the group
         * still lacks.
         */
        void updateGroupDesc(long nowTime, long endTime, int lackNumber);
    }

    interface OrderInfoModel extends BaseModel {

        Observable<Result<OrderInfoBean>> getOrderInfo(int orderId);

        /**
         * There are two comment overloads: one takes separate fields keyed by course id, the other
         * takes a request object.
         */
        Observable<Result> postComment(String courseId, int shopType, String content, String grade);

        Observable<Result> postComment(OrderCommentReq orderCommentReq);

        /**
         * The order id comes before the user's uid. The result is a ListResult, not a Result.
         */
        Observable<ListResult> cancelOrder(String orderId, String uid);

        /**
         * Marking an order received needs both its id and the user's uid.
         */
        Observable<Result> receiveOrder(int orderId, String uid);
    }

    abstract class OrderInfoPresenter extends BasePresenter<OrderInfoContract.OrderInfoView, OrderInfoContract.OrderInfoModel> {
        public abstract void getOrderInfo(int orderId);

        public abstract void postComment(String comment, int rate, String tags);

        public abstract void cancelOrder();

        public abstract void showBalancePay();

        public abstract void handlePayClick();

        public abstract void handleShopClick();

        public abstract void updateGroupBuy();
    }
}
