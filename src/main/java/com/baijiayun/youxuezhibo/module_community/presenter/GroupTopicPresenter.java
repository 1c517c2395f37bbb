/*
 * Backs a single group's page. It shows the passed-in group info at once, then loads the group
 * detail and handles join, leave and member-list taps. getGroupDetailInfo must run first: it
 * stores groupId for join, and its success sets mGroupInfo and mDetailBean, which the click
 * handlers need. Joining goes through GroupListModel, and a successful toggle posts a
 * CommunityMessageBean with code 2 on RxBus.
 */
package com.baijiayun.youxuezhibo.module_community.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.youxuezhibo.module_community.bean.CommunityMessageBean;
import com.baijiayun.youxuezhibo.module_community.bean.GroupDetailBean;
import com.baijiayun.youxuezhibo.module_community.bean.GroupInfoBean;
import com.baijiayun.youxuezhibo.module_community.contract.GroupTopicContract;
import com.baijiayun.youxuezhibo.module_community.model.GroupDetailModel;
import com.baijiayun.youxuezhibo.module_community.model.GroupListModel;

import io.reactivex.disposables.Disposable;

import www.baijiayun.module_common.http.BJYNetObserver;

public class GroupTopicPresenter extends GroupTopicContract.AGroupTopicPresenter {

    /**
     * Second model, used only for the join request; detail loading uses mModel.
     */
    private GroupListModel listModel;
    public GroupTopicPresenter(GroupTopicContract.IGroupTopicView view){
        this.mView = view;
        this.mModel = new GroupDetailModel();
        this.listModel = new GroupListModel();
    }



    /**
     * mDetailBean and mGroupInfo are set together from the detail response and stay null until it
     * arrives.
     */
    private GroupDetailBean mDetailBean;
    private GroupInfoBean mGroupInfo;
    /**
     * Group id stored by getGroupDetailInfo. join sends this id, not the id carried by the item.
     */
    private int groupId;
    @Override
    public void handleJoinClick() {
        // mGroupInfo is assigned only when the group detail loads successfully. Until then the
        // tap is ignored.
        if (mGroupInfo == null){
            return;
        }
        // A member must confirm before leaving; a non-member joins at once.
        if (mGroupInfo.getIs_group() == 1){
            mView.showUnJoinConfirm(mGroupInfo);
        }else{
            join(mGroupInfo);
        }
    }

    @Override
    public void handleAllUserClick() {
        // mDetailBean is also null until the group detail has loaded; until then the tap is ignored.
        if (mDetailBean == null){
            return;
        }
        mView.startGroupInfoActivity(mDetailBean);
    }

    @Override
    public void join(final  GroupInfoBean item) {
        HttpManager
                .getInstance()
                .commonRequest(listModel.joinGroup(groupId,1 - item.getIs_group()), new BJYNetObserver<Result>() {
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
                        mView.closeLoadV();
                        // Only status 200 changes state: the event is posted, the local flag is
                        // flipped, and the button is updated from the new flag.
                        if (result.getStatus() == 200){
                            RxBus.getInstanceBus().post(new CommunityMessageBean(2,null));
                            item.setIs_group(1 - item.getIs_group());
                            mView.updateJoinTv(item.getIs_group() == 1);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showToastMsg(e.getMessage());
                        mView.closeLoadV();
                    }
                });
    }

    @Override
    public void getGroupDetailInfo(GroupInfoBean groupInfo, int groupId) {
        this.groupId = groupId;
        // The group info passed in is shown before the request, so the view has content while the
        // detail loads. updateGroupInfo later shows the server's copy.
        mView.showGroupInfo(groupInfo);
        HttpManager
                .getInstance()
                .commonRequest(mModel.getGroupDetail(groupId), new BJYNetObserver<Result<GroupDetailBean>>() {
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
                    public void onSuccess(Result<GroupDetailBean> groupDetailBeanResult) {
                        mView.closeLoadV();
                        GroupDetailBean bean = groupDetailBeanResult.getData();
                        // From here on, the click handlers act on the server's group info, not on
                        // the object passed to getGroupDetailInfo.
                        mGroupInfo = bean.getGroup_info();
                        mDetailBean = bean;
                        mView.updateGroupInfo(mGroupInfo);


                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showToastMsg(e.getMessage());
                        mView.closeLoadV();
                    }
                });
    }
}
