/*
 * Defines the contract for a paged promotion list built on the shared multi-refresh template. The
 * model fetches one page of PromotionBean filtered by type and status, and the presenter and view
 * come from the template.
 */
package com.baijiayun.youxuezhibo.module_public.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.youxuezhibo.module_public.bean.PromotionBean;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.template.multirefresh.IMultiRefreshView;
import www.baijiayun.module_common.template.multirefresh.MultiRefreshPresenter;

/**
 * 我的推广列表
 */

public interface PromotionCommonContract {
    interface IPromotionCommonModel extends BaseModel {
        /**
         * Both type and status filter the list, and page selects the slice.
         */
        Observable<ListItemResult<PromotionBean>> getPromotionList(int type, int page, int status);
    }

    interface IPromotionCommonView extends IMultiRefreshView<PromotionBean> {
    }

    /**
     * Binds the template to PromotionBean items, their ListItemResult wrapper and this contract's
     * view and model; the constructor only forwards the view.
     */
    abstract class APromotionCommonPresenter extends MultiRefreshPresenter<PromotionBean, ListItemResult<PromotionBean>,
            IPromotionCommonView, IPromotionCommonModel> {
        public APromotionCommonPresenter(IPromotionCommonView iView) {
            super(iView);
        }
    }
}
