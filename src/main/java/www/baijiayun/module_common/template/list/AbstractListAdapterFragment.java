/*
 * A list-page fragment that builds a multi-status container wrapping a refresh view and recycler
 * adapter, then drives loading through the presenter's getList calls. The presenter reports back
 * through the view callbacks here: dataSuccess fills the adapter, the show methods switch the
 * status view, and loadFinish ends the refresh animation. Subclasses supply the adapter, the
 * RecyclerView styling and the item click handling.
 */
package www.baijiayun.module_common.template.list;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeRvAdapter;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.baijiayun.basic.adapter.recycleview2.BaseViewHolder;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.nj.baijiayun.refresh.smartrv.INxOnRefreshListener;
import com.nj.baijiayun.refresh.smartrv.INxRefreshLayout;
import com.nj.baijiayun.refresh.smartrv.NxRefreshView;

import java.util.List;

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.helper.RefreshUtils;
import www.baijiayun.module_common.template.viewpager.ViewPagerFragment;

public abstract class AbstractListAdapterFragment<P extends AbstractListPresenter> extends ViewPagerFragment<P> implements IMultiNewRefreshView {
    protected MultipleStatusView multipleStatusView;
    protected NxRefreshView mRefreshLayout;
    protected BaseMultTypeRvAdapter mAdapter;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // The status view that initView looks up by id comes from this layout.
        setContentView(R.layout.basic_multi_status_layout);
        super.onCreateViewLazy(savedInstanceState);
    }

    public abstract BaseMultTypeRvAdapter createRecyclerAdapter();

    protected abstract void initRecyclerViewStyle(RecyclerView mRvList);

    protected abstract void onPageItemClick(int position, Object item);

    @Override
    public void initView() {
        super.initView();
        multipleStatusView = getViewById(com.baijiayun.basic.R.id.multiplestatusview);
        // The refresh layout is inflated as the status view's content, so it can be found only
        // after this call.
        multipleStatusView.setContentViewResId(com.baijiayun.basic.R.layout.basic_nxrefresh_layout);
        mRefreshLayout = multipleStatusView.findViewById(com.baijiayun.basic.R.id.refreshLayout);
        // Pull-to-refresh and load-more stay off until the first dataSuccess turns them on. This
        // way an empty or failed first load shows no refresh gestures.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);

        // The RecyclerView is styled before the adapter is created and attached.
        initRecyclerViewStyle(mRefreshLayout.getRecyclerView());

        mAdapter = createRecyclerAdapter();
        mRefreshLayout.setAdapter(mAdapter);

    }

    @Override
    public void initData(int type) {
        // The type argument is ignored; every call runs the same initial load.
        loadListData();
    }

    /**
     * Same as a pull-to-refresh: calls getList(true).
     */
    public void refreshPage() {
        mPresenter.getList(true);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the initial load, not the refresh variant.
                loadListData();
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new INxOnRefreshListener() {
            @Override
            public void onRefresh(INxRefreshLayout refreshLayout) {
                mPresenter.getList(true);
            }

            @Override
            public void onLoadMore(INxRefreshLayout refreshLayout) {
                // Load-more passes false, and dataSuccess then gets refresh=false for the adapter.
                mPresenter.getList(false);
            }
        });

        //TODO 需要解绑吗？
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder holder, int position, View itemView, Object itemData) {
                // Forwards only the position and item data; the holder and view are dropped.
                onPageItemClick(position, itemData);
            }
        });

    }

    public void loadListData() {
        mPresenter.getList();
    }

    public BaseMultTypeRvAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public void dataSuccess(List data, boolean refresh) {
        // Shows content first, then passes the refresh flag to the adapter with the data, then
        // enables both gestures for later loads.
        multipleStatusView.showContent();
        mAdapter.addAll(data, refresh);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public void loadFinish(boolean loadMoreEnable) {
        // Whether load-more stays available depends on loadMoreEnable as given by the presenter.
        RefreshUtils.getInstance().finishLoading(loadMoreEnable, mRefreshLayout);
    }

    @Override
    public void showLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void showNoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void showErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void showNoMoreToast() {

    }

    public NxRefreshView getRefreshLayout() {
        return mRefreshLayout;
    }
}
