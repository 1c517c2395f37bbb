/*
 * Lists promoted items of one kind (courses, books or library entries), with divider styling and
 * ARouter detail routes chosen by kind. The kind is mType, held by MultiRefreshFragment and
 * compared here against the TYPE_ constants. The adapter reports share taps, which go on to the
 * hosting PromotionActivity, and loading is left to PromotionCommonPresenter.
 */
package com.baijiayun.youxuezhibo.module_public.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.youxuezhibo.module_public.R;
import com.baijiayun.youxuezhibo.module_public.activity.PromotionActivity;
import com.baijiayun.youxuezhibo.module_public.adapter.PromotionCommonAdapter;
import com.baijiayun.youxuezhibo.module_public.bean.PromotionBean;
import com.baijiayun.youxuezhibo.module_public.mvp.contract.PromotionCommonContract;
import com.baijiayun.youxuezhibo.module_public.mvp.presenter.PromotionCommonPresenter;

import www.baijiayun.module_common.template.multirefresh.MultiRefreshFragment;

public class PromotionCommonFragment extends MultiRefreshFragment<PromotionBean, PromotionCommonContract.APromotionCommonPresenter> implements PromotionCommonContract.IPromotionCommonView {

    /**
     * Kind codes compared with mType; the adapter receives the same value through setType.
     */
    public static final int TYPE_COURSE = 1;
    public static final int TYPE_BOOKS = 3;
    public static final int TYPE_LIBRARY = 4;

    @Override
    protected void initRecyclerViewStyle(RecyclerView recyclerView) {
        recyclerView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
        CommonLineDividerDecoration decoration = new CommonLineDividerDecoration(mActivity, LinearLayoutManager.VERTICAL)
                .setLineColor(getResources().getColor(R.color.common_line_color))
                .setLineWidthPx(DensityUtil.dp2px(1));
        // Course rows get a divider inset 10dp on both sides, and any other kind gets a 120dp left
        // inset with none on the right.
        if (mType == TYPE_COURSE)
            decoration.setLinePaddingDp(10, 0, 10, 0);
        else {
            decoration.setLinePaddingDp(120, 0, 0, 0);
        }
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void onPageItemClick(int position, PromotionBean item) {
        Postcard postcard;
        // TYPE_COURSE shares its branch with default, so an unmatched mType opens the course page;
        // courses pass the id as a String under "course_id", while books and library pass an int
        // under their own keys.
        switch (mType) {
            case TYPE_COURSE:
            default:
                postcard = ARouter.getInstance().build("/course/info")
                        .withString("course_id", String.valueOf(item.getCourse_basis_id()));
                break;
            case TYPE_BOOKS:
                postcard = ARouter.getInstance().build("/books/detail")
                        .withInt("extra_id", item.getCourse_basis_id());
                break;
            case TYPE_LIBRARY:
                postcard = ARouter.getInstance().build("/library/detail")
                        .withInt("extra_library_id", item.getCourse_basis_id());
                break;
        }

        // ARouter's navigation with an Activity and an int starts the route for a result, using
        // mType as the request code.
        postcard.navigation(mActivity, mType);
    }


    @Override
    public CommonRecyclerAdapter getRecyclerAdapter() {
        PromotionCommonAdapter adapter = new PromotionCommonAdapter(mActivity);
        // The cast at share time requires the host to be a PromotionActivity; any other host
        // throws ClassCastException when a share is tapped.
        adapter.setOnShareListener(new PromotionCommonAdapter.OnShareListener() {
            @Override
            public void onShareClick(int shopId, int shopType, int courseType) {
                ((PromotionActivity) mActivity).handleShare(shopId, shopType, courseType);
            }
        });
        adapter.setType(mType);    // 设置公共列表适配器的类型
        return adapter;
    }

    @Override
    protected PromotionCommonContract.APromotionCommonPresenter onCreatePresenter() {
        return new PromotionCommonPresenter(this);
    }

}
