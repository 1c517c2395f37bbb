/*
 * Base fragment that pairs a view-pager list page with a MultiRefreshPresenter, so paging lives in
 * the presenter instead of in subclasses. initData(type) starts a first load that shows the
 * loading view; pull-to-refresh and load-more call the presenter's getList(boolean), which reuses
 * the type stored by that first call. The presenter reports back through dataSuccess, loadFinish
 * and the state methods, which drive a MultipleStatusView wrapping a SmartRefreshLayout and
 * RecyclerView. Subclasses supply only the adapter, the list styling and the item-click handling.
 */
package www.baijiayun.module_common.template.multirefresh;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baijiayun.basic.R;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnRefreshLoadMoreListener;

import java.util.List;

import www.baijiayun.module_common.helper.RefreshUtils;
import www.baijiayun.module_common.template.viewpager.ViewPagerFragment;

public abstract class MultiRefreshFragment<T, P extends MultiRefreshPresenter> extends ViewPagerFragment<P> implements IMultiRefreshView<T> {

    protected MultipleStatusView multipleStatusView;
    protected SmartRefreshLayout mRefreshLayout;
    protected CommonRecyclerAdapter mAdapter;
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        setContentView(R.layout.common_multi_status_layout);
        super.onCreateViewLazy(savedInstanceState);
    }


    @Override
    public void initView() {
        super.initView();
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.setContentViewResId(R.layout.common_refresh_layout);
        mRefreshLayout = multipleStatusView.findViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().defaultRefreSh(mActivity, mRefreshLayout);
        // Both gestures stay disabled until dataSuccess enables them, so after an empty or failed
        // first load only the retry button can reload.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRecyclerView = multipleStatusView.findViewById(R.id.recyclerView);
        // Styling runs before the adapter is attached, the reverse of MultiRecyclerFragment.
        initRecyclerViewStyle(mRecyclerView);
        mAdapter = getRecyclerAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void initData(int type) {
        // Goes through the presenter's getList(int), which records type for later pages and shows
        // the loading view.
        mPresenter.getList(type);
    }


    @Override
    protected void registerListener() {
        super.registerListener();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats a first load for mType, so the loading view appears again.
                initData();
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Restarts at page 1 without the loading view; the type sent is the one the
                // presenter stored, not this fragment's mType.
                mPresenter.getList(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Requests the page after the last non-empty one loaded.
                mPresenter.getList(false);
            }
        });
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<T>() {
            @Override
            public void onItemClick(int position, View view, T itemInfo) {
                onPageItemClick(position, itemInfo);
            }
        });
    }

    protected abstract void onPageItemClick(int position, T itemInfo);

    protected abstract void initRecyclerViewStyle(RecyclerView recyclerView);


    public abstract CommonRecyclerAdapter getRecyclerAdapter();

    public void initData() {
        initData(mType);
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }


    @Override
    public void dataSuccess(List<T> data, boolean isRefresh) {
        multipleStatusView.showContent();
        // isRefresh is true when the presenter reset to page 1 and false for later pages.
        mAdapter.addAll(data, isRefresh);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public void loadFinish(boolean enableLoadMore) {
        RefreshUtils.getInstance().finishLoading(enableLoadMore, mRefreshLayout);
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
}
