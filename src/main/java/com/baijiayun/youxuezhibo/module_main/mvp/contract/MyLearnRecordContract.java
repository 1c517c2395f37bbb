/*
 * Declares a paged course-record list: the presenter loads a page by number, and the view gets the
 * items together with a current page number.
 */
package com.baijiayun.youxuezhibo.module_main.mvp.contract;

import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.youxuezhibo.module_main.bean.MyLearnItemBean;

import java.util.List;

public interface MyLearnRecordContract {
    interface IMyLearnRecordView extends MultiStateView{
        void dataSuccess(List<MyLearnItemBean> data, int currentPage);
    }

    abstract class IMyLearnRecordPresenter extends BasePresenter<IMyLearnRecordView, MyLearnContract.IMyLearnModel> {
        public abstract void getCourseList(int page);
    }

}
