/*
 * Builds request parameters for the order detail screen and sends them through OrderApiService:
 * order lookup, posting a comment, cancelling and confirming receipt. Order lookup and both
 * comment variants pack their arguments into a string map. Cancel and receive pass their arguments
 * straight to the service. Both comment variants post to the same endpoint, so they must use the
 * same field names.
 */
package com.baijiayun.youxuezhibo.module_order.mvp.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_order.api.OrderApiService;
import com.baijiayun.youxuezhibo.module_order.bean.OrderInfoBean;
import com.baijiayun.youxuezhibo.module_order.bean.req.OrderCommentReq;
import com.baijiayun.youxuezhibo.module_order.mvp.contract.OrderInfoContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import www.baijiayun.module_common.bean.ListResult;

public class OrderInfoModel implements OrderInfoContract.OrderInfoModel {
    @Override
    public Observable<Result<OrderInfoBean>> getOrderInfo(int order_id) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", String.valueOf(order_id));
        return HttpManager.getInstance().getService(OrderApiService.class).getOrderInfo(map);
    }

    @Override
    @Deprecated
    public Observable<Result> postComment(String course_id, int shopType, String content, String grade) {
        Map<String, String> map = new HashMap<>();
        map.put("course_id", course_id);
        map.put("content", content);
        map.put("grade", grade);
        map.put("type", String.valueOf(shopType));
        return HttpManager.getInstance().getService(OrderApiService.class).postOrderComment(map);
    }

    @Override
    public Observable<Result> postComment(OrderCommentReq orderCommentReq) {
        Map<String, String> map = new HashMap<>();
        map.put("course_id", String.valueOf(orderCommentReq.getCourse_id()));
        map.put("content", orderCommentReq.getContent());
        map.put("grade", String.valueOf(orderCommentReq.getGrade()));
        map.put("type", String.valueOf(orderCommentReq.getType()));
        // Omits "tags" entirely when it is null or empty, so the server never receives an empty
        // tags value.
        if (orderCommentReq.getTags() != null && orderCommentReq.getTags().length() > 0) {
            map.put("tags", orderCommentReq.getTags());
        }
        // order_number is always put, even when null, unlike tags.
        map.put("order_number", orderCommentReq.getOrder_number());
        return HttpManager.getInstance().getService(OrderApiService.class).postOrderComment(map);
    }

    @Override
    public Observable<ListResult> cancelOrder(String orderId, String uid) {
        return HttpManager.getInstance().getService(OrderApiService.class).cancelOrder(orderId, uid);
    }

    @Override
    public Observable<Result> receiveOrder(int orderId, String uid) {
        return HttpManager.getInstance().getService(OrderApiService.class).receiveOrder(orderId, uid);
    }
}
