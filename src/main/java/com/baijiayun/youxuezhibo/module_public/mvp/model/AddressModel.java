/*
 * Sends the address-book calls to HttpApiService through the shared HttpManager. Each method
 * returns the Observable unchanged, so the presenters decide when to subscribe. The list, create,
 * update, set-default and delete requests each map onto one service method.
 */
package com.baijiayun.youxuezhibo.module_public.mvp.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_public.config.HttpApiService;
import com.baijiayun.youxuezhibo.module_public.mvp.contract.AddressContact;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import www.baijiayun.module_common.address.bean.AddressBean;
import www.baijiayun.module_common.bean.ListResult;

public class AddressModel implements AddressContact.IAddressModel {
    @Override
    public Observable<ListResult<AddressBean>> getAddressList() {
        return HttpManager.getInstance().getService(HttpApiService.class).getAddressList();
    }

    @Override
    public Observable<Result<JsonObject>> submit(Map<String, String> map) {
        return HttpManager.getInstance().getService(HttpApiService.class).submit(map);
    }

    @Override
    public Observable<Result<JsonObject>> edit(Map<String, String> map) {
        // The id is read from the map to give the service its own argument, but it stays in the
        // map too, so it is sent in both places. AddressEditPresenter puts "id" into the map
        // before calling; without it map.get returns null.
        return HttpManager.getInstance().getService(HttpApiService.class).edit(map.get("id"),map);
    }

    @Override
    public Observable<Result> setDefault(int id) {
        // Set-default and delete take the numeric address id directly instead of a parameter map.
        return HttpManager.getInstance().getService(HttpApiService.class).setDefault(id);
    }

    @Override
    public Observable<Result> deleteAddress(int id) {
        return HttpManager.getInstance().getService(HttpApiService.class).deleteAddress(id);
    }
}
