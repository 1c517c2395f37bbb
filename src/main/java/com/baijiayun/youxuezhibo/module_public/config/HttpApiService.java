/*
 * Declares the public module's server calls as a Retrofit interface, each method bound to a path
 * from HttpUrlConfig and returning an RxJava Observable of the parsed response. Methods marked
 * @FormUrlEncoded send their @Field and @FieldMap values as a form body, @Path values are
 * substituted into braces in the path, and @Query values are appended as query parameters.
 * Responses are wrapped in Result, ListItemResult or ListResult, except the promotion protocol,
 * which comes back as a plain String.
 */
package com.baijiayun.youxuezhibo.module_public.config;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.youxuezhibo.module_public.bean.LoginBean;
import com.baijiayun.youxuezhibo.module_public.bean.MessageBean;
import com.baijiayun.youxuezhibo.module_public.bean.MessageDetailsBean;
import com.baijiayun.youxuezhibo.module_public.bean.NewestNoticeBean;
import com.baijiayun.youxuezhibo.module_public.bean.NewsCommentBean;
import com.baijiayun.youxuezhibo.module_public.bean.NewsInfoBean;
import com.baijiayun.youxuezhibo.module_public.bean.NewsListItemBean;
import com.baijiayun.youxuezhibo.module_public.bean.NewsTypeBean;
import com.baijiayun.youxuezhibo.module_public.bean.PromotionBean;
import com.baijiayun.youxuezhibo.module_public.bean.SmsCodeBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import www.baijiayun.module_common.address.bean.AddressBean;
import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.bean.ListResult;

/**
 * Retrofit builds the implementation at runtime from these annotations, so every method here is
 * defined only by its annotations and parameters.
 */
public interface HttpApiService {

    /**
     * 微信 QQ 授权登录
     */
    @FormUrlEncoded
    @POST(HttpUrlConfig.OAUTHSLOGIN)
    Observable<Result<LoginBean>> OauthsLogin(@FieldMap Map<String, String> map);


    /**
     * 微信 QQ 授权绑定手机号，完成注册
     */
    @FormUrlEncoded
    @POST(HttpUrlConfig.OUATHBINDPHONE)
    Observable<Result<LoginBean>> OauthPhone(@FieldMap Map<String, String> map);


    /**
     * 微信 QQ 授权 获取验证码
     */
    @FormUrlEncoded
    @POST(HttpUrlConfig.OAUTHSSYSCODE)
    Observable<Result<SmsCodeBean>> OauthsSysCode(@FieldMap Map<String, String> map);


    /**
     * The whole map is sent as form fields, so the caller decides every key the login endpoint
     * receives.
     */
    @FormUrlEncoded
    @POST(HttpUrlConfig.LOGIN)
    Observable<Result<LoginBean>> getLogin(@FieldMap Map<String, String> map);


    /**
     * sms_type is sent exactly as given; ConstantConfig holds the strings for password recovery,
     * registration and mobile change, and this call shares its path with OauthsSysCode.
     */
    @FormUrlEncoded
    @POST(HttpUrlConfig.SMSCODE)
    Observable<Result<SmsCodeBean>> getSmsCode(@Field("mobile") String phone, @Field("sms_type") String type);


    @FormUrlEncoded
    @POST(HttpUrlConfig.REGISTER)
    Observable<Result<LoginBean>> getRegister(@FieldMap Map<String, String> map);


    @GET(HttpUrlConfig.NEWS_TYPE_LIST)
    Observable<ListItemResult<NewsTypeBean>> getNewsTypeList();

    /**
     * classify_id picks the news category; page and limit are passed straight through for paging.
     */
    @FormUrlEncoded
    @POST(HttpUrlConfig.NEWS_LIST)
    Observable<ListItemResult<NewsListItemBean>> getNewsList(@Field("classify_id") int classify_id,
                                                             @Field("page") int page,
                                                             @Field("limit") int limit);

    @FormUrlEncoded
    @POST(HttpUrlConfig.NEWS_DETAIL)
    Observable<Result<NewsInfoBean>> getNewsDetail(@Field("information_id") String information_id);


    @FormUrlEncoded
    @POST(HttpUrlConfig.NEWS_COMMENT_LIST)
    Observable<ListItemResult<NewsCommentBean>> getCommentList(@Field("information_id") String information_id,
                                                               @Field("page") int page,
                                                               @Field("st") int st,
                                                               @Field("limit") int limit);

    /**
     * The information id goes out under the field name "id", together with the comment text and
     * the user_id.
     */
    @FormUrlEncoded
    @POST(HttpUrlConfig.ADD_NEWS_COMMENT)
    Observable<Result> submitComment(@Field("id") int informationId,
                                     @Field("content") String content,
                                     @Field("user_id") String user_id);


    @FormUrlEncoded
    @POST(HttpUrlConfig.NEWS_DO_COMMENT)
    Observable<Result> doComment(@Field("id") int commentId,
                                 @Field("status") int status);


    /**
     * Uses the same path as changePwd, so the two calls differ only in the fields the caller puts
     * in the map.
     */
    @FormUrlEncoded
    @POST(HttpUrlConfig.GETNEWPSD)
    Observable<Result> getNewPsd(@FieldMap Map<String, String> map);


    /**
     * The token travels as a query parameter, and the body is handed back as a raw String, not
     * wrapped in Result.
     */
    @GET(HttpUrlConfig.PROMOTION_PROTOCOL)
    Observable<String> getPromotionProtocol(@Query("token") String token);

    @FormUrlEncoded
    @POST(HttpUrlConfig.PROMOTION_LIST)
    Observable<ListItemResult<PromotionBean>> getPromotionList(
            @Field("dis_type") int disType,
            @Field("page") int page,
            @Field("limit") int limit);

    /**
     * A PUT to api/app/address/{id} with the id substituted; deleteAddress uses the same path with
     * DELETE, so only the HTTP method separates editing from removal.
     */
    @FormUrlEncoded
    @PUT(HttpUrlConfig.ADDRESS_ID)
    Observable<Result<JsonObject>> edit(@Path("id") String id, @FieldMap Map<String, String> map);

    @GET(HttpUrlConfig.ADDRESS)
    Observable<ListResult<AddressBean>> getAddressList();

    @DELETE(HttpUrlConfig.ADDRESS_ID)
    Observable<Result> deleteAddress(@Path("id") int addressId);

    /**
     * address_id fills a placeholder inside the last path segment, so address 7 becomes a GET of
     * api/app/address/is_def/address_id=7.
     */
    @GET(HttpUrlConfig.ADDRESS_SET_DEFAULT)
    Observable<Result> setDefault(@Path("address_id") int addressId);

    /**
     * A POST to the bare address path creates an address, with every form field taken from the
     * map.
     */
    @FormUrlEncoded
    @POST(HttpUrlConfig.ADDRESS)
    Observable<Result<JsonObject>> submit(@FieldMap Map<String, String> map);

    /**
     * 消息模块最新的一条消息
     */
    @GET(HttpUrlConfig.NOTICE_INFO)
    Observable<Result<NewestNoticeBean>> getNoticeInfo();


    /**
     * 获取系统消息列表
     */
    @GET(HttpUrlConfig.MESSAGE)
    Observable<ListItemResult<MessageBean>> getMessage(@Path("message_classify") int classify,
                                                       @Query("page") int page);


    /**
     * 获取消息详情
     */
    @GET(HttpUrlConfig.MESSAGEDETAILS + "={id}")
    Observable<Result<MessageDetailsBean>> getMessageDetails(@Path("id") int id);


    @FormUrlEncoded
    @POST(HttpUrlConfig.CHANGE_PASSWORD)
    Observable<Result> changePwd(@FieldMap Map<String, String> map);


    //创建推广员（成为推广员）
    @POST(HttpUrlConfig.BECOME_PROMOTER)
    Observable<Result<JsonObject>> becomePromoter();

    //当前是否是推广员
    @POST(HttpUrlConfig.IS_BECOME)
    Observable<Result<JsonObject>> checkIsBecome();
}
