/*
 * Declares the contract for requesting share info for a course item. The presenter calls share on
 * the model, and the view gets the ShareInfo through shareSuccess.
 */
package com.baijiayun.youxuezhibo.module_course.mvp.contract;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;

import io.reactivex.Observable;

public interface CourseShareContract {
    interface ICourseShareView extends MultiStateView{
        void shareSuccess(ShareInfo shareInfo);
    }

    interface CourseShareModel extends BaseModel{
        Observable<Result<ShareInfo>> share(int subclass_id, int type);
    }

    abstract class CourseSharePresenter extends BasePresenter<ICourseShareView,CourseShareModel>{
        /**
         * The model also takes a type, which this presenter method does not receive, so the
         * implementation has to supply it.
         */
        public abstract void share(int subclass_id);
    }
}
