/*
 * Drives a topic detail screen. It loads the topic and its comments, and handles sharing,
 * collecting, rating and posting comments. getTopicDetail must run first: it stores topicId and,
 * on success, mDetailBean. Every other public action returns at once while mDetailBean is null.
 * The first comment page is requested before the detail request, so the two run side by side and
 * may finish in either order. Each action shows showLoadV in onPreRequest and closes it in onFail
 * and in onComplete (onSuccess for the detail load).
 */
package com.baijiayun.youxuezhibo.module_community.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_community.bean.TopicCommentBean;
import com.baijiayun.youxuezhibo.module_community.bean.TopicDetailBean;
import com.baijiayun.youxuezhibo.module_community.contract.TopicDetailContract;
import com.baijiayun.youxuezhibo.module_community.model.TopicDetailModel;
import com.google.gson.JsonObject;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.http.BJYNetObserver;
import www.baijiayun.module_common.model.CommonModel;

public class TopicDetailPresenter extends TopicDetailContract.ATopicDetailPresenter {

    /**
     * Set by getTopicDetail; used by the share, collect, rate and comment-page requests.
     */
    private int topicId;
    /**
     * Comment pages loaded; 0 before the first load, so the next request asks for page + 1.
     */
    private int page = 0;
    /**
     * Null until the detail request succeeds. It guards every action and holds the like status
     * that topRate flips.
     */
    private TopicDetailBean mDetailBean;
    private CommonModel mCommonModel;

    public TopicDetailPresenter(TopicDetailContract.ITopicDetailView view) {
        mView = view;
        mModel = new TopicDetailModel();
        mCommonModel = new CommonModel();
    }

    @Override
    public void getTopicDetail(int topicId) {
        this.topicId = topicId;
        // Starts the comment fetch right away, without waiting for the detail response.
        getTopicComment(true);
        HttpManager.getInstance().commonRequest(mModel.getTopicDetail(topicId), new BJYNetObserver<Result<TopicDetailBean>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(Result<TopicDetailBean> result) {
                // onComplete is empty here, so the spinner is closed in onSuccess.
                mView.closeLoadV();
                mDetailBean = result.getData();
                mView.showContent(result.getData());
            }

            @Override
            public void onFail(ApiException e) {
                mView.showToastMsg(e.getMessage());
                mView.closeLoadV();
            }
        });
    }

    @Override
    public void getShareInfo() {
        if (mDetailBean == null) return;

        // Share data comes from CommonModel, not TopicDetailModel; the spinner stays up until
        // onComplete or onFail.
        HttpManager.getInstance().commonRequest(mCommonModel.getShareInfo(topicId, 5), new BJYNetObserver<Result<ShareInfo>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(Result<ShareInfo> result) {
                mView.share(result.getData());
            }

            @Override
            public void onFail(ApiException e) {
                mView.showToastMsg(e.getMessage());
                mView.closeLoadV();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }
        });
    }

    @Override
    public void handleStar() {
        if (mDetailBean == null) return;
        HttpManager.getInstance().commonRequest(mModel.starTopic(topicId), new BJYNetObserver<Result<JsonObject>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(Result<JsonObject> result) {
                JsonObject data = result.getData();
                // The view changes only when the response carries is_collect. mDetailBean is not
                // updated here, unlike in topRate.
                if (data.has("is_collect")) {
                    int is_collect = data.get("is_collect").getAsInt();
                    mView.updateStarInfo(is_collect);
                    mView.setContentChanged();
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.showToastMsg(e.getMessage());
                mView.closeLoadV();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }
        });
    }

    @Override
    public void topRate() {
        if (mDetailBean == null) return;
        // Sends 3 minus the stored like status, so a status of 1 sends 2 and a status of 2 sends
        // 1.
        HttpManager.getInstance().commonRequest(mModel.topRate(topicId, 3 - mDetailBean.getQuestion_info().getLike_status()), new BJYNetObserver<Result<JsonObject>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(Result<JsonObject> result) {
                if (result.getStatus() == 200) {
                    JsonObject data = result.getData();
                    int status = data.get("status").getAsInt();
                    data.get("num").getAsInt();
                    // The returned status is written back so the next call flips from the new
                    // value rather than the stale one.
                    mDetailBean.getQuestion_info().setLike_status(status);
                    mView.updateTopRateInfo(status);
                    mView.setContentChanged();
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.showToastMsg(e.getMessage());
                mView.closeLoadV();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }
        });
    }

    @Override
    public void submitComment(String comment, TopicCommentBean currentReplyComment) {
        if (mDetailBean == null) return;
        Map<String, String> options = new HashMap<>();
        // question_id comes from the loaded detail bean rather than from topicId.
        options.put("question_id", String.valueOf(mDetailBean.getQuestion_info().getId()));

        // A reply carries the target comment's id; a top-level comment sends "0".
        if (currentReplyComment != null) {
            options.put("comment_id", String.valueOf(currentReplyComment.getId()));
        } else {
            options.put("comment_id", "0");
        }

        options.put("content", comment);
        // Comments are always sent with is_anonymity set to "0".
        options.put("is_anonymity", "0");
        HttpManager.getInstance().commonRequest(mModel.submitComment(options), new BJYNetObserver<Result>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(Result result) {
                mView.finishComment();
                // Reloads from page 1 with isFirst true so the view replaces its list and shows
                // the new comment.
                getTopicComment(true);
            }

            @Override
            public void onFail(ApiException e) {
                mView.showToastMsg(e.getMessage());
                mView.closeLoadV();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }
        });
    }

    /**
     * Both shown callers pass true, so each call restarts paging at page 1.
     */
    private void getTopicComment(boolean isFirst) {
        if (isFirst) {
            page = 0;
        }
        HttpManager.getInstance().commonRequest(mModel.getTopicComment(topicId, page + 1), new BJYNetObserver<ListItemResult<TopicCommentBean>>() {
            @Override
            public void onPreRequest() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(ListItemResult<TopicCommentBean> result) {
                // The page counter advances on every success, even when the returned list is
                // empty; isFirst is forwarded so the view can replace or append.
                page++;
                mView.showComment(result.getList(), isFirst);
            }

            @Override
            public void onFail(ApiException e) {
                // Closes the same loading indicator that the other requests use.
                mView.showToastMsg(e.getMessage());
                mView.closeLoadV();
            }
        });
    }

}
