/*
 * Shows a fixed score sheet: a WorkScoreHeadBean header with the total score, then the
 * WorkScoreBean rows handed to newInstace. The rows come straight from the fragment arguments and
 * are added to the adapter in initData. The presenter does not supply them: its getListObservable
 * returns null, and its conversion only unwraps WorkScoreRes.getData. initData also styles the
 * refresh layout before filling it. Items do nothing when tapped.
 */
package com.nj.baijiayun.module_clazz.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeRvAdapter;
import com.baijiayun.basic.adapter.recycleview2.SpaceItemDecoration;
import com.baijiayun.basic.utils.DensityUtil;
import com.nj.baijiayun.module_clazz.adapter.ClazzCommonAdapter;
import com.nj.baijiayun.module_clazz.bean.WorkScoreBean;
import com.nj.baijiayun.module_clazz.bean.WorkScoreHeadBean;
import com.nj.baijiayun.module_clazz.bean.res.WorkScoreRes;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.List;

import www.baijiayun.module_common.template.list.AbstractListAdapterFragment;
import www.baijiayun.module_common.template.list.AbstractListPresenter;

public class WorkScoreListFragment extends AbstractListAdapterFragment<AbstractListPresenter> {

    public static WorkScoreListFragment newInstace(List<WorkScoreBean> workScoreBeans, int score) {
        WorkScoreListFragment workScoreListFragment = new WorkScoreListFragment();
        Bundle bundle = new Bundle();
        // The cast needs a serializable List implementation such as ArrayList; any other list
        // throws ClassCastException here.
        bundle.putSerializable("datas", (Serializable) workScoreBeans);
        bundle.putInt("score", score);
        workScoreListFragment.setArguments(bundle);
        return workScoreListFragment;
    }

    @Override
    protected void initRecyclerViewStyle(RecyclerView recyclerView) {
    }

    /**
     * Score rows and the header do nothing when tapped.
     */
    @Override
    protected void onPageItemClick(int position, Object model) {

    }

    @Override
    public BaseMultTypeRvAdapter createRecyclerAdapter() {
        return new ClazzCommonAdapter(getContext());
    }

    @Override
    public void initData(int pageType) {
        // White background; the 7 dp top margin is added only when the parent lays out with
        // LinearLayout.LayoutParams.
        mRefreshLayout.setBackgroundColor(Color.WHITE);
        ViewGroup.LayoutParams params = mRefreshLayout.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams){
            ((LinearLayout.LayoutParams) params).topMargin = DensityUtil.dp2px(7.0f);
            mRefreshLayout.setLayoutParams(params);
        }
        // With no arguments, the styled layout stays empty.
        if (getArguments() == null) {
            return;
        }
        // The first item is counted as a head item in the 28-unit spacing, matching the single
        // header added below.
        mRefreshLayout.getRecyclerView().addItemDecoration(SpaceItemDecoration.create().setHeadItemCount(1).setSpace(28));

        WorkScoreHeadBean workScoreHeadBean = new WorkScoreHeadBean();
        int score = getArguments().getInt("score");
        workScoreHeadBean.setScore(score);
        // The header goes in first, so it sits at adapter position 0, ahead of every score row.
        getAdapter().addItem(workScoreHeadBean);

        // The unchecked cast relies on newInstace having stored a List of WorkScoreBean under
        // "datas".
        List<WorkScoreBean> datas = (List<WorkScoreBean>) getArguments().getSerializable("datas");
        getAdapter().addAll(datas);
    }

    @Override
    protected AbstractListPresenter onCreatePresenter() {
        // Anonymous presenter that only satisfies the template's type, since the list is filled
        // directly from arguments.
        return new AbstractListPresenter<WorkScoreRes>(this) {
            @Override
            public List resultCovertToList(WorkScoreRes result) {
                return result.getData();
            }

            @Override
            public Observable<WorkScoreRes> getListObservable(int page) {
                return null;
            }
        };
    }
}
