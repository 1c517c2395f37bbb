/*
 * Defines the MVP pieces of the topic publishing screen. The presenter first loads the groups the
 * user may post in, then sends the title and content to the group the user picked. The model
 * interface extends the group list model, so one model object provides both the group list and the
 * publish call.
 */
package com.baijiayun.youxuezhibo.module_community.contract;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.youxuezhibo.module_community.bean.GroupInfoBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * 发布话题：在自己加入的小组中发布
 */
public interface TopicPublishContract {

    /**
     * Inheriting IGroupListModel gives this model getMyGroupList, which the presenter uses to fill
     * the group picker.
     */
    interface ITopicPublishModel extends GroupListContract.IGroupListModel {
        Observable<Result> publishTopic(int groupId, String title, String content);
    }

    interface ITopicPublishView extends BaseView {
        void showGroups(List<GroupInfoBean> groups);

        void publishSuccess();
    }

    abstract class ATopicPublishPresenter extends BasePresenter<ITopicPublishView, ITopicPublishModel> {
        public abstract void getGroupList();

        /**
         * group must come from the list given to showGroups, because its group_id is the field
         * that gets sent.
         */
        public abstract void publish(GroupInfoBean group, String title, String content);
    }
}
