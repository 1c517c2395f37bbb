/*
 * MVP contract for the user's own library list. The presenter's getMyLibrary is expected to call
 * the model's getMyLibrary and pass the result list to the view's dataSuccess, with MultiStateView
 * supplying the loading, empty and error states.
 */
package com.baijiayun.youxuezhibo.module_library.contact;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.youxuezhibo.module_library.bean.MyLibraryBean;

import io.reactivex.Observable;

import java.util.List;

import www.baijiayun.module_common.bean.ListResult;

public interface MyLibraryContact {
    interface IMyLibraryView extends MultiStateView{
        void dataSuccess(List<MyLibraryBean> beans);
    }

    interface IMyLibraryModel extends BaseModel{
        Observable<ListResult<MyLibraryBean>> getMyLibrary();
    }

    abstract class IMyLibraryPresenter extends BasePresenter<IMyLibraryView, IMyLibraryModel>{
        public abstract void getMyLibrary();
    }
}
