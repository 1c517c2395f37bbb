/*
 * Base fragment for a typed list page inside a view pager, where a MultipleStatusView switches
 * between loading, empty, error, no-network and a pull-to-refresh RecyclerView. Subclasses supply
 * the adapter, the list styling and all data calls, and refresh, load-more and retry gestures are
 * forwarded to them with the inherited mType. Results come back through dataSuccess and
 * loadFinish, which fill the adapter and end the refresh animation. registerListener dereferences
 * the views found in initView, so it depends on initView having run first.
 */
package www.baijiayun.module_common.template.multirecycler;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baijiayun.basic.R;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnRefreshLoadMoreListener;

import java.util.List;

import www.baijiayun.module_common.helper.RefreshUtils;
import www.baijiayun.module_common.template.viewpager.ViewPagerFragment;

public abstract class MultiRecyclerFragment<T, P extends BasePresenter> extends ViewPagerFragment<P> implements IMultiRecyclerView<T> {

    protected MultipleStatusView multipleStatusView;
    protected SmartRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected CommonRecyclerAdapter mAdapter;

    @Override
    public abstract void initData(int type);

    protected abstract void onPageRefresh(int type);

    protected abstract void onPageLoadMore(int mType);

    protected abstract void onPageItemClick(int position, T itemInfo);

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        setContentView(R.layout.common_multi_status_layout);
        super.onCreateViewLazy(savedInstanceState);
    }


    @Override
    public void initView() {
        super.initView();
        multipleStatusView = getViewById(R.id.multiplestatusview);
        // Swaps the status view's content to the refresh layout; the refreshLayout and
        // recyclerView lookups below only find their views because of this.
        multipleStatusView.setContentViewResId(R.layout.common_refresh_layout);
        mRefreshLayout = multipleStatusView.findViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().defaultRefreSh(mActivity, mRefreshLayout);
        // Both gestures stay off until dataSuccess turns them on, so an empty or failed first load
        // leaves pulling disabled and only the retry button can reload.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRecyclerView = multipleStatusView.findViewById(R.id.recyclerView);
        // The adapter is attached before initRecyclerViewStyle runs, so the style hook sees a
        // RecyclerView that already has its adapter; MultiRefreshFragment does these in the
        // reverse order.
        mAdapter = getRecyclerAdapter();
        mRecyclerView.setAdapter(mAdapter);
        initRecyclerViewStyle(mRecyclerView);
    }


    @Override
    protected void registerListener() {
        super.registerListener();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry goes through the no-argument initData, so it reloads the same page type
                // held in mType.
                initData();
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                onPageRefresh(mType);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                onPageLoadMore(mType);
            }
        });
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<T>() {
            @Override
            public void onItemClick(int position, View view, T itemInfo) {
                onPageItemClick(position, itemInfo);
            }
        });
    }

    protected abstract void initRecyclerViewStyle(RecyclerView recyclerView);


    public abstract CommonRecyclerAdapter getRecyclerAdapter();

    /**
     * Overload used by the retry button, reusing the page type held in mType.
     */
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
        // isRefresh tells the adapter's addAll whether this batch starts a new list or follows
        // earlier ones.
        mAdapter.addAll(data, isRefresh);
        // Enabling both gestures after any successful batch is what first unlocks pull-to-refresh
        // and load-more.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public void loadFinish(boolean enableLoadMore) {
        // Passes the flag and the layout to RefreshUtils.finishLoading, which decides whether
        // load-more remains available.
        RefreshUtils.getInstance().finishLoading(enableLoadMore, mRefreshLayout);
    }


    /**
     * Each state method below only switches the MultipleStatusView to one screen.
     */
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

}
