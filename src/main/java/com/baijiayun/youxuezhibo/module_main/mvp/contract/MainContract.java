/*
 * Declares the main screen's contract: the model fetches notice info by type as a raw JSON object
 * and the app configuration as a Result, and the view receives the configuration bean.
 */
package com.baijiayun.youxuezhibo.module_main.mvp.contract;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.AppConfigBean;

public interface MainContract {
    interface IMainView extends BaseView {
        void SucecssWebConfig(AppConfigBean appConfigBean);
    }

    interface IMainModel extends BaseModel {
        Observable<JsonObject> getNoticeInfo(int type);
        Observable<Result<AppConfigBean>> getAppConfigInfo();
    }

    abstract class IMainPresenter extends BasePresenter<IMainView, IMainModel>  {

        /**
         * The presenter's notice call takes no type, so the presenter chooses the type it passes
         * to the model.
         */
        public abstract void getNoticeInfo();
        public abstract void getAppConfigInfo();
    }
}
