/*
 * MVP contract for the library screen. The view and model reuse the common view-pager contract to
 * show library categories. The model can also load one page of library items for a category, and
 * the presenter starts by fetching the categories.
 */
package com.baijiayun.youxuezhibo.module_library.contact;

import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.youxuezhibo.module_library.bean.LibraryClassifyBean;
import com.baijiayun.youxuezhibo.module_library.bean.LibraryItemBean;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.bean.ListResult;
import www.baijiayun.module_common.template.viewpager.ViewPagerContact;

public interface LibraryContact {
    interface ILibraryView extends ViewPagerContact.IViewPagerView<LibraryClassifyBean>{}

    interface ILibraryModel extends ViewPagerContact.IViewPagerModel<LibraryClassifyBean,ListResult<LibraryClassifyBean>>{
        /**
         * Returns one page of items for the category with this id; the page number is passed
         * straight to the request.
         */
        Observable<ListItemResult<LibraryItemBean>> getLibraryList(int classify_id, int page);
    }

    abstract class ILibraryPresenter extends BasePresenter<ILibraryView, ILibraryModel>{
        public abstract void getLibraryClassify();
    }
}
