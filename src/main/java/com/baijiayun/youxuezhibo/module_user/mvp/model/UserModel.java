/*
 * Wraps the user-profile calls: updating profile fields from a map, loading one user by uid, and
 * uploading a head image sent as a Base64 string together with the numeric user id. Each call
 * takes the service interface from the shared HttpManager and returns its Observable unchanged.
 */
package com.baijiayun.youxuezhibo.module_user.mvp.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_user.bean.ChangeUserBean;
import com.baijiayun.youxuezhibo.module_user.bean.UserBean;
import com.baijiayun.youxuezhibo.module_user.config.HttpApiService;
import com.baijiayun.youxuezhibo.module_user.mvp.contract.UserContract;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserModel implements UserContract.UserModel {

    @Override
    public Observable<Result<ChangeUserBean>> updateUserInfo(Map<String, String> map) {
        return HttpManager.getInstance().getService(HttpApiService.class)
                .update(map);
    }

    @Override
    public Observable<Result<UserBean>> getUserInfo(String uid) {
        return HttpManager.getInstance().getService(HttpApiService.class)
                .showOne(uid);
    }

    @Override
    public Observable<JsonObject> uploadHeadImg(int uid, String imageAsBase64) {
        return HttpManager.getInstance().getService(HttpApiService.class)
                .uploadHeadImg(uid, imageAsBase64);
    }

    /**
     * Wraps text as a plain-text request body; null is replaced by an empty string so a body is
     * still produced, e.g. null yields a zero-length body.
     */
    public RequestBody toRequestBodyOfText(String text) {
        if (text == null) {
            text = "";
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), text);
        return requestBody;
    }
}
