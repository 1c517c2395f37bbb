/*
 * Specializes AbstractListPresenter with Object results; both resultCovertToList and
 * getListObservable return null for any input.
 */
package www.baijiayun.module_common.template.list;

import io.reactivex.Observable;

import java.util.List;

public class DemoListPresenter extends AbstractListPresenter<Object> {

    public DemoListPresenter(IMultiNewRefreshView iview) {
        super(iview);
    }

    @Override
    public List resultCovertToList(Object o) {
        return null;
    }

    @Override
    public Observable<Object> getListObservable(int page) {
        return null;
    }


}
