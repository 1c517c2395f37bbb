/*
 * Declares the contract for loading the subject list for one subject id. The model returns a
 * ListItemResult, and the view receives the plain list through dataSuccess.
 */
package com.baijiayun.youxuezhibo.module_course.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.SubjectItemBean;

import io.reactivex.Observable;

import java.util.List;

import www.baijiayun.module_common.bean.ListItemResult;

public interface SubjectListContract {

    interface ISubjectListView extends MultiStateView{
        void dataSuccess(List<SubjectItemBean> subjects);
    }

    interface ISubjectListModule extends BaseModel{
        /**
         * The reply is a ListItemResult rather than the Result used by the other contracts, so the
         * presenter must turn it into the List the view takes.
         */
        Observable<ListItemResult<SubjectItemBean>> getSubjectInfo(String subject_id);
    }

    abstract class  SubjectListPresenter extends BasePresenter<ISubjectListView,ISubjectListModule>{
        public abstract void getSubjectInfo(String subject_id);
    }
}
