/*
 * A multi-type list view contract that adds a callback for when no more pages remain.
 */
package www.baijiayun.module_common.template.list;

import www.baijiayun.module_common.template.multirecycler.IMultiRecyclerView;

/**
 * @description 支持多种布局类型的列表显示接口
 */

public interface IMultiNewRefreshView<T> extends IMultiRecyclerView<T> {

    void showNoMoreToast();

}
