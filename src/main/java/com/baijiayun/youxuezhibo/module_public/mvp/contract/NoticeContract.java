/*
 * Defines the MVP contract for the newest notice: the model returns a NewestNoticeBean result, and
 * the presenter forwards its message to a multi-state view.
 */
package com.baijiayun.youxuezhibo.module_public.mvp.contract;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.youxuezhibo.module_public.bean.NewestNoticeBean;

import io.reactivex.Observable;

public interface NoticeContract {
    interface INoticeModel extends BaseModel {
        Observable<Result<NewestNoticeBean>> getNoticeInfo();
    }

    interface INoticeView extends MultiStateView {
        /**
         * Receives only the nested Message, not the whole NewestNoticeBean returned by the model.
         */
        void dataSuccess(NewestNoticeBean.Message newestNotice);
    }

    abstract class NoticePresenter extends BasePresenter<INoticeView, INoticeModel> {
        public abstract void getNoticeInfo();
    }
}
