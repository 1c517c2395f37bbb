/*
 * Defines the MVP contract for becoming a promoter: the model fetches the protocol text, checks
 * promoter status and submits the request, and the presenter drives the view to load info, show
 * the protocol dialog, report failure or share.
 */
package com.baijiayun.youxuezhibo.module_public.mvp.contract;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

/**
 * 推广相关契约类
 */

public interface PromotionContact {

    interface IPromotionModel extends BaseModel {
        /**
         * Returns the protocol as a plain String, not a Result wrapper like the other two calls.
         */
        Observable<String> getPromotionProtocol();
        Observable<Result<JsonObject>> checkIsBecome();
        Observable<Result<JsonObject>> becomePromoter();
    }

    interface IPromotionView extends BaseView{
        void loadPromotionInfo();
        void failLoad();
        void showProtocolDialog();
        void share(ShareInfo data);
    }

    abstract class APromotionPresenter extends BasePresenter<IPromotionView,IPromotionModel>{
        public abstract void checkIsBecome();
        public abstract void becomePromoter();
        /**
         * Takes an id, a type and a list position, and its result goes to the view's
         * share(ShareInfo).
         */
        public abstract void getShareInfo(int id,int type,int position);
    }
}
