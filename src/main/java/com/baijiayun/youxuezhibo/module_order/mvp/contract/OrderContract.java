package com.baijiayun.youxuezhibo.module_order.mvp.contract;

import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.youxuezhibo.module_order.bean.OrderData;
import com.baijiayun.youxuezhibo.module_order.view.CommentDialog;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.DataListResult;
import www.baijiayun.module_common.bean.ListResult;
import www.baijiayun.module_common.template.multirefresh.IMultiRefreshView;
import www.baijiayun.module_common.template.multirefresh.MultiRefreshPresenter;

/**
 * Contract for the paged order list.
 */
public interface OrderContract {

    interface OrderModel extends BaseModel {
        /**
         * Loads one page of orders. type filters the list and is sent as pay_states.
         */
        Observable<ListResult<OrderData>> getOrderList(int type, int page);
    }

    interface OrderView extends IMultiRefreshView<OrderData> {
        /**
         * The list position passed to these view methods lets a single row be refreshed after an
         * action, without reloading the page.
         */
        void showReceiveOrder(int orderId, int position);

        void showCommentDialog(int shopId, int shopType, int position);

        void refreshItemCommented(int position);

        void payOrder(int price, int shopId, String orderNumber, int payType, int shopType);

        void share(ShareInfo shareInfo);
    }

    abstract class OrderPresenter extends MultiRefreshPresenter<OrderData, DataListResult<OrderData>, OrderContract.OrderView, OrderContract.OrderModel> {
        public OrderPresenter(OrderContract.OrderView orderView) {
            super(orderView);
        }

        /**
         * orderState is the order's pay_states and selects what to do with the order. position is
         * the row to update afterwards.
         */
        public abstract void handleOrderAction(int orderState, OrderData orderDetail, int position);

        public abstract void receiveOrder(int orderId, int position);

        /**
         * The comment text, rate and tags come in commentBean. position is the row to refresh after
         * the comment is sent.
         */
        public abstract void postComment(CommentDialog.CommentCallBackBean commentBean, int shopId, int shopType, String orderNumber, int position);

    }
}
