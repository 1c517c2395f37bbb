/*
 * Supplies the paged promotion list observable for a shared refresh-list base presenter, fetching
 * pages of 10 items of a given promotion type from PromotionCommonModel.
 */
package com.baijiayun.youxuezhibo.module_public.mvp.presenter;

import com.baijiayun.youxuezhibo.module_public.bean.PromotionBean;
import com.baijiayun.youxuezhibo.module_public.mvp.contract.PromotionCommonContract;
import com.baijiayun.youxuezhibo.module_public.mvp.model.PromotionCommonModel;

import io.reactivex.Observable;

import www.baijiayun.module_common.template.multirefresh.RefreshList;

public class PromotionCommonPresenter extends PromotionCommonContract.APromotionCommonPresenter {
    public PromotionCommonPresenter(PromotionCommonContract.IPromotionCommonView view) {
        super(view);
        mModel = new PromotionCommonModel();
    }

    @Override
    public Observable<RefreshList<PromotionBean>> getListObservable(int page,int type) {
        // The model takes type first, then page, then the fixed page size 10; the raw Observable
        // cast lets its result be returned as the RefreshList type unchecked.
        return (Observable) mModel.getPromotionList(type,page,10);
    }
}
