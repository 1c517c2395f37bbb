/*
 * Defines the MVP pieces of the "my community" screen, which shows two paged topic lists: the
 * topics the user collected and the topics the user joined. The view inherits multi-refresh list
 * handling. Each list has a no-argument loader and an overload that says whether this is the first
 * load or a pull-to-refresh.
 */
package com.baijiayun.youxuezhibo.module_community.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.youxuezhibo.module_community.bean.TopicInfoBean;

import io.reactivex.Observable;

import java.util.List;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.template.multirefresh.IMultiRefreshView;

/**
 * 我的社区：收藏的话题和参与的话题
 */
public interface MyCommunityContract {

    interface IMyCommunityModel extends BaseModel {
        /**
         * Takes only a page number. The page size (limit) that HttpService also requires has to be
         * filled in by the implementation.
         */
        Observable<ListItemResult<TopicInfoBean>> getFavoritesInfo(int page);

        Observable<ListItemResult<TopicInfoBean>> getParticipateInfo(int page);
    }

    interface IMyCommunityView extends IMultiRefreshView<TopicInfoBean> {
        void dataSuccess(List<TopicInfoBean> data);
    }

    abstract class IMyCommunityPresenter extends BasePresenter<IMyCommunityView, IMyCommunityModel> {
        public abstract void getFavoritesInfo();

        /**
         * isFirst marks the initial load and isRefresh marks a pull-to-refresh. They let one
         * method drive first load, refresh and next page.
         */
        public abstract void getFavoritesInfo(boolean isFirst, boolean isRefresh);

        public abstract void getParticipateInfo();

        public abstract void getParticipateInfo(boolean isFirst, boolean isRefresh);
    }
}
