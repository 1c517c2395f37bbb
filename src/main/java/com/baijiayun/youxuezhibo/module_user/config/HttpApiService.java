/*
 * Retrofit declaration of the user module's server calls; Retrofit builds the implementation, and
 * each method returns an RxJava Observable that sends its request when subscribed. Paths come from
 * HttpUrlConfig, and @Path values fill the {id} and {type} placeholders there. Form-encoded
 * methods send @Field or @FieldMap entries as the request body; the GET coupon call sends its map
 * as query parameters. Responses are wrapped in Result, ListItemResult or ListResult, apart from
 * one call that returns raw JSON.
 */
package com.baijiayun.youxuezhibo.module_user.config;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.youxuezhibo.module_user.bean.AboutWeBean;
import com.baijiayun.youxuezhibo.module_user.bean.ChangeUserBean;
import com.baijiayun.youxuezhibo.module_user.bean.CouponBean;
import com.baijiayun.youxuezhibo.module_user.bean.FeedbackBean;
import com.baijiayun.youxuezhibo.module_user.bean.LearningCardBean;
import com.baijiayun.youxuezhibo.module_user.bean.MemberBean;
import com.baijiayun.youxuezhibo.module_user.bean.UserBean;
import com.baijiayun.youxuezhibo.module_user.bean.VipInfoBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import www.baijiayun.module_common.bean.DownOrderData;
import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.bean.ListResult;

public interface HttpApiService {

    /**
     * 获取用户信息
     **/
    @GET(HttpUrlConfig.SHOW_ONE)
    Observable<Result<UserBean>> showOne(@Path("id") String id);

    /**
     * A POST with no body and no form encoding; Retrofit allows this because no fields are
     * declared.
     */
    @POST(HttpUrlConfig.VIP_LIST)
    Observable<ListItemResult<VipInfoBean>> getVipList();

    /**
     * 更新个人信息
     **/

    @FormUrlEncoded
    @PUT(HttpUrlConfig.USERINFO)
    Observable<Result<ChangeUserBean>> update(@FieldMap Map<String, String> params);


    /**
     * Shares the USERINFO path with update but sends only id and img, and returns raw JsonObject,
     * so the caller must read the fields itself.
     */
    @FormUrlEncoded
    @PUT(HttpUrlConfig.USERINFO)
    Observable<JsonObject> uploadHeadImg(@Field("id") int id, @Field("img") String headImg);

    /**
     * 意见反馈
     **/
    @FormUrlEncoded
    @POST(HttpUrlConfig.FEEDBACK)
    Observable<Result<FeedbackBean>> setFeedBack(@FieldMap Map<String, String> params);

    /**
     * The id goes as a form field in the body, not in the path.
     */
    @FormUrlEncoded
    @POST(HttpUrlConfig.MEMBER_INFO)
    Observable<Result<MemberBean>> getMemberInfo(@Field("id") String id);

    /**
     * 关于我们详情
     */
    @GET(HttpUrlConfig.ABOUT_US)
    Observable<Result<AboutWeBean>> getAboutInfo(@Path("type") int type);

    @GET(HttpUrlConfig.COUPON_LIST)
    Observable<ListItemResult<CouponBean>> getCoupon(@QueryMap Map<String, String> params);

    /**
     * Returns a ListResult, unlike the coupon list's ListItemResult, so callers unwrap a different
     * wrapper type.
     */
    @FormUrlEncoded
    @POST(HttpUrlConfig.DOWNORDER)
    Observable<ListResult<DownOrderData>> downOrder(@FieldMap Map<String, String> params);

    /**
     * 获取用户的学习卡
     */
    @GET(HttpUrlConfig.STUDY_CARD)
    Observable<Result<List<LearningCardBean>>> getLearningCardInfo();

    /**
     * 根据卡密兑换学习卡
     */
    @FormUrlEncoded
    @POST(HttpUrlConfig.CONVERT_STUDY_CARD)
    Observable<Result> convertLearningCard(@FieldMap Map<String, String> params);
}
