/*
 * Declares a face-to-face course list whose view receives a plain list of MyLearnItemBean and
 * whose presenter reuses the model interface from MyLearnContract.
 */
package com.baijiayun.youxuezhibo.module_main.mvp.contract;

import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.youxuezhibo.module_main.bean.MyLearnItemBean;

import java.util.List;

public interface MyLearnFaceContranct {
    interface IMyLearnFaceView extends MultiStateView{
        void dataSuccess(List<MyLearnItemBean> data);
    }

    abstract class IMyLearnFacePresenter extends BasePresenter<IMyLearnFaceView, MyLearnContract.IMyLearnModel> {
        public abstract void getMyFaceCourseList();
    }
}
