/*
 * Static helpers turn numeric order, shipping and group-buy status codes into labels, colours and
 * show/hide flags for order screens. Each method is a stateless switch or comparison on its
 * arguments. getStatusName and getStatusTvColor resolve resources through the passed Context,
 * while getGroupStatusTxt returns a raw string resource id for the caller to resolve.
 */
package com.baijiayun.youxuezhibo.module_order.helper;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.baijiayun.youxuezhibo.module_order.R;
import com.baijiayun.youxuezhibo.module_order.config.OrderConstant;

public class OrderStatusHelper {
    /**
     * ORDER_TYPE_UN_RECEIVE and ORDER_TYPE_PAYED share the un-receive label. Each other listed
     * state has its own string.
     */
    public static String getStatusName(Context context, int states) {
        switch (states) {
            case OrderConstant.ORDER_TYPE_UN_PAY:
                return context.getString(R.string.order_unpay);
            case OrderConstant.ORDER_TYPE_UN_RECEIVE:
            case OrderConstant.ORDER_TYPE_PAYED:
                return context.getString(R.string.order_un_receive);
            case OrderConstant.ORDER_TYPE_CANCELED:
                return context.getString(R.string.order_canceled);
            case OrderConstant.ORDER_TYPE_REFUND:
                return context.getString(R.string.order_refunded);
            case OrderConstant.ORDER_TYPE_COMPLETE:
                return context.getString(R.string.order_complete);
        }
        // Any code outside the listed cases falls through to the refunded label, so an unknown
        // state shows as refunded and does not throw.
        return context.getString(R.string.order_refunded);
    }


    /**
     * Returns a resolved colour int, not a resource id. Only the unpaid state gets the red accent,
     * and every other code, unknown ones included, gets the content colour.
     */
    public static int getStatusTvColor(Context context, int states) {
        if (states == OrderConstant.ORDER_TYPE_UN_PAY) {
            return ContextCompat.getColor(context, R.color.main_text_color_red_accent);
        }
        return ContextCompat.getColor(context, R.color.main_text_color_content);
    }

    /**
     * Compares against the SHIP_TYPE constants, so it must be given a shipping status, not an
     * order state.
     */
    public static boolean isShowConfirmShip(int status) {
        switch (status) {
            case OrderConstant.SHIP_TYPE_SHIPED:
            case OrderConstant.SHIP_TYPE_PART_SHIPED:
                return true;
        }
        return false;
    }

    public static boolean isShowGroupShare(int status) {
        switch (status) {
            case 2:
                return true;
        }
        return false;
    }

    public static int getGroupStatusTxt(int status, int payStatus) {
        switch (status) {
            case 1:
                return R.string.common_group_status_finished;
            case 2:
                return R.string.common_group_status_waiting;
            case 3:
                // Status 3 splits on payStatus: a refunded pay state picks the auto-cancel text,
                // and any other picks the plain cancel text.
                if (payStatus == OrderConstant.ORDER_TYPE_REFUND) {
                    return R.string.common_group_status_auto_cancel;
                } else {
                    return R.string.common_group_status_cancel;
                }
        }
        // 0 is never a valid resource id, so callers must check for it before passing the result
        // to getString.
        return 0;
    }
}
