/*
 * Sets up news list paging by handing the view to the generic view-pager presenter and supplying a
 * NewsListModel as its data source.
 */
package com.baijiayun.youxuezhibo.module_public.mvp.presenter;

import com.baijiayun.youxuezhibo.module_public.bean.NewsTypeBean;
import com.baijiayun.youxuezhibo.module_public.mvp.contract.NewsListContact;
import com.baijiayun.youxuezhibo.module_public.mvp.model.NewsListModel;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.template.viewpager.ViewPagerContact;

/**
 * 新闻列表的预置类
 */
public class NewsListPresenter extends NewsListContact.INewsListPresenter {
    public NewsListPresenter(ViewPagerContact.IViewPagerView<NewsTypeBean> view) {
       super(view);
    }

    /**
     * Each call creates a new NewsListModel instance.
     */
    @Override
    public ViewPagerContact.IViewPagerModel<NewsTypeBean, ListItemResult<NewsTypeBean>> getViewPagerModel() {
        return new NewsListModel();
    }

}
