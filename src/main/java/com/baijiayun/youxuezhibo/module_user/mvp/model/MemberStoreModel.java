/*
 * Creates an order: the order map built by the presenter is sent unchanged to the order endpoint
 * of the service taken from the shared HttpManager, and the Observable of the list-shaped order
 * result is returned.
 */
package com.baijiayun.youxuezhibo.module_user.mvp.model;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_user.config.HttpApiService;
import com.baijiayun.youxuezhibo.module_user.mvp.contract.MemberStoreContract;

import io.reactivex.Observable;

import java.util.Map;

import www.baijiayun.module_common.bean.DownOrderData;
import www.baijiayun.module_common.bean.ListResult;

public class MemberStoreModel implements MemberStoreContract.IMemberStoreModel {
    @Override
    public Observable<ListResult<DownOrderData>> downOrder(Map<String, String> downOrderMap) {
        return HttpManager.getInstance().getService(HttpApiService.class)
                .downOrder(downOrderMap);
    }
}
