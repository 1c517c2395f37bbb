/*
 * Loads the community home page by zipping the first page of topics with the hot-group list into
 * one Result that the view renders. Zip waits for both requests, so the page is shown only when
 * both emit, and an error in either ends the combined stream. mGroupId, set through setGroupId,
 * feeds every topic page request made by getListObservable. It must therefore be set before
 * getPageInfo for the list to be filtered by group.
 */
package com.baijiayun.youxuezhibo.module_community.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_community.bean.GroupInfoBean;
import com.baijiayun.youxuezhibo.module_community.bean.TopicHotBean;
import com.baijiayun.youxuezhibo.module_community.bean.TopicInfoBean;
import com.baijiayun.youxuezhibo.module_community.contract.CommunityMainContract;
import com.baijiayun.youxuezhibo.module_community.model.CommunityMainModel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import www.baijiayun.module_common.bean.ListResult;
import www.baijiayun.module_common.http.BJYNetObserver;
import www.baijiayun.module_common.template.multirefresh.RefreshList;

public class CommunityMainPresenter extends CommunityMainContract.ICommunityMainPresenter {

    /**
     * Group used to filter the topic list; it stays 0 unless setGroupId is called.
     */
    private int mGroupId;

    public CommunityMainPresenter(CommunityMainContract.ICommunityMainView view) {
        super(view);
        mModel = new CommunityMainModel();
    }

    @Override
    public void getPageInfo(int type) {
        // Resets paging. The request below asks for mPage + 1, which is page 1.
        this.mPage = 0;
        Observable<Result<TopicHotBean>> observable = Observable.zip(getListObservable(mPage + 1, type),
                mModel.getHotGroup(),
                new BiFunction<RefreshList<TopicInfoBean>, ListResult<GroupInfoBean>, Result<TopicHotBean>>() {
                    @Override
                    public Result<TopicHotBean> apply(RefreshList<TopicInfoBean> topicInfoBeanListItemResult, ListResult<GroupInfoBean> groupInfoBeanListResult) throws Exception {
                        // Status and message come only from the topic response. The hot-group
                        // response contributes just its data, so its code is never checked here.
                        Result<TopicHotBean> result = new Result<>();
                        result.setStatus(topicInfoBeanListItemResult.getCode());
                        result.setMsg(topicInfoBeanListItemResult.getMsg());
                        TopicHotBean data = new TopicHotBean();
                        data.setHotGroup(groupInfoBeanListResult.getData());
                        data.setHotTopic(topicInfoBeanListItemResult.getList());
                        result.setData(data);
                        return result;
                    }
                });

        HttpManager.getInstance().commonRequest(observable, new BJYNetObserver<Result<TopicHotBean>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadView();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(Result<TopicHotBean> topicHotBeanResult) {
                // Only the TopicHotBean payload reaches the view; the status copied in the zip
                // function is not checked here.
                mView.dataSuccess(topicHotBeanResult.getData());
            }

            @Override
            public void onFail(ApiException e) {
                // Tells the view the load finished unsuccessfully, then shows the error state.
                mView.loadFinish(false);
                mView.showErrorData();
            }
        });
    }

    @Override
    public void setGroupId(int groupId) {
        this.mGroupId = groupId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Observable<RefreshList<TopicInfoBean>> getListObservable(int page, int type) {
        // ListItemResult serves as the RefreshList here; the raw cast bridges the generic types
        return (Observable<RefreshList<TopicInfoBean>>) (Observable) mModel.getTopicList(page, mGroupId, type);
    }


}
