/*
 * Defines the contract for news lists grouped by news type in one ViewPager. The shared ViewPager
 * template loads the type tabs as NewsTypeBean items, and each type's articles are paged by
 * getNewsList.
 */
package com.baijiayun.youxuezhibo.module_public.mvp.contract;

import com.baijiayun.youxuezhibo.module_public.bean.NewsListItemBean;
import com.baijiayun.youxuezhibo.module_public.bean.NewsTypeBean;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.template.viewpager.ViewPagerContact;

/**
 * desc   : 新闻列表接口类
 * 此接口类里的viewpager 指新闻类型列表，新闻类型和对应类型的资讯列表在同一个viewpager内
 */
public interface NewsListContact {
    /**
     * Its generic arguments bind the template to NewsTypeBean tabs wrapped in ListItemResult.
     */
    interface INewsListModel extends ViewPagerContact.IViewPagerModel<NewsTypeBean, ListItemResult<NewsTypeBean>> {
        /**
         * Fetches one page of articles for a single type tab, identified by typeId.
         */
        Observable<ListItemResult<NewsListItemBean>> getNewsList(int typeId, int page);
    }

    interface INewsListView extends ViewPagerContact.IViewPagerView<NewsTypeBean> {
    }

    /**
     * Has no abstract methods of its own; its constructor takes the view directly and passes it to
     * the ViewPager template presenter.
     */
    abstract class INewsListPresenter extends ViewPagerContact.ViewPagerPresenter<NewsTypeBean, ListItemResult<NewsTypeBean>> {

        public INewsListPresenter(ViewPagerContact.IViewPagerView<NewsTypeBean> iViewPagerView) {
            super(iViewPagerView);
        }
    }
}
