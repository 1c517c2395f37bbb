/*
 * Declares Retrofit endpoints for shared features: SMS codes, favourites, question likes, comments
 * and tags, fuzzy search, coupons, share info and balance. Each method returns an RxJava
 * Observable that sends its request only when subscribed. Paths come from CommonUrlConfig.
 * Form-encoded POSTs put @Field values in the body, and @Path values fill the matching braces in
 * the path template.
 */
package www.baijiayun.module_common.config;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.bean.ShareInfo;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import www.baijiayun.module_common.bean.BalanceConfigBean;
import www.baijiayun.module_common.bean.FuzzySearchBean;
import www.baijiayun.module_common.bean.UserAccountBean;
import www.baijiayun.module_common.comment.bean.res.CommentListRes;
import www.baijiayun.module_common.comment.bean.res.CommentTagRes;

public interface CommonHttpService {
    @FormUrlEncoded
    @POST(CommonUrlConfig.SMSCODE)
    Observable<Result> getSmsCode(@Field("mobile") String mobile,
                                  @Field("sms_type") String smsType);

    @FormUrlEncoded
    @POST(CommonUrlConfig.VERIFY_CODE)
    Observable<Result> verifyCode(@Field("mobile") String mobile,
                                  @Field("sms_code") String smsCode,
                                  @Field("sms_type") String smsType);

    @FormUrlEncoded
    @POST(CommonUrlConfig.COLLECT)
    Observable<Result<JsonObject>> collect(@Field("basis_id") int basisId, @Field("type") int type);

    @FormUrlEncoded
    @POST(CommonUrlConfig.USER_STAR)
    Observable<Result<JsonObject>> starTopic(
            @Field("question_id") int question_id
    );

    /**
     * TOP_STAR carries question_id inside the path segment, so question 42 requests
     * api/app/discuss/questionLike/question_id=42.
     */
    @GET(CommonUrlConfig.TOP_STAR)
    Observable<Result<JsonObject>> topRate(
            @Path("question_id") int question_id
    );

    /**
     * The basisId argument is sent under the course_id field name, and page is the page number for
     * the list.
     */
    @FormUrlEncoded
    @POST(CommonUrlConfig.COMMENT)
    Observable<CommentListRes> getComments(@Field("course_id") String basisId,
                                           @Field("type") int type,
                                           @Field("page") int page);
    /**
     * A POST with no body fields; the course id only fills the {course_id} segment of the path.
     */
    @POST(CommonUrlConfig.COURSE_COMMENT_TAGS)
    Observable<Result<CommentTagRes>> getCourseCommentTags(@Path("course_id") String courseId);


    @GET(CommonUrlConfig.FUZZY_SEARCH)
    Observable<FuzzySearchBean> getFuzzySearchList(@Query("title") String searchKey, @Query("grade_id") String gradeId);

    @GET(CommonUrlConfig.COLLECT_COUPON)
    Observable<Result<JsonObject>> collectCoupon(@Path("id") String couponId);

    @GET(CommonUrlConfig.SHARE_INFO)
    Observable<Result<ShareInfo>> getShareInfo(@Path("share_id") int share_id, @Path("type") int type);

    /**
     * Same endpoint as the two-argument overload, plus extra query parameters taken from the map.
     * For example, share 7 and type 1 with {a=b} gives ...share_id=7/type=1?a=b.
     */
    @GET(CommonUrlConfig.SHARE_INFO)
    Observable<Result<ShareInfo>> getShareInfo(@Path("share_id") int share_id, @Path("type") int type, @QueryMap Map<String, String> parameters);
    /**
     * 获取学币明细
     */
    @GET(CommonUrlConfig.BALANCE_INFO)
    Observable<Result<UserAccountBean>> getBalanceInfo();


    /**
     * 获取充值项
     */
    @GET(CommonUrlConfig.BALANCE_CONFIG)
    Observable<Result<BalanceConfigBean>> getBalanceConfig();
}
