/*
 * Tabbed news list: the ViewPagerActivity base creates a NewsListFragment page for each
 * NewsTypeBean category, using the category id as the page's classify type and its name as the tab
 * title, under the public_news_main heading, with NewsListPresenter as the presenter.
 */
package com.baijiayun.youxuezhibo.module_public.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.youxuezhibo.module_public.R;
import com.baijiayun.youxuezhibo.module_public.bean.NewsTypeBean;
import com.baijiayun.youxuezhibo.module_public.fragment.NewsListFragment;
import com.baijiayun.youxuezhibo.module_public.mvp.contract.NewsListContact;
import com.baijiayun.youxuezhibo.module_public.mvp.presenter.NewsListPresenter;

import www.baijiayun.module_common.template.viewpager.ViewPagerActivity;
import www.baijiayun.module_common.template.viewpager.ViewPagerFragment;

@Route(path = "/public/newslist")
public class NewsListActivity extends ViewPagerActivity<NewsTypeBean, NewsListContact.INewsListPresenter> implements NewsListContact.INewsListView {
    @Override
    protected int getPageTitleRes() {
        return R.string.public_news_main;
    }

    @Override
    protected Class<? extends ViewPagerFragment> getFragmentClass() {
        return NewsListFragment.class;
    }

    @Override
    protected int getClassifyType(NewsTypeBean item) {
        return item.getId();
    }

    @Override
    public String getClassifyTitle(NewsTypeBean item) {
        return item.getName();
    }

    @Override
    protected NewsListContact.INewsListPresenter onCreatePresenter() {
        return new NewsListPresenter(this);
    }

}
