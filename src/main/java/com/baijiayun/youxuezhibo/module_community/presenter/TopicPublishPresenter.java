/*
 * Drives the publish screen in two steps. getGroupList fills the view's group picker from the
 * user's joined groups, and publish posts a topic to the chosen group. Each request is run through
 * HttpManager.commonRequest with a BJYNetObserver. Its Disposable goes to addSubscribe, so the
 * presenter can cancel requests that are still running.
 */
package com.baijiayun.youxuezhibo.module_community.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_community.bean.GroupInfoBean;
import com.baijiayun.youxuezhibo.module_community.contract.TopicPublishContract;
import com.baijiayun.youxuezhibo.module_community.model.TopicPublishModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

import www.baijiayun.module_common.http.BJYNetObserver;

/**
 * 载入可发布的小组（我加入的小组），发布话题
 */
public class TopicPublishPresenter extends TopicPublishContract.ATopicPublishPresenter {

    /**
     * Wires the view and creates its own TopicPublishModel. Because mView and mModel are set here,
     * both request methods can use them immediately.
     */
    public TopicPublishPresenter(TopicPublishContract.ITopicPublishView view) {
        mView = view;
        mModel = new TopicPublishModel();
    }

    @Override
    public void getGroupList() {
        // No loading indicator or state view is shown for this request. On success the groups go
        // straight to the picker, and on failure only a toast appears.
        HttpManager.getInstance().commonRequest(mModel.getMyGroupList(), new BJYNetObserver<List<GroupInfoBean>>() {
            @Override
            public void onPreRequest() {
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Registering the Disposable means the request can be cancelled together with the
                // presenter's other subscriptions.
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(List<GroupInfoBean> groups) {
                mView.showGroups(groups);
            }

            @Override
            public void onFail(ApiException e) {
                mView.showToastMsg(e.getMessage());
            }
        });
    }

    @Override
    public void publish(GroupInfoBean group, String title, String content) {
        // 我的小组列表中小组 id 在 group_id
        HttpManager.getInstance().commonRequest(mModel.publishTopic(group.getGroup_id(), title, content), new BJYNetObserver<Result>() {
            @Override
            public void onPreRequest() {
                // The loading dialog is shown before the request. Both onSuccess and onFail close
                // it, so it does not stay on screen after either outcome.
                mView.showLoadV("发布中...");
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(Result result) {
                // The dialog is closed first, then the server's message is shown, and only then is
                // the view told that publishing is done.
                mView.closeLoadV();
                mView.showToastMsg(result.getMsg());
                mView.publishSuccess();
            }

            @Override
            public void onFail(ApiException e) {
                // On failure, the dialog is closed and the error message is shown. publishSuccess
                // is not called, so the user stays on the screen and can try again.
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }
        });
    }
}
