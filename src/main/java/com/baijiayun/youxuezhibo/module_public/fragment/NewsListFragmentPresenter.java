/*
 * Supplies paged news data to NewsListFragment by asking NewsListModel for one page of a news
 * category.
 */
package com.baijiayun.youxuezhibo.module_public.fragment;

import com.baijiayun.youxuezhibo.module_public.bean.NewsListItemBean;
import com.baijiayun.youxuezhibo.module_public.mvp.contract.NewsListFragmentContact;
import com.baijiayun.youxuezhibo.module_public.mvp.model.NewsListModel;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.template.multirefresh.MultiRefreshPresenter;
import www.baijiayun.module_common.template.multirefresh.RefreshList;

class NewsListFragmentPresenter extends MultiRefreshPresenter<NewsListItemBean, ListItemResult<NewsListItemBean>,NewsListFragmentContact.INewsListFragmentView,NewsListModel> {


    public NewsListFragmentPresenter(NewsListFragmentContact.INewsListFragmentView iView) {
        super(iView);
        // mModel is set right after super(iView), so it is ready before any list request reaches
        // getListObservable.
        mModel = new NewsListModel();
    }

    @Override
    public Observable<RefreshList<NewsListItemBean>> getListObservable(int currentPage, int TypeId) {
        // The model takes the type id first and the page second, the reverse of this method's
        // order; casting through raw Observable skips the generic checks, so each emitted value
        // must really be a RefreshList.
        return (Observable<RefreshList<NewsListItemBean>>) (Observable) mModel.getNewsList(TypeId,currentPage);
    }

}
