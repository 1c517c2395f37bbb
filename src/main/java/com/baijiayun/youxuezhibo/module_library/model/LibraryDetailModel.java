/*
 * Fetches one library item's detail by asking the shared HttpManager for a LibraryApiService and
 * calling its detail endpoint. The Observable is returned unsubscribed, and the presenter
 * subscribes to it.
 */
package com.baijiayun.youxuezhibo.module_library.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_library.bean.LibraryDetailBean;
import com.baijiayun.youxuezhibo.module_library.config.LibraryApiService;
import com.baijiayun.youxuezhibo.module_library.contact.LibraryDetailContact;

import io.reactivex.Observable;

public class LibraryDetailModel implements LibraryDetailContact.ILibraryDetailModel {
    @Override
    public Observable<Result<LibraryDetailBean>> getLibraryDetail(int id, String is_get_coupon) {

        // Both id and is_get_coupon pass through unchanged. LibraryDetailPresenter sends "1" only
        // when a user is logged in, and "0" otherwise.
        return HttpManager.getInstance().getService(LibraryApiService.class).getLibraryDetail(id,is_get_coupon);
    }
}
