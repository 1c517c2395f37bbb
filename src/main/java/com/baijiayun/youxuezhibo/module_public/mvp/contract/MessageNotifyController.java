/*
 * Defines the MVP contract for a paged message list. The presenter gets a message type, page and
 * loadMore flag, asks the model for that page, then hands the items and the flag to a multi-state
 * view.
 */
package com.baijiayun.youxuezhibo.module_public.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.youxuezhibo.module_public.bean.MessageBean;

import io.reactivex.Observable;

import java.util.List;

import www.baijiayun.module_common.bean.ListItemResult;

public interface MessageNotifyController {
    abstract class MessageNotifyPresenter extends BasePresenter<MessageNotifyView, MessageNotifyModel> {

        /**
         * loadMore tells a next-page append apart from a first load, and the view is told which
         * case happened through isLoadData.
         */
        public abstract void getMessage(int messageType, int page, boolean loadMore);
    }

    interface MessageNotifyModel extends BaseModel {
        Observable<ListItemResult<MessageBean>> getMessage(int messageType, int page);
    }

    interface MessageNotifyView extends MultiStateView {
        void setdata(List<MessageBean> data);

        void isLoadData(boolean loadMore);
    }
}
