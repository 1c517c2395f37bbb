/*
 * Defines the MVP pieces of the "my groups" screen. It has no model interface of its own: the
 * presenter is typed on GroupListContract.IGroupListModel, so it reads getMyGroupList and leaves
 * groups through joinGroup with state 0.
 */
package com.baijiayun.youxuezhibo.module_community.contract;

import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.youxuezhibo.module_community.bean.GroupInfoBean;

import java.util.List;

/**
 * 我的小组：列表和退出，数据来自 GroupListContract 的 model
 */
public interface MyGroupListContract {

    interface IMyGroupListView extends MultiStateView {
        void dataSuccess(List<GroupInfoBean> groupList);

        void showUnJoinConfirm(int position, GroupInfoBean item);

        /**
         * Unlike GroupListContract, this callback takes no position, so the view must find the row
         * from the item itself.
         */
        void updateGroupItem(GroupInfoBean item);
    }

    abstract class AMyGroupListPresenter extends BasePresenter<IMyGroupListView, GroupListContract.IGroupListModel> {
        public abstract void getGroupList();

        public abstract void handleUnJoinGroup(int position, GroupInfoBean item);

        /**
         * Takes the same position and item as showUnJoinConfirm, so a confirmed leave can be sent
         * for the row that was shown.
         */
        public abstract void cancelJoin(int position, GroupInfoBean item);
    }
}
