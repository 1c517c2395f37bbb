/*
 * Contract for the view-pager template. The model supplies an Observable of a list wrapper L, the
 * presenter runs it through HttpManager, and the unwrapped category list or a state change is
 * pushed to the view.
 */
package www.baijiayun.module_common.template.viewpager;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import www.baijiayun.module_common.http.BJYNetObserver;
import www.baijiayun.module_common.template.multirefresh.RefreshList;

/**
 * viewpager模版定义，用于展示viewpager + 多列表的页面
 */
public interface ViewPagerContact {

    abstract class ViewPagerPresenter<C, L extends RefreshList<C>>
            extends BasePresenter<IViewPagerView<C>, IViewPagerModel<C, L>> {

        public ViewPagerPresenter(IViewPagerView<C> iViewPagerView) {
            mView = iViewPagerView;
            // The model is requested from inside the constructor. Subclass instance fields are not
            // yet initialised at that point, so getViewPagerModel must not depend on them.
            mModel = getViewPagerModel();
        }

        public abstract IViewPagerModel<C, L> getViewPagerModel();

        public void getClassify() {
            // The loading state is raised from onPreRequest. Success and failure each end in
            // exactly one view call.
            HttpManager.getInstance().commonRequest(mModel.getClassify(), new BJYNetObserver<L>() {

                @Override
                public void onPreRequest() {
                    mView.showLoadView();
                }

                @Override
                public void onSubscribe(Disposable d) {
                    // The subscription is handed to addSubscribe on the presenter.
                    addSubscribe(d);
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSuccess(L list) {
                    List<C> classifyList = list.getList();
                    // A null or empty category list is reported as no data instead of producing an
                    // empty pager.
                    if (classifyList == null || classifyList.size() == 0) {
                        mView.showNoData();
                    } else {
                        mView.dataSuccess(classifyList);
                    }
                }

                @Override
                public void onFail(ApiException e) {
                    // Every failure maps to the generic error state, including those that might be
                    // network-related.
                    mView.showErrorData();
                }
            });
        }

    }

    interface IViewPagerModel<C, L extends RefreshList<C>>
            extends BaseModel {

        Observable<L> getClassify();

    }

    interface IViewPagerView<C>
        extends MultiStateView {

        void dataSuccess(List<C> list);

    }

}
