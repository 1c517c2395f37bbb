/*
 * Drives the group list screen: it loads all groups, and it joins or leaves a group when that
 * group's button is tapped. handleJoinGroup picks the path. A member is sent to a confirmation
 * first, while a non-member joins directly. join flips the item's is_group flag only after the
 * server answers 200.
 */
package com.baijiayun.youxuezhibo.module_community.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_community.bean.GroupInfoBean;
import com.baijiayun.youxuezhibo.module_community.contract.GroupListContract;
import com.baijiayun.youxuezhibo.module_community.model.GroupListModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

import www.baijiayun.module_common.http.BJYNetObserver;

public class GroupListPresenter extends GroupListContract.AGroupListPresenter {

    /**
     * Last list delivered by getGroupList. It is replaced on each successful load and is not read
     * in this class.
     */
    private List<GroupInfoBean> allGroup;

    public GroupListPresenter(GroupListContract.IGroupListView view) {
        this.mView = view;
        this.mModel = new GroupListModel();
    }


    @Override
    public void getGroupList() {
        HttpManager
                .getInstance()
                .commonRequest(mModel.getGroupList(), new BJYNetObserver<List<GroupInfoBean>>() {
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
                    public void onSuccess(List<GroupInfoBean> groupInfoBeans) {
                        allGroup = groupInfoBeans;
                        // An empty list shows the no-data state instead of an empty list view; in
                        // both cases the list is stored first.
                        if (groupInfoBeans.size() == 0) {
                            mView.showNoData();
                        } else {
                            mView.dataSuccess(groupInfoBeans);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showErrorData();
                    }
                });
    }

    @Override
    public void handleJoinGroup(int position, GroupInfoBean item) {
        // is_group == 1 means the user is already a member, so the view is asked to confirm
        // instead of leaving at once.
        if (item.getIs_group() == 1) {
            mView.showUnJoinConfirm(position, item);
        } else {
            join(position, item);
        }
    }

    @Override
    public void join(final int position, final GroupInfoBean item) {
        HttpManager
                .getInstance()
                .commonRequest(mModel
                        .joinGroup(item.getId(), 1 - item.getIs_group()), new BJYNetObserver<Result>() {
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
                        // The item is flipped locally only on status 200. On any other status, the
                        // loading view just closes and the item keeps its old state.
                        if (result.getStatus() == 200) {
                            item.setIs_group(1 - item.getIs_group());
                            mView.updateGroupItem(position, item);
                        }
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
