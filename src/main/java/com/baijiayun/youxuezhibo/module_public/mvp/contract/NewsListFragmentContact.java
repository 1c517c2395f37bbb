/*
 * Types the per-tab news list view as a multi-refresh view of NewsListItemBean rows.
 */
package com.baijiayun.youxuezhibo.module_public.mvp.contract;

import com.baijiayun.youxuezhibo.module_public.bean.NewsListItemBean;

import www.baijiayun.module_common.template.multirefresh.IMultiRefreshView;

public interface NewsListFragmentContact {

    interface INewsListFragmentView extends IMultiRefreshView<NewsListItemBean> {
    }
}
