/*
 * Shows the comments of one course or library item in a vertical list. newInstance stores the id
 * and type as arguments, and initView reads them back to start the presenter's first load.
 * Pull-to-refresh stays off the whole time, and load-more starts off. It is turned on once any
 * data arrives, after which the presenter's loadFinish decides whether it stays on. On a refresh
 * with at least one comment, a header row holding tags and score goes at the top.
 */
package www.baijiayun.module_common.comment.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.apdater.CommonBaseAdapter;
import www.baijiayun.module_common.comment.bean.CommentHeadWrapBean;
import www.baijiayun.module_common.comment.bean.CommentsBean;
import www.baijiayun.module_common.comment.contact.CommentContranct;
import www.baijiayun.module_common.comment.presenter.CommentPresenter;
import www.baijiayun.module_common.fragment.BjyMvpFragment;
import www.baijiayun.module_common.helper.RefreshUtils;

public class CommentFragment extends BjyMvpFragment<CommentContranct.ICommentPresenter> implements CommentContranct.ICommentView {
    /**
     * The type constants are passed to newInstance and on to the server request to say what kind
     * of item the id belongs to.
     */
    public final static int TYPE_COURSE = 1;

    public final static int TYPE_LIBRARY = 4;

    private CommonBaseAdapter mAdapter;
    private List<CommentsBean> commentsBeans;
    private SmartRefreshLayout swipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private String mId;

    /**
     * initView reads the "id" and "type" arguments back, so a fragment built without these
     * arguments fails with a null argument bundle.
     */
    public static CommentFragment newInstance(String id, int type) {

        CommentFragment commentFragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("type", type);
        commentFragment.setArguments(bundle);
        return commentFragment;
    }


    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    protected CommentContranct.ICommentPresenter onCreatePresenter() {
        return new CommentPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The content view must be set before initView looks up views. The listener is registered
        // after initView because it needs swipeRefreshLayout to be assigned.
        setContentView(R.layout.common_refresh_layout);
        initView();
        registerListener();
    }

    @Override
    public void initView() {
        super.initView();
        swipeRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().defaultRefreSh(getActivity(), swipeRefreshLayout);
        // Both gestures are off until the first page arrives; dataSuccess turns load-more on, and
        // refresh is never turned back on.
        swipeRefreshLayout.setEnableLoadMore(false);
        swipeRefreshLayout.setEnableRefresh(false);
        mRecyclerView = (RecyclerView) getViewById(R.id.recyclerView);
        mId = getArguments().getString("id");

        mAdapter = new CommonBaseAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new CommonLineDividerDecoration(mActivity, LinearLayoutManager.VERTICAL, true).setLineColor(0xffffffff).setLineWidthDp(1).setLinePaddingDp(10, 0, 10, 0));
        mRecyclerView.setAdapter(mAdapter);
        // The first load is started here, which gives the presenter its id and type before any
        // load-more can reach it.
        mPresenter.getComments(mId, getArguments().getInt("type"));

    }

    @Override
    protected void registerListener() {
        super.registerListener();

        swipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page, which is added to the rows already shown.
                mPresenter.getComments(false);
            }

            // Left empty because refresh is disabled in initView.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });

    }

    /**
     * The state callbacks do nothing; load and failure states show only through the refresh
     * layout.
     */
    @Override
    public void showLoadView() {

    }

    @Override
    public void showNoNetWork() {

    }

    @Override
    public void showNoData() {

    }

    @Override
    public void showErrorData() {

    }


    @Override
    public void dataSuccess(List data, CommentHeadWrapBean headWrapCountBean, boolean isReresh) {
        // A missing list becomes empty, so the adapter always receives a list.
        if (data == null) {
            data = new ArrayList();
        }
        // The header is added only on a refresh and only when there is at least one comment. For
        // example, a first page of 10 comments gives 11 rows with the header at index 0, while an
        // empty first page shows no header.
        if (isReresh) {
            if (data.size() > 0) {
                data.add(0, headWrapCountBean);
            }
        }
        // Load-more is enabled after any result; the following loadFinish call then turns it off
        // if no more pages remain.
        swipeRefreshLayout.setEnableLoadMore(true);
        // The refresh flag is passed on to the adapter together with the rows.
        mAdapter.addAll(data, isReresh);
    }

    @Override
    public void loadFinish(boolean loadMoreEnable) {
        // Ends the loading state and sets whether load-more stays available.
        RefreshUtils.getInstance().finishLoading(loadMoreEnable, swipeRefreshLayout);
    }

}
