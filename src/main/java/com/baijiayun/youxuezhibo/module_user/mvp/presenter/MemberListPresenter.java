/*
 * Only attaches the view to the presenter; it creates no model and adds no methods of its own.
 */
package com.baijiayun.youxuezhibo.module_user.mvp.presenter;

import com.baijiayun.youxuezhibo.module_user.mvp.contract.MemberListContract;

public class MemberListPresenter extends MemberListContract.IMemberListPresenter {
    public MemberListPresenter(MemberListContract.IMemberListView view) {
        this.mView = view;
    }
}
