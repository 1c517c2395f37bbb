/*
 * Defines the MVP pieces of a group's topic page. The presenter loads group detail through the
 * model, turns the join button's clicks into join or leave requests, and opens the member screen.
 * It reports back through view callbacks: showing or updating the group header, switching the join
 * label, asking for leave confirmation, and starting the group info screen with the loaded detail.
 */
package com.baijiayun.youxuezhibo.module_community.contract;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.youxuezhibo.module_community.bean.GroupDetailBean;
import com.baijiayun.youxuezhibo.module_community.bean.GroupInfoBean;

import io.reactivex.Observable;

/**
 * 小组话题页：小组信息、加入退出、成员
 */
public interface GroupTopicContract {

    interface IGroupDetailModel extends BaseModel {
        /**
         * Takes only the group id. The st login flag that HttpService.getGroupDetail also needs
         * has to be supplied inside the implementation.
         */
        Observable<Result<GroupDetailBean>> getGroupDetail(int id);
    }

    interface IGroupTopicView extends BaseView {
        void showGroupInfo(GroupInfoBean groupInfo);

        void updateGroupInfo(GroupInfoBean groupInfo);

        void startGroupInfoActivity(GroupDetailBean detailBean);

        /**
         * true means the user is now a member, and the view sets the join button's label to match.
         */
        void updateJoinTv(boolean inGroup);

        void showUnJoinConfirm(GroupInfoBean groupInfo);
    }

    abstract class AGroupTopicPresenter extends BasePresenter<IGroupTopicView, IGroupDetailModel> {
        public abstract void handleJoinClick();

        public abstract void handleAllUserClick();

        public abstract void join(GroupInfoBean item);

        /**
         * Receives both a group object and a separate id, so the page can start from whichever one
         * its caller has.
         */
        public abstract void getGroupDetailInfo(GroupInfoBean groupInfo, int groupId);
    }
}
