/*
 * Defines the MVP pieces of the all-groups screen. The model fetches the full group list and the
 * user's own groups, and sends join or leave requests. The presenter reports results to a
 * multi-state view. handleJoinGroup and join take the same position and item, and so does the
 * view's showUnJoinConfirm, which lets a leave action pass through a confirmation before join
 * sends the request.
 */
package com.baijiayun.youxuezhibo.module_community.contract;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.youxuezhibo.module_community.bean.GroupInfoBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * 全部小组：列表、加入和退出
 */
public interface GroupListContract {

    interface IGroupListModel extends BaseModel {
        Observable<List<GroupInfoBean>> getGroupList();

        Observable<List<GroupInfoBean>> getMyGroupList();

        /**
         * states is 1 to join and 0 to leave, matching HttpService.joinGroup.
         */
        Observable<Result> joinGroup(int id, int states);
    }

    interface IGroupListView extends MultiStateView {
        void dataSuccess(List<GroupInfoBean> groupList);

        void showUnJoinConfirm(int position, GroupInfoBean item);

        /**
         * The position lets the view refresh only the changed row after a join or leave, instead
         * of reloading the whole list.
         */
        void updateGroupItem(int position, GroupInfoBean item);
    }

    abstract class AGroupListPresenter extends BasePresenter<IGroupListView, IGroupListModel> {
        public abstract void getGroupList();

        public abstract void handleJoinGroup(int position, GroupInfoBean item);

        public abstract void join(int position, GroupInfoBean item);
    }
}
