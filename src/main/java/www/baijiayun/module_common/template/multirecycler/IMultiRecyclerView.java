/*
 * View contract for a paged list with status screens: deliver each batch of items, then end the
 * refresh or load-more.
 */
package www.baijiayun.module_common.template.multirecycler;

import com.baijiayun.basic.mvp.MultiStateView;

import java.util.List;

public interface IMultiRecyclerView <T> extends MultiStateView {

    void dataSuccess(List<T> data, boolean isRefresh);


    void loadFinish(boolean enableLoadMore);
}
