/*
 * Defines the MVP pieces of the community home screen. The model supplies paged topic lists and
 * the hot groups. The view inherits multi-refresh list handling and also receives a combined
 * TopicHotBean. The presenter extends MultiRefreshPresenter, so paging and refresh come from that
 * template, while the type and group filter are set through its two abstract methods.
 */
package com.baijiayun.youxuezhibo.module_community.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.youxuezhibo.module_community.bean.GroupInfoBean;
import com.baijiayun.youxuezhibo.module_community.bean.TopicHotBean;
import com.baijiayun.youxuezhibo.module_community.bean.TopicInfoBean;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.bean.ListResult;
import www.baijiayun.module_common.template.multirefresh.IMultiRefreshView;
import www.baijiayun.module_common.template.multirefresh.MultiRefreshPresenter;
import www.baijiayun.module_common.template.multirefresh.RefreshList;

/**
 * 社区首页：话题列表（热门/最新，可按小组）和热门小组
 */
public interface CommunityMainContract {

    interface ICommunityMainModel extends BaseModel {
        /**
         * The parameters run page, groupId, type, which is the reverse of
         * HttpService.getTopicList(type, groupId, page). An implementation must reorder them when
         * it calls the service.
         */
        Observable<ListItemResult<TopicInfoBean>> getTopicList(int page, int groupId, int type);

        /**
         * Returns a typed ListResult, whereas HttpService.getHotGroup returns a raw JsonObject. An
         * implementation therefore has to map data.group_list into this type.
         */
        Observable<ListResult<GroupInfoBean>> getHotGroup();
    }

    interface ICommunityMainView extends IMultiRefreshView<TopicInfoBean> {
        void dataSuccess(TopicHotBean data);
    }

    abstract class ICommunityMainPresenter extends MultiRefreshPresenter<TopicInfoBean, RefreshList<TopicInfoBean>, ICommunityMainView, ICommunityMainModel> {
        public ICommunityMainPresenter(ICommunityMainView view) {
            super(view);
        }

        /**
         * type follows the service's codes: 1 asks for hot topics and 2 for the latest ones.
         */
        public abstract void getPageInfo(int type);

        /**
         * Sets the group filter for topic loading; in the service, group id 0 means all groups.
         */
        public abstract void setGroupId(int groupId);
    }
}
