/*
 * Runs the main screen's two network requests through HttpManager, with MainModel building each
 * request. The notice request reads the "is_new" flag from the reply's "data" object. It saves the
 * flag in shared preferences under "notice_type" and then broadcasts it on RxBus. The app-config
 * request hands its data to the view. Only the config request adds its Disposable to the
 * presenter's subscriptions.
 */
package com.baijiayun.youxuezhibo.module_main.mvp.presenter;

import android.content.Context;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.helper.SharedPrefsHelper;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.youxuezhibo.module_main.mvp.contract.MainContract;
import com.baijiayun.youxuezhibo.module_main.mvp.module.MainModel;
import com.google.gson.JsonObject;

import io.reactivex.disposables.Disposable;

import www.baijiayun.module_common.bean.AppConfigBean;
import www.baijiayun.module_common.http.BJYNetObserver;
import www.baijiayun.module_common.taskBean.RxMessageBean;

/**
 * 记录主页面的一些逻辑操作
 */
public class MainPresenter extends MainContract.IMainPresenter {


    /**
     * The view must also be a Context, because getNoticeInfo casts mView to Context to reach
     * shared preferences; any other view type fails there with a ClassCastException.
     */
    public MainPresenter(MainContract.IMainView view){
        mView=view;
        mModel=new MainModel();
    }

    @Override
    public void getNoticeInfo() {
        // The argument 7 goes to the model unchanged.
        HttpManager.getInstance().commonRequest(mModel.getNoticeInfo(7), new BJYNetObserver<JsonObject>() {

            @Override public void onPreRequest() {

            }

            @Override public void onSubscribe(Disposable d) {

            }

            @Override public void onSuccess(JsonObject jsonObject) {

                /**
                 * 获取通知消息中是否有最新消息
                 */
                if (jsonObject.get("code").getAsInt()==200){
                    // Checking code 200 first means "data" is read only on a success reply; a 200
                    // reply without a "data" object still throws here.
                    final JsonObject data=jsonObject.get("data").getAsJsonObject();
                    final int isNew = data.get("is_new").getAsInt();
                    // The flag is saved before the broadcast, so a receiver that reads
                    // "notice_type" from preferences on the event already sees the new value.
                    SharedPrefsHelper.saveCommonInfo(((Context)mView).getApplicationContext(),"notice_type",isNew);

                    //通过 RxBus 广播是否有新消息
                    RxMessageBean rxMessageBean=new RxMessageBean(3301,null,String.valueOf(isNew));
                    // The flag travels as text with event code 3301; for example, is_new 1 is
                    // posted as "1".
                    RxBus.getInstanceBus().post(rxMessageBean);
                }

            }

            @Override public void onFail(ApiException e) {

            }

            @Override public void onComplete() {

            }


        });

    }

    @Override public void getAppConfigInfo() {
        HttpManager.getInstance().commonRequest(mModel.getAppConfigInfo(), new BJYNetObserver<Result<AppConfigBean>>() {
            @Override public void onPreRequest() {

            }

            @Override public void onSubscribe(Disposable d) {

                addSubscribe(d);
            }

            @Override public void onSuccess(Result<AppConfigBean> appConfigBeanResult) {
                // Only the data part of the Result reaches the view, with no null check.
                mView.SucecssWebConfig(appConfigBeanResult.getData());
            }

            @Override public void onFail(ApiException e) {

            }

            @Override public void onComplete() {

            }


        });

    }

}
