/*
 * Declares the community module's Retrofit endpoints for groups and topics. Each returns an RxJava
 * Observable that a model passes on and a presenter subscribes to through HttpManager. Because
 * Retrofit's Rx calls are cold, no request is sent until that subscription happens. Paged lists
 * come back as ListItemResult, and write actions come back as a plain Result. Some group endpoints
 * return a raw JsonObject, so the caller must unpack the nested group_list itself. The like
 * endpoint puts the topic id into the path segment as question_id={question_id} and sends status
 * as a query parameter.
 */
package com.baijiayun.youxuezhibo.module_community.config;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.youxuezhibo.module_community.bean.GroupDetailBean;
import com.baijiayun.youxuezhibo.module_community.bean.GroupInfoBean;
import com.baijiayun.youxuezhibo.module_community.bean.TopicCommentBean;
import com.baijiayun.youxuezhibo.module_community.bean.TopicDetailBean;
import com.baijiayun.youxuezhibo.module_community.bean.TopicInfoBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import www.baijiayun.module_common.bean.ListItemResult;

/**
 * 社区接口：小组和话题。st 为 1 表示已登录，返回当前用户的加入/收藏/点赞状态
 */
public interface HttpService {
    //话题列表 type 1 热门 2 最新，group_id 0 为全部小组
    @GET("api/app/discuss/questionList")
    Observable<ListItemResult<TopicInfoBean>> getTopicList(@Query("type") int type, @Query("group_id") int groupId, @Query("page") int page);

    //热门小组 data.group_list
    @GET("api/app/group/hotGroup")
    Observable<Result<JsonObject>> getHotGroup();

    //全部小组 data.group_list.list
    @GET("api/app/group/groupList")
    Observable<Result<JsonObject>> getAllGroupList(@Query("st") int st);

    //我加入的小组
    @GET("api/app/group/myGroup")
    Observable<ListItemResult<GroupInfoBean>> getMyAllGroupList();

    //加入(states 1)或退出(states 0)小组
    @FormUrlEncoded
    @POST("api/app/group/joinGroup")
    Observable<Result> joinGroup(@Field("group_id") int groupId, @Field("states") int states);

    /**
     * Fetches one group's detail. st follows the interface rule, 1 when logged in, so that the
     * response includes the current user's membership state.
     */
    @GET("api/app/group/groupInfo")
    Observable<Result<GroupDetailBean>> getGroupDetail(@Query("group_id") int groupId, @Query("st") int st);

    //我收藏的话题
    @GET("api/app/discuss/myCollect")
    Observable<ListItemResult<TopicInfoBean>> getFavoritesInfo(@Query("page") int page, @Query("limit") int limit);

    //我参与的话题（发布或评论过）
    @GET("api/app/discuss/myJoin")
    Observable<ListItemResult<TopicInfoBean>> getParticipateInfo(@Query("page") int page, @Query("limit") int limit);

    /**
     * Fetches a topic's detail wrapped in TopicDetailBean. When st is 1, the nested
     * TopicDetailInfo carries the user's is_collect and like_status flags, which the detail
     * screen's star and like buttons start from.
     */
    @GET("api/app/discuss/questionInfo")
    Observable<Result<TopicDetailBean>> getTopicDetail(@Query("question_id") int topicId, @Query("st") int st);

    /**
     * Pages through a topic's comments. page chooses the slice and limit sets how many comments
     * each slice holds.
     */
    @GET("api/app/discuss/commentList")
    Observable<ListItemResult<TopicCommentBean>> getTopicComment(@Query("question_id") int topicId, @Query("page") int page, @Query("limit") int limit);

    //收藏或取消收藏话题
    @FormUrlEncoded
    @POST("api/app/discuss/userCollect")
    Observable<Result<JsonObject>> starTopic(@Field("question_id") int topicId);

    //顶或取消顶 status 1 顶 2 取消
    @GET("api/app/discuss/questionLike/question_id={question_id}")
    Observable<Result<JsonObject>> topRate(@Path("question_id") int topicId, @Query("status") int status);

    //评论话题 question_id comment_id content is_anonymity
    @FormUrlEncoded
    @POST("api/app/discuss/comment")
    Observable<Result> submitComment(@FieldMap Map<String, String> map);

    //发布话题
    @FormUrlEncoded
    @POST("api/app/discuss/addQuestion")
    Observable<Result> publishTopic(@Field("group_id") int groupId, @Field("title") String title, @Field("content") String content);
}
