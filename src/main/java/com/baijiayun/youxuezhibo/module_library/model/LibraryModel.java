/*
 * Library data access for the category tabs and the paged item lists. Each method obtains
 * LibraryApiService from the shared HttpManager and returns the request as an Observable for a
 * presenter to subscribe to.
 */
package com.baijiayun.youxuezhibo.module_library.model;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_library.bean.LibraryClassifyBean;
import com.baijiayun.youxuezhibo.module_library.bean.LibraryItemBean;
import com.baijiayun.youxuezhibo.module_library.config.LibraryApiService;
import com.baijiayun.youxuezhibo.module_library.contact.LibraryContact;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.bean.ListResult;
import www.baijiayun.module_common.config.CommonUrlConfig;

/**
 * Description：资料模块model层
 */

public class LibraryModel implements LibraryContact.ILibraryModel{
    @Override
    public Observable<ListItemResult<LibraryItemBean>> getLibraryList(int category_id, int page) {
        // The third argument is always "0" and the page size is always CommonUrlConfig.PAGE_LIMIT,
        // so callers control only the category and the page.
        return HttpManager.getInstance().getService(LibraryApiService.class).getLibraryList(category_id,page,"0",CommonUrlConfig.PAGE_LIMIT);
    }

    @Override
    public Observable<ListResult<LibraryClassifyBean>> getClassify() {
        // Takes no arguments; the whole category list comes back in one ListResult.
        return HttpManager.getInstance().getService(LibraryApiService.class).getLibraryClassify();
    }
}
