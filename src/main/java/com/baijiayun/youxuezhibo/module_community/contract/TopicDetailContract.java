/*
 * Defines the MVP pieces of the topic detail screen. The presenter loads the topic and its
 * comments, toggles collect and like, builds share data and submits comments, and reports each
 * result to a view callback. star and like return a raw JsonObject result, so the presenter
 * decides what flag to pass to updateStarInfo or updateTopRateInfo. setContentChanged lets the
 * view record that the topic changed, for example after a star or like.
 */
package com.baijiayun.youxuezhibo.module_community.contract;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.youxuezhibo.module_community.bean.TopicCommentBean;
import com.baijiayun.youxuezhibo.module_community.bean.TopicDetailBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import www.baijiayun.module_common.bean.ListItemResult;

/**
 * 话题详情：详情、评论、收藏、顶、分享
 */
public interface TopicDetailContract {

    interface ITopicDetailModel extends BaseModel {
        Observable<Result<TopicDetailBean>> getTopicDetail(int topicId);

        Observable<ListItemResult<TopicCommentBean>> getTopicComment(int topicId, int page);

        /**
         * A single call toggles: the same endpoint collects or un-collects, depending on the
         * topic's current state on the server.
         */
        Observable<Result<JsonObject>> starTopic(int topicId);

        /**
         * likeStatus uses the service's codes: 1 to like and 2 to remove the like.
         */
        Observable<Result<JsonObject>> topRate(int topicId, int likeStatus);

        /**
         * The map is sent as form fields. HttpService lists the keys as question_id, comment_id,
         * content and is_anonymity.
         */
        Observable<Result> submitComment(Map<String, String> map);
    }

    interface ITopicDetailView extends BaseView {
        /**
         * With clearAll true, the view replaces its comment list, as on a first load. With false,
         * it appends the new page.
         */
        void showComment(List<TopicCommentBean> list, boolean clearAll);

        void showContent(TopicDetailBean bean);

        void updateStarInfo(int isCollect);

        void setContentChanged();

        void updateTopRateInfo(int status);

        void share(ShareInfo data);

        void finishComment();
    }

    abstract class ATopicDetailPresenter extends BasePresenter<ITopicDetailView, ITopicDetailModel> {
        public abstract void getTopicDetail(int topicId);

        public abstract void getShareInfo();

        public abstract void handleStar();

        public abstract void topRate();

        /**
         * currentReplyComment is the comment being answered. Its id can fill comment_id in the
         * submitted map.
         */
        public abstract void submitComment(String comment, TopicCommentBean currentReplyComment);
    }
}
