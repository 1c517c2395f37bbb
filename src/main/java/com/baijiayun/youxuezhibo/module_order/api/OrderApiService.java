/*
 * Declares the order module's HTTP endpoints as a Retrofit interface. Each method maps to one
 * server path and returns an RxJava Observable that carries the parsed response wrapper. Most
 * calls post form-encoded fields, either from a map the caller builds or from named fields, while
 * the coupon, tag and address lookups use GET with no body. The beans in this module are the types
 * these calls deserialize into, such as OrderData for the order list and OrderInfoBean for order
 * details.
 */
package com.baijiayun.youxuezhibo.module_order.api;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.youxuezhibo.module_order.bean.CouponInfoBean;
import com.baijiayun.youxuezhibo.module_order.bean.OrderData;
import com.baijiayun.youxuezhibo.module_order.bean.OrderInfoBean;
import com.baijiayun.youxuezhibo.module_order.bean.ShopInfoBean;
import com.baijiayun.youxuezhibo.module_order.bean.WxPayWrapper;
import com.baijiayun.youxuezhibo.module_order.bean.ZfbPayBean;
import com.baijiayun.youxuezhibo.module_order.bean.res.OrderCommentTagsRes;
import com.google.gson.JsonElement;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import www.baijiayun.module_common.address.bean.AddressBean;
import www.baijiayun.module_common.bean.InfoResult;
import www.baijiayun.module_common.bean.ListResult;

public interface OrderApiService {


    /**
     * Every entry of the map is sent as its own form field, so the caller alone decides which keys
     * the server receives.
     */
    @FormUrlEncoded
    @POST("api/order")
    Observable<ListResult<OrderData>> getOrderListData(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/order/orderdetails")
    Observable<Result<OrderInfoBean>> getOrderInfo(@FieldMap Map<String, String> map);

    /**
     * The order id goes out as a string field here, while receiveOrder takes it as an int; both
     * are sent as form text.
     */
    @FormUrlEncoded
    @POST("api/order/cancelorder")
    Observable<ListResult> cancelOrder(@Field("order_id") String orderId, @Field("user_id") String userId);

    @FormUrlEncoded
    @POST("api/order/receive")
    Observable<Result> receiveOrder(@Field("order_id") int orderId, @Field("user_id") String userId);

    @FormUrlEncoded
    @POST("api/order/alipay")
    Observable<Result<ZfbPayBean>> PayZfb(@FieldMap Map<String, String> map);

    /**
     * The body stays a raw JsonElement, so the caller must inspect and parse whatever shape the
     * server returns.
     */
    @FormUrlEncoded
    @POST("api/down_order")
    Observable<Result<JsonElement>> downOrder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/order/wxpay")
    Observable<Result<WxPayWrapper>> PayWx(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/app/storeComment")
    Observable<Result> postOrderComment(@FieldMap Map<String, String> map);

    /**
     * The classify_id value is substituted into the path text itself, while disType is appended to
     * the query string as dis_type.
     */
    @GET("api/app/userCanCouponList/classify_id={classify_id}")
    Observable<Result<CouponInfoBean>> getCouponList(@Path("classify_id") int classify_id, @Query("dis_type") int disType);

    @FormUrlEncoded
    @POST("api/order/balance")
    Observable<Result> payBalance(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/order/shopinfo")
    Observable<InfoResult<ShopInfoBean>> getShopInfo(@FieldMap Map<String, String> map);

    @GET("api/app/tags")
    Observable<OrderCommentTagsRes> getOrderCommentTags();

    @GET("api/app/address")
    Observable<ListResult<AddressBean>> getDefaultAddress();
}
