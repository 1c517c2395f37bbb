/*
 * Requests one group's detail and adds a flag telling the server whether AppUserInfoHelper
 * currently holds user info.
 */
package com.baijiayun.youxuezhibo.module_community.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_community.bean.GroupDetailBean;
import com.baijiayun.youxuezhibo.module_community.config.HttpService;
import com.baijiayun.youxuezhibo.module_community.contract.GroupTopicContract;

import io.reactivex.Observable;

import www.baijiayun.module_common.helper.AppUserInfoHelper;

/**
 * 小组话题
 */
public class GroupDetailModel implements GroupTopicContract.IGroupDetailModel {
    @Override
    public Observable<Result<GroupDetailBean>> getGroupDetail(int id) {
        // st is 1 when user info is present and 0 otherwise, and it is sent with the group id.
        int st = 0;
        if (AppUserInfoHelper.getInstance().getUserInfo() != null) {
            st = 1;
        }
        return HttpManager.getInstance()
                .getService(HttpService.class)
                .getGroupDetail(id, st);
    }
}
