/*
 * Declares an empty member list MVP trio; its types add nothing to their base model, view and
 * presenter.
 */
package com.baijiayun.youxuezhibo.module_user.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;

public interface MemberListContract {

    interface IMemberListModel extends BaseModel {

    }

    interface IMemberListView extends BaseView{

    }
    abstract class IMemberListPresenter extends BasePresenter<IMemberListView,IMemberListModel>{

    }
}
