/*
 * Shows one category of favorites as a paged vertical list inside a multi-state container. The
 * category comes from the fragment arguments; initData hands it to the presenter, which loads page
 * 1 and calls back dataSuccess, loadFinish or a state method. Pull-to-refresh and load-more stay
 * off until the first page succeeds. Tapping an item routes by that item's own type, with the
 * fragment's type as request code. A RESULT_OK for that code reloads the list from page 1, and so
 * does an RxBus message of type 1002.
 */
package com.baijiayun.youxuezhibo.module_favorites.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.youxuezhibo.module_favorites.R;
import com.baijiayun.youxuezhibo.module_favorites.adapter.FavoritesCommonAdapter;
import com.baijiayun.youxuezhibo.module_favorites.bean.CourseInfoBean;
import com.baijiayun.youxuezhibo.module_favorites.contact.FavoritesCommonContact;
import com.baijiayun.youxuezhibo.module_favorites.presenter.FavoritesCommonPresenter;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnRefreshLoadMoreListener;

import io.reactivex.functions.Consumer;

import java.util.List;

import www.baijiayun.module_common.fragment.BjyMvpFragment;
import www.baijiayun.module_common.helper.RefreshUtils;
import www.baijiayun.module_common.taskBean.RxMessageBean;

public class FavoritesCommonFragment extends BjyMvpFragment<FavoritesCommonContact.IFavoritesCommonPresenter> implements FavoritesCommonContact.IFavoritesCommonView {

    /**
     * Category values: sent as the request's type parameter, compared with each item's getType()
     * to choose a route, and reused as request codes for detail screens.
     */
    public static final int FAVORITE_TYPE_LIBRARY = 2;
    public static final int FAVORITE_TYPE_BOOKS = 3;
    public static final int FAVORITE_TYPE_COURSE = 6;

    private MultipleStatusView multipleStatusView;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private FavoritesCommonAdapter mAdapter;
    private CommonLineDividerDecoration decoration;

    /**
     * Category of this fragment, set in initData and also the request code checked in
     * onActivityResult.
     */
    private int mType;
    /**
     * Stores the category under the "type" argument; initData reads getArguments() directly, so
     * the fragment must be created here.
     */
    public static Fragment newInstance(int mType) {
        FavoritesCommonFragment fragment = new FavoritesCommonFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", mType);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.common_multi_status_layout);
        // initView must come first because initData uses decoration and mRecyclerView;
        // registerListener must follow initData because it sets the click listener on the mAdapter
        // created there.
        initView();
        initData();
        registerListener();
    }

    private void initData() {
        mType = getArguments().getInt("type");
        mPresenter.getFavoritesList(mType);
        mAdapter = new FavoritesCommonAdapter(mActivity);
        mAdapter.setType(mType);
        mRecyclerView.setAdapter(mAdapter);
        // Course lists keep the decoration's default line padding; every other type gets
        // setLinePaddingDp(120,0,0,0).
        if (mType != FAVORITE_TYPE_COURSE){
            decoration.setLinePaddingDp(120,0,0,0);
        }
    }

    @Override
    public void initView() {
        super.initView();
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        multipleStatusView.setContentViewResId(R.layout.common_refresh_layout);
        mRefreshLayout = multipleStatusView.findViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().defaultRefreSh(mActivity, mRefreshLayout);
        // Both gestures stay off until dataSuccess enables them, so an empty or failed first load
        // offers neither refresh nor load-more.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRecyclerView = multipleStatusView.findViewById(R.id.recyclerView);
        // 10 dp in pixels serves as both the divider line width and the list padding on every
        // side; setClipToPadding(false) lets items scroll through that padding.
        int padding = DensityUtil.dp2px(10);
        decoration = new CommonLineDividerDecoration(mActivity, LinearLayoutManager.VERTICAL).setLineWidthPx(padding);
        mRecyclerView.setPadding(padding, padding, padding, padding);
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void registerListener() {
        // Neither gesture shows the full-screen loading view; onRefresh restarts at page 1,
        // onLoadMore requests the page after the last one loaded.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getFavoritesList(false,false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getFavoritesList(false,true);
            }
        });
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<CourseInfoBean>() {
            @Override
            public void onItemClick(int position, View view, CourseInfoBean bean) {
                Postcard postcard = null;
                // The tapped item's own type picks the route, not mType; any type other than 2 or
                // 3, course type 6 included, opens "/course/info" with the id as a String, while
                // the other two pass it as an int.
                switch (bean.getType()){
                    case FAVORITE_TYPE_LIBRARY://图书馆
                        postcard = ARouter.getInstance().build("/library/detail")
                                .withInt("extra_library_id",bean.getCourse_basis_id());

                        break;
                    case FAVORITE_TYPE_BOOKS://剧本
                        postcard = ARouter.getInstance().build("/books/detail")
                                .withInt("extra_id",bean.getCourse_basis_id());
                        break;
                    default:
                        postcard = ARouter.getInstance().build("/course/info")
                                .withString("course_id", String.valueOf(bean.getCourse_basis_id()));
                        break;
                }
                // mType is the request code, so onActivityResult can tell which tab opened the
                // detail screen.
                postcard.navigation(mActivity,mType);
            }
        });
        // Subscribes this fragment to RxMessageBean events; every message type except 1002 is
        // ignored.
        RxBus.getInstanceBus().registerRxBus(this, RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean rxMessageBean) throws Exception {
                // Message type 1002 reloads the list from page 1 into the existing adapter.
                if (rxMessageBean.getMessageType() == 1002){
                    mPresenter.getFavoritesList(mType);
                }
            }
        });
    }

    @Override
    protected FavoritesCommonContact.IFavoritesCommonPresenter onCreatePresenter() {
        // Each fragment builds its own presenter, so the page counter and category are kept per
        // tab.
        return new FavoritesCommonPresenter(this);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    /**
     * Each state method swaps the multi-state container to its view, hiding the list until
     * dataSuccess calls showContent again.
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

    @Override
    public void dataSuccess(List<CourseInfoBean> courseInfoBeans, boolean isRefresh) {
        multipleStatusView.showContent();
        // isRefresh is passed on so addAll can tell a refresh from a load-more; the gestures are
        // switched on here after the first successful page.
        mAdapter.addAll(courseInfoBeans,isRefresh);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public void loadFinish(boolean loadAble) {
        // loadAble comes from the presenter and is true only when the page returned was full; it
        // goes to RefreshUtils.finishLoading with the refresh layout.
        RefreshUtils.getInstance().finishLoading(loadAble, mRefreshLayout);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with this tab's own code reloads; for example, a detail screen opened
        // from the library tab returns code 2, which the course tab (6) ignores.
        if (resultCode == Activity.RESULT_OK && requestCode == mType){
            mPresenter.getFavoritesList(mType);
        }
    }
}
