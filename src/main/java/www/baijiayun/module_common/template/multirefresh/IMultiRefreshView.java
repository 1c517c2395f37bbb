/*
 * Extends the list view contract with a hook MultiRefreshPresenter calls after an empty first
 * load.
 */
package www.baijiayun.module_common.template.multirefresh;

import www.baijiayun.module_common.template.multirecycler.IMultiRecyclerView;

public interface IMultiRefreshView<T> extends IMultiRecyclerView<T> {

    void showNoMoreToast();
}
