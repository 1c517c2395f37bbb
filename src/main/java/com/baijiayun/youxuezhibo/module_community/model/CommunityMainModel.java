/*
 * Supplies the community home screen with two data streams from the shared HTTP service: a paged
 * topic list passed through unchanged, and a hot-group list rebuilt from a raw JSON response. Both
 * methods only build Observables and keep no state between calls.
 */
package com.baijiayun.youxuezhibo.module_community.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_community.bean.GroupInfoBean;
import com.baijiayun.youxuezhibo.module_community.bean.TopicInfoBean;
import com.baijiayun.youxuezhibo.module_community.config.HttpService;
import com.baijiayun.youxuezhibo.module_community.contract.CommunityMainContract;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.bean.ListResult;

/**
 * 首页相关
 */
public class CommunityMainModel implements CommunityMainContract.ICommunityMainModel {


    @Override
    public Observable<ListItemResult<TopicInfoBean>> getTopicList(int page, int groupId, int type) {
        return HttpManager.getInstance()
                .getService(HttpService.class)
                .getTopicList(type, groupId, page);
    }

    @Override
    public Observable<ListResult<GroupInfoBean>> getHotGroup() {
        return HttpManager.getInstance()
                .getService(HttpService.class)
                .getHotGroup()
                .map(new Function<Result<JsonObject>, ListResult<GroupInfoBean>>() {
                    @Override
                    public ListResult<GroupInfoBean> apply(Result<JsonObject> groupInfoBeanResult) throws Exception {
                        ListResult<GroupInfoBean> result = new ListResult<>();
                        result.setMsg(groupInfoBeanResult.getMsg());
                        result.setCode(groupInfoBeanResult.getStatus());
                        JsonObject object = groupInfoBeanResult.getData();
                        List<GroupInfoBean> list = new ArrayList<>();
                        if (object.has("group_list")) {
                            JsonArray array = object.get("group_list").getAsJsonArray();
                            Gson gson = new Gson();
                            for (JsonElement element : array) {
                                GroupInfoBean bean = gson.fromJson(element, GroupInfoBean.class);
                                list.add(bean);
                            }
                            result.setData(list);
                        }
                        return result;
                    }
                });
    }

}
