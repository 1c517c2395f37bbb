/*
 * Shows a paged, refreshable list of orders and acts as the view for OrderPresenter. Action
 * buttons on each row are forwarded to the presenter's handleOrderAction. The OrderView callbacks
 * below open payment, show a comment dialog, confirm receipt or share. Two bus subscriptions
 * reload the list when another part of the app posts a matching message or order event. When a
 * comment has been handled, refreshItemCommented closes the dialog, marks the row as commented and
 * opens that order's details.
 */
package com.baijiayun.youxuezhibo.module_order.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.utils.StringUtils;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.youxuezhibo.module_order.R;
import com.baijiayun.youxuezhibo.module_order.activity.OrderInfoActivity;
import com.baijiayun.youxuezhibo.module_order.activity.PayOrderActivity;
import com.baijiayun.youxuezhibo.module_order.adapter.OrderItemAdapter;
import com.baijiayun.youxuezhibo.module_order.bean.OrderData;
import com.baijiayun.youxuezhibo.module_order.mvp.contract.OrderContract;
import com.baijiayun.youxuezhibo.module_order.mvp.presenter.OrderPresenter;
import com.baijiayun.youxuezhibo.module_order.view.CommentDialog;

import io.reactivex.functions.Consumer;

import www.baijiayun.module_common.helper.PushHelper;
import www.baijiayun.module_common.taskBean.RxMessageBean;
import www.baijiayun.module_common.taskBean.RxOrderMessage;
import www.baijiayun.module_common.template.multirefresh.MultiRefreshFragment;
import www.baijiayun.module_common.widget.BJYDialogFactory;
import www.baijiayun.module_common.widget.dialog.CommonMDDialog;

public class OrderListFragment extends MultiRefreshFragment<OrderData, OrderPresenter> implements OrderContract.OrderView {

    private CommentDialog commentDialog;

    @Override
    protected OrderPresenter onCreatePresenter() {
        return new OrderPresenter(this);
    }

    /**
     * Returning true marks this page as lazy for the multi-refresh base class.
     */
    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        ((OrderItemAdapter) mAdapter).setActionListener(new OrderItemAdapter.OnActionListener() {
            @Override
            public void onActionClick(int orderState, OrderData orderData, int position) {
                mPresenter.handleOrderAction(orderState, orderData, position);
            }
        });

        //收到消息后刷新列表
        RxBus.getInstanceBus().registerRxBus(this, RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean rxMessageBean) throws Exception {
                if (rxMessageBean.getMessageType() == 3401) {
                    initData();
                }
            }
        });

        RxBus.getInstanceBus().registerRxBus(this, RxOrderMessage.class, new Consumer<RxOrderMessage>() {
            @Override
            public void accept(RxOrderMessage rxOrderMessage) throws Exception {
                int type = rxOrderMessage.getActionType();
                // Only order actions BUY_SUCCESS and RECEIVE_ORDER reload the list.
                if (type == RxOrderMessage.BUY_SUCCESS || type == RxOrderMessage.RECEIVE_ORDER) {
                    initData();
                }
            }
        });
    }

    @Override
    protected void initRecyclerViewStyle(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // Only vertical padding is set here; the 5dp divider separates the rows.
        recyclerView.setPadding(0, DensityUtil.dp2px(10), 0, DensityUtil.dp2px(10));
        CommonLineDividerDecoration decoration = new CommonLineDividerDecoration(mActivity, LinearLayoutManager.VERTICAL);
        decoration.setLineWidthDp(5);
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public CommonRecyclerAdapter getRecyclerAdapter() {
        return new OrderItemAdapter(mActivity);
    }

    /**
     * Extras are keyed by plain strings, so the receiving activity has to use the same "orderId"
     * and "courseImag" spellings.
     */
    private void jumpToDetail(OrderData data) {
        Intent intent = new Intent(getActivity(), OrderInfoActivity.class);
        intent.putExtra("orderId", data.getOrder_id());
        intent.putExtra("courseImag", data.getCourse_cover());
        startActivity(intent);
    }

    @Override
    protected void onPageItemClick(int position, OrderData data) {
        jumpToDetail(data);
    }

    @Override
    public void payOrder(int price, int shop_id, String order_num, int payType, int shop_type) {
        // Price is passed as an int. All five values travel under string keys, and "PayType" is
        // capitalised differently from the other keys.
        Intent intent = new Intent(mActivity, PayOrderActivity.class);
        intent.putExtra("orderNum", order_num);
        intent.putExtra("orderPrice", price);
        intent.putExtra("PayType", payType);
        intent.putExtra("shopId", shop_id);
        intent.putExtra("shopType", shop_type);
        startActivity(intent);
    }

    @Override
    public void showCommentDialog(int courseId, int shopType, int position) {
        // A new dialog is built on every call and kept in commentDialog so that
        // refreshItemCommented can dismiss it later.
        commentDialog = CommentDialog.buildCommentDialog(mActivity).setCourseId(String.valueOf(courseId)).setCommentCommitListener(new CommentDialog.CommentCommitListener() {
            @Override
            public void commentCommit(CommentDialog.CommentCallBackBean commentCallBackBean) {
                // An empty comment is rejected with a toast, and the dialog stays open for another
                // try.
                if (StringUtils.isEmpty(commentCallBackBean.comment)) {
                    showToastMsg("请输入评价内容！");
                    return;
                }
                // The row is looked up by position only when the comment is submitted, so that
                // position still has to hold the same order at that point. The order number sent
                // with the comment comes from that row.
                OrderData data = (OrderData) mAdapter.getItem(position);
                mPresenter.postComment(commentCallBackBean, courseId, shopType, data.getOrder_number(), position);
            }
        });
        commentDialog.show();
    }

    @Override
    public void refreshItemCommented(int position) {
        // Skips the dismiss when no dialog was built or it is already closed.
        if (commentDialog != null && commentDialog.isShowing())
            commentDialog.dismiss();
        // notifyCommented updates the row and returns its order, which is then opened in the
        // detail screen.
        OrderData data = ((OrderItemAdapter) mAdapter).notifyCommented(position);
        jumpToDetail(data);
    }

    @Override
    public void showReceiveOrder(int orderId, int position) {
        // The receipt request reaches the presenter only when the positive button is pressed, and
        // the dialog is dismissed right after.
        CommonMDDialog mdDialog = BJYDialogFactory.buildMDDialog(mActivity);
        mdDialog.setTitleTxt(R.string.common_tip)
                .setContentTxt(R.string.order_receive_tip)
                .setPositiveTxt(R.string.common_confirm)
                .setNegativeTxt(R.string.common_cancel)
                .setOnPositiveClickListener(new CommonMDDialog.OnPositiveClickListener() {
                    @Override
                    public void positiveClick() {
                        mPresenter.receiveOrder(orderId, position);
                        mdDialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void share(ShareInfo shareInfo) {
        // A null share info is ignored, so nothing opens.
        if (null == shareInfo) {
            return;
        }
        // The listener is bound to this fragment before the share panel opens.
        PushHelper.ShareListener platActionListener = new PushHelper.ShareListener(this);
        PushHelper.getInstance().openShape(mActivity, shareInfo, platActionListener);
    }


}
