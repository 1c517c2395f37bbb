/*
 * Loads one page of messages of a given type and turns the reply into list states: no data, end of
 * list, more to load, or an error. The caller passes the page number and a first flag, and only a
 * first load shows the full loading view. A page with fewer than 10 items is treated as the last
 * one.
 */
package com.baijiayun.youxuezhibo.module_public.mvp.presenter;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.AppUtils;
import com.baijiayun.youxuezhibo.module_public.R;
import com.baijiayun.youxuezhibo.module_public.bean.MessageBean;
import com.baijiayun.youxuezhibo.module_public.mvp.contract.MessageNotifyController;
import com.baijiayun.youxuezhibo.module_public.mvp.model.MessageNotifyModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.http.BJYNetObserver;
import www.baijiayun.module_common.taskBean.RxMessageBean;

/**
 * 消息通知的预置类
 */
public class MessageNotifyPresenter extends MessageNotifyController.MessageNotifyPresenter {
    public MessageNotifyPresenter(MessageNotifyController.MessageNotifyView iView) {
        mView = iView;
        mModel = new MessageNotifyModel();
    }


    @Override
    public void getMessage(int type, final int page, final boolean first) {
        HttpManager.getInstance().commonRequest(mModel.getMessage(type, page), new BJYNetObserver<ListItemResult<MessageBean>>() {
            @Override
            public void onPreRequest() {
                // Later pages show no loading view from here.
                if (first) {
                    mView.showLoadView();
                }
            }

            @Override
            public void onSuccess(ListItemResult<MessageBean> pageBeanResult) {
                List<MessageBean> list = pageBeanResult.getData().getList();
                // Posts the 3302 message on each successful reply, even an empty one, before the
                // list is checked.
                RxBus.getInstanceBus().post(new RxMessageBean(3302, null, null));
                // An empty page 1 means there are no messages at all; an empty later page means
                // the end was passed, so a toast is shown and loading is turned off.
                if (list == null || list.size() == 0) {
                    if (page == 1) {

                        mView.showNoData();
                    } else {
                        mView.showToastMsg("已是最后数据！");
                        mView.isLoadData(false);
                    }
                } else {

                    mView.setdata(list);
                    // Under 10 items marks the last page: for example, 7 items calls
                    // isLoadData(false), while 10 items calls isLoadData(true).
                    if (list.size() < 10) {
                        mView.isLoadData(false);
                    } else {
                        mView.isLoadData(true);
                        
                    }
                }

            }

            @Override
            public void onFail(ApiException e) {
                // A failed page 1 shows the error view; a failed later page keeps the items
                // already shown and only shows a network-error toast.
                if (page == 1) {
                    mView.showErrorData();
                } else {
                    mView.showToastMsg(AppUtils.getContext().getResources().getString(R.string.common_network_error));
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
