/*
 * Returns the getMyLibrary request as an Observable of a MyLibraryBean list. The request is built
 * from LibraryApiService through the shared HttpManager and takes no arguments.
 */
package com.baijiayun.youxuezhibo.module_library.model;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_library.bean.MyLibraryBean;
import com.baijiayun.youxuezhibo.module_library.config.LibraryApiService;
import com.baijiayun.youxuezhibo.module_library.contact.MyLibraryContact;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.ListResult;

public class MyLibraryModel implements MyLibraryContact.IMyLibraryModel {
    @Override
    public Observable<ListResult<MyLibraryBean>> getMyLibrary() {
        return HttpManager.getInstance().getService(LibraryApiService.class).getMyLibrary();
    }
}
