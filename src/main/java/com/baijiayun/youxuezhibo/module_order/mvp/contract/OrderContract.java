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
         * Loads one page of orders, with the page size set by the caller.
         */
        Observable<ListResult<OrderData>> getOrderList(int page, int pageSize);
    }

    interface OrderView extends IMultiRefreshView<OrderData> {
        /**
         * The list position passed to these view methods lets a single row be refreshed after an
         * action, without reloading the page.
         */
        void showReceiveOrder(int orderId, int position);

        void showCommentDialog(int orderId, int shopId, int position);

        void refreshItemCommented(int position);

        void payOrder(int orderId, int payType, String payTypeName, int type, int position);

        void share(ShareInfo shareInfo);
    }

    abstract class OrderPresenter extends MultiRefreshPresenter<OrderData, DataListResult<OrderData>, OrderContract.OrderView, OrderContract.OrderModel> {
        public OrderPresenter(OrderContract.OrderView orderView) {
            super(orderView);
        }

        /**
         * actionId selects what to do with the order. position is the row to update afterwards.
         */
        public abstract void handleOrderAction(int actionId, OrderData orderDetail, int position);

        public abstract void receiveOrder(int orderId, int position);

        /**
         * images is one String rather than a list.
         */
        public abstract void postComment(CommentDialog.CommentCallBackBean commentBean, int orderId, int shopId, String images, int score);

    }
}
