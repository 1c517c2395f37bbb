/*
 * Declares the member center MVP trio. The model loads member info for a user id, while the
 * presenter's call takes no arguments. The view receives the VIP data together with the logged-in
 * user record.
 */
package com.baijiayun.youxuezhibo.module_user.mvp.contract;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.youxuezhibo.module_user.bean.MemberBean;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.UserLoginBean;

public interface MemberCenterContract {

    interface IMemberCenterModel extends BaseModel {
        Observable<Result<MemberBean>> getMemberInfo(String userID);
    }

    interface IMemberCenterView extends BaseView {
        void dataSuccess(MemberBean.VipDataBean vipData, UserLoginBean userInfo);
    }
    abstract class IMemberCenterPresenter extends BasePresenter<IMemberCenterView, IMemberCenterModel> {
        public abstract  void getMemberInfo();
    }
}
