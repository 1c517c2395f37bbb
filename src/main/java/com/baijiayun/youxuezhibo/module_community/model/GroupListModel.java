/*
 * Loads the full group list and the current user's groups, and sends join or leave requests. Both
 * list methods map the response to a plain List. Any status other than 200 becomes an
 * ApiException, so it surfaces on the error path rather than as data. getGroupList parses raw JSON
 * by hand, while getMyGroupList uses the service's typed ListItemResult.
 */
package com.baijiayun.youxuezhibo.module_community.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_community.bean.GroupInfoBean;
import com.baijiayun.youxuezhibo.module_community.config.HttpService;
import com.baijiayun.youxuezhibo.module_community.contract.GroupListContract;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.helper.AppUserInfoHelper;

public class GroupListModel implements GroupListContract.IGroupListModel {


    @Override
    public Observable<List<GroupInfoBean>> getGroupList() {
        // st is 1 when user info is present and 0 when it is not, as in the group-detail and
        // topic-detail requests.
        int st = 0;
        if (AppUserInfoHelper.getInstance().getUserInfo() != null) {
            st = 1;
        }
        return HttpManager
                .getInstance()
                .getService(HttpService.class)
                .getAllGroupList(st)
                .map(new Function<Result<JsonObject>, List<GroupInfoBean>>() {
                    @Override
                    public List<GroupInfoBean> apply(Result<JsonObject> groupInfoBeanResult) throws Exception {
                        if (groupInfoBeanResult.getStatus() != 200) {
                            throw new ApiException(groupInfoBeanResult.getStatus(), groupInfoBeanResult.getMsg());
                        }
                        List<GroupInfoBean> list = new ArrayList<>();
                        JsonObject element = groupInfoBeanResult.getData();
                        // The expected shape is data.group_list.list. If either key is missing,
                        // the method returns an empty list instead of failing. For example,
                        // {"group_list":{"list":[{...},{...}]}} yields two GroupInfoBean items.
                        if (element.has("group_list")) {
                            element = element.get("group_list").getAsJsonObject();
                            if (element.has("list")) {
                                JsonArray array = element.get("list").getAsJsonArray();
                                Gson gson = new Gson();
                                for (JsonElement groupJson : array) {
                                    GroupInfoBean bean = gson.fromJson(groupJson, GroupInfoBean.class);
                                    list.add(bean);
                                }
                            }
                        }
                        return list;
                    }
                });
    }

    @Override
    public Observable<List<GroupInfoBean>> getMyGroupList() {
        return HttpManager
                .getInstance()
                .getService(HttpService.class)
                .getMyAllGroupList()
                .map(new Function<ListItemResult<GroupInfoBean>, List<GroupInfoBean>>() {
                    @Override
                    public List<GroupInfoBean> apply(ListItemResult<GroupInfoBean> result) throws Exception {
                        if (result.getCode() != 200) {
                            throw new ApiException(result.getCode(), result.getMsg());
                        }
                        // Copies the list into a new ArrayList, so the caller gets a list separate
                        // from the result object.
                        return new ArrayList<>(result.getList());
                    }
                });
    }

    @Override
    public Observable<Result> joinGroup(int id, int states) {
        return HttpManager
                .getInstance()
                .getService(HttpService.class)
                .joinGroup(id, states);
    }
}
