/*
 * Checks promoter status, fetches the promotion agreement and applies to become a promoter through
 * HttpApiService. Only the agreement call needs the current user's token.
 */
package com.baijiayun.youxuezhibo.module_public.mvp.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_public.config.HttpApiService;
import com.baijiayun.youxuezhibo.module_public.mvp.contract.PromotionContact;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import www.baijiayun.module_common.helper.AppUserInfoHelper;

public class PromotionModel implements PromotionContact.IPromotionModel {
    @Override
    public Observable<Result<JsonObject>> checkIsBecome() {
        return HttpManager.getInstance().getService(HttpApiService.class).checkIsBecome();
    }

    @Override
    public Observable<String> getPromotionProtocol() {
        // Requires a logged-in user, because getUserInfo() is dereferenced without a check. The
        // token is sent with the literal prefix "zywx" added in front.
        final String userToken = "zywx" + AppUserInfoHelper.getInstance().getUserInfo().getUserToken();
        return HttpManager.getInstance().getService(HttpApiService.class).getPromotionProtocol(userToken);
    }

    @Override
    public Observable<Result<JsonObject>> becomePromoter() {
        return HttpManager.getInstance().getService(HttpApiService.class).becomePromoter();
    }

}
