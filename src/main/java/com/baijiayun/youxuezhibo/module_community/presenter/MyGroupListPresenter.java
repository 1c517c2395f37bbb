/*
 * Shows the groups the user has joined and lets the user leave one. getGroupList fetches the whole
 * list in one request with no paging. Leaving takes two steps: handleUnJoinGroup only asks the
 * view to confirm, and cancelJoin sends the request through joinGroup with flag 0. On a 200
 * status, cancelJoin posts a CommunityMessageBean on RxBus so other subscribers can react, and it
 * asks the view to update the affected item.
 */
package com.baijiayun.youxuezhibo.module_community.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.youxuezhibo.module_community.bean.CommunityMessageBean;
import com.baijiayun.youxuezhibo.module_community.bean.GroupInfoBean;
import com.baijiayun.youxuezhibo.module_community.contract.MyGroupListContract;
import com.baijiayun.youxuezhibo.module_community.model.GroupListModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

import www.baijiayun.module_common.http.BJYNetObserver;

public class MyGroupListPresenter extends MyGroupListContract.AMyGroupListPresenter {

    /**
     * The latest list from getGroupList, stored as received even when it is null or empty.
     */
    private List<GroupInfoBean> myGroup;

    public MyGroupListPresenter(MyGroupListContract.IMyGroupListView view) {
        mView = view;
        mModel = new GroupListModel();
    }

    @Override
    public void getGroupList() {

        HttpManager.getInstance().commonRequest(mModel.getMyGroupList(), new BJYNetObserver<List<GroupInfoBean>>() {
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
            public void onSuccess(List<GroupInfoBean> groupList) {
                myGroup = groupList;
                // A null list and an empty list both count as no joined groups.
                if (groupList == null || groupList.size() == 0) {
                    mView.showNoData();
                } else {
                    mView.dataSuccess(groupList);
                }
            }

            @Override
            public void onFail(ApiException e) {
                // Failure shows only the error state, with no toast, unlike cancelJoin.
                mView.showErrorData();
            }
        });
    }

    @Override
    public void handleUnJoinGroup(int position, GroupInfoBean item) {
        // No request is made here; position and item go back to the view so the confirm step can
        // pass the same values to cancelJoin.
        mView.showUnJoinConfirm(position, item);
    }

    @Override
    public void cancelJoin(int position, GroupInfoBean item) {
        // 0 = leave the group
        HttpManager.getInstance().commonRequest(mModel.joinGroup(item.getGroup_id(), 0), new BJYNetObserver<Result>() {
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
            public void onSuccess(Result result) {
                // A response that reaches onSuccess but carries another status leaves the item and
                // the bus untouched; only the spinner is closed.
                if (result.getStatus() == 200) {
                    // Posts code 2 with a null payload; subscribers elsewhere decide what the code
                    // means.
                    RxBus.getInstanceBus().post(new CommunityMessageBean(2, null));
                    mView.updateGroupItem(item);
                }
                // onComplete is empty, so the spinner must be closed here and in onFail on every
                // path.
                mView.closeLoadV();
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }
        });
    }
}
