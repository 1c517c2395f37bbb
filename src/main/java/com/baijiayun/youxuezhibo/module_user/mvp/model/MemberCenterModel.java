/*
 * Fetches membership details for one user: the uid given by the presenter is passed to the
 * member-info endpoint of the service from the shared HttpManager, and the Observable is returned
 * unchanged.
 */
package com.baijiayun.youxuezhibo.module_user.mvp.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_user.bean.MemberBean;
import com.baijiayun.youxuezhibo.module_user.config.HttpApiService;
import com.baijiayun.youxuezhibo.module_user.mvp.contract.MemberCenterContract;

import io.reactivex.Observable;

public class MemberCenterModel implements MemberCenterContract.IMemberCenterModel {
    @Override
    public Observable<Result<MemberBean>> getMemberInfo(String uid) {
        return HttpManager.getInstance().getService(HttpApiService.class)
                .getMemberInfo(uid);
    }
}
