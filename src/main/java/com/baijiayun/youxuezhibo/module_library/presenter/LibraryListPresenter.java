/*
 * Feeds a paged, refreshable list of library items. The MultiRefreshPresenter base requests each
 * page through getListObservable, which forwards the call to LibraryModel with the list type used
 * as the category id.
 */
package com.baijiayun.youxuezhibo.module_library.presenter;

import com.baijiayun.youxuezhibo.module_library.bean.LibraryItemBean;
import com.baijiayun.youxuezhibo.module_library.model.LibraryModel;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.template.multirefresh.IMultiRefreshView;
import www.baijiayun.module_common.template.multirefresh.MultiRefreshPresenter;
import www.baijiayun.module_common.template.multirefresh.RefreshList;

public class LibraryListPresenter extends MultiRefreshPresenter<LibraryItemBean, ListItemResult<LibraryItemBean>, IMultiRefreshView<LibraryItemBean>, LibraryModel> {
    public LibraryListPresenter(IMultiRefreshView<LibraryItemBean> view) {
        super(view);
        mModel = new LibraryModel();
    }

    @Override
    public Observable<RefreshList<LibraryItemBean>> getListObservable(int page, int type) {
        // Generics are erased, so this double cast through the raw Observable is unchecked, and
        // the base receives the ListItemResult emissions typed as RefreshList. The arguments also
        // swap order: type becomes category_id, and page stays the page.
        return (Observable<RefreshList<LibraryItemBean>>) (Observable) mModel.getLibraryList(type,page);
    }
}
