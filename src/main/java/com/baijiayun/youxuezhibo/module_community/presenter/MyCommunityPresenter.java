/*
 * Loads two paged topic lists, the user's favorites and the topics they took part in, one page per
 * request, and pushes each result to the view. Both loaders share the single mPage counter. A
 * refresh resets it to 0, every request asks for page mPage + 1, and the counter moves forward
 * only after a non-empty page arrives. isFirst chooses the loading view and the empty-state
 * handling, while isRefresh is passed on so the view can replace or append.
 */
package com.baijiayun.youxuezhibo.module_community.presenter;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_community.bean.TopicInfoBean;
import com.baijiayun.youxuezhibo.module_community.contract.MyCommunityContract;
import com.baijiayun.youxuezhibo.module_community.model.MyCommunityModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.config.CommonUrlConfig;
import www.baijiayun.module_common.http.BJYNetObserver;

public class MyCommunityPresenter extends MyCommunityContract.IMyCommunityPresenter {

    /**
     * Pages already loaded, shared by both lists. 0 means nothing is loaded, so the next request
     * is page 1; after two non-empty pages it is 2 and a load-more asks for page 3.
     */
    protected int mPage = 0;

    public MyCommunityPresenter(MyCommunityContract.IMyCommunityView view) {
        mView = view;
        mModel = new MyCommunityModel();
    }

    @Override
    public void getFavoritesInfo() {
        // The no-argument form is a first-screen refresh: loading view shown, counter reset, page
        // 1 requested.
        getFavoritesInfo(true, true);
    }

    @Override
    public void getFavoritesInfo(boolean isFirst, boolean isRefresh) {
        // Reset before the request is built, so mPage + 1 evaluates to 1; a load-more leaves the
        // count as it is.
        if (isRefresh)
            mPage = 0;
        HttpManager.getInstance().commonRequest(mModel.getFavoritesInfo(mPage + 1), new BJYNetObserver<ListItemResult<TopicInfoBean>>() {
            @Override
            public void onSuccess(ListItemResult<TopicInfoBean> topicInfoBean) {
                // Called with the raw list before the empty check, so it also runs when the list
                // is null or empty.
                mView.dataSuccess(topicInfoBean.getList());
                List<TopicInfoBean> topicInfoBeanList = topicInfoBean.getList();
                // Null and empty both end the list. A first load shows the empty state and a
                // toast, and a later load tells the view there are no more pages. mPage is left
                // unchanged, so a retry asks for the same page.
                if (topicInfoBeanList == null || topicInfoBeanList.size() == 0) {
                    if (isFirst) {
                        mView.showNoData();
                        mView.showNoMoreToast();
                    } else {
                        mView.loadFinish(false);
                    }
                    return;
                }
                // Counted only after a non-empty page, which keeps mPage equal to the number of
                // pages the view holds.
                mPage++;
                mView.dataSuccess(topicInfoBeanList, isRefresh);
                // More pages are assumed only when the page came back full. If PAGE_LIMIT is 10,
                // 10 items give loadFinish(true) and 7 give false.
                mView.loadFinish(topicInfoBeanList.size() == CommonUrlConfig.PAGE_LIMIT);
            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorData();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onPreRequest() {
                // Only a first load shows the full loading view; load-more requests show none
                // here.
                if (isFirst) {
                    mView.showLoadView();
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void getParticipateInfo() {
        getParticipateInfo(true, true);
    }

    @Override
    public void getParticipateInfo(boolean isFirst, boolean isRefresh) {
        // Same reset rule as the favorites loader, on the same shared counter.
        if (isRefresh)
            mPage = 0;
        HttpManager.getInstance().commonRequest(mModel.getParticipateInfo(mPage + 1), new BJYNetObserver<ListItemResult<TopicInfoBean>>() {
            @Override
            public void onSuccess(ListItemResult<TopicInfoBean> topicInfoBean) {
                mView.dataSuccess(topicInfoBean.getList());
                List<TopicInfoBean> topicInfoBeanList = topicInfoBean.getList();

                if (topicInfoBeanList == null || topicInfoBeanList.size() == 0) {
                    if (isFirst) {
                        mView.showNoData();
                        mView.showNoMoreToast();
                    } else {
                        mView.loadFinish(false);
                    }
                    return;
                }
                mPage++;
                mView.dataSuccess(topicInfoBeanList, isRefresh);
                mView.loadFinish(topicInfoBeanList.size() == CommonUrlConfig.PAGE_LIMIT);
            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorData();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onPreRequest() {
                if (isFirst) {
                    mView.showLoadView();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
