/*
 * Shows a list of coupons passed in through fragment arguments and lets the user pick at most one,
 * or none, before confirming. newInstance packs the list, an enable flag and an optional earlier
 * choice into a Bundle. onCreateView reads them back and either builds the list or inserts an
 * empty-state view. The selection is kept as an index in mPreSelected, with -1 meaning none, and
 * is mirrored to the adapter on every change. Tapping the use button reports the chosen coupon and
 * index, or null and -1, to the registered listener.
 */
package com.baijiayun.youxuezhibo.module_order.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.youxuezhibo.module_order.R;
import com.baijiayun.youxuezhibo.module_order.adapter.CouponUseSelectListAdapter;
import com.baijiayun.youxuezhibo.module_order.bean.CouponInfoBean;
import com.baijiayun.youxuezhibo.module_order.bean.CouponInfoBean.CouponBean;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.fragment.BjyBaseFragment;

public class CouponFragment extends BjyBaseFragment {

    /**
     * Read from the arguments in onCreateView; every index stored in mPreSelected points into this
     * list.
     */
    private ArrayList<CouponInfoBean.CouponBean> coupons;
    private RecyclerView mRecyclerView;
    private TextView mUseTxt;
    private CouponUseSelectListAdapter mAdapter;

    /**
     * Index of the chosen row, or -1 for none. It is passed to the adapter together with the
     * previous index so that both rows can be redrawn.
     */
    private int mPreSelected = -1;

    /**
     * Coupon chosen before the fragment opened. It is only read when enable is true and is used
     * once to preselect the matching row.
     */
    private CouponInfoBean.CouponBean selectedCoupon;

    private OnCouponSelectListener mListener;
    private LinearLayout mContainerLayout;

    public CouponFragment() {
    }

    public static CouponFragment newInstance(List<CouponBean> coupons, boolean enable) {
        return newInstance(coupons, enable, null);
    }

    public static CouponFragment newInstance(List<CouponBean> coupons, boolean enable, CouponBean selectedCoupon) {
        CouponFragment fragment = new CouponFragment();
        Bundle bundle = new Bundle();
        // The cast requires the caller to pass an ArrayList; any other List implementation fails
        // here with ClassCastException.
        bundle.putParcelableArrayList("coupons", (ArrayList<? extends Parcelable>) coupons);
        bundle.putBoolean("enable", enable);
        bundle.putParcelable("selectedCoupon", selectedCoupon);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.order_fragment_coupon);
        mContainerLayout = (LinearLayout) getViewById(R.id.container_layout);

        coupons = getArguments().getParcelableArrayList("coupons");
        boolean enable = getArguments().getBoolean("enable");
        // A disabled list never restores an earlier choice, so selectedCoupon stays null and no
        // row is preselected.
        if (enable) {
            selectedCoupon = getArguments().getParcelable("selectedCoupon");
        }


        // A missing list and an empty list both take the empty-state path, so initComponent never
        // sees null coupons.
        boolean isEmpty = coupons == null || coupons.size() == 0;

        if (!isEmpty) {
            initComponent(enable);
        } else {
            View emptyView = View.inflate(mActivity, R.layout.order_coupon_empty_view, null);
            // When disabled, the default empty text is replaced with a different message.
            if (!enable) {
                TextView descTxt = (TextView) emptyView.findViewById(R.id.desc_txt);
                descTxt.setText(R.string.order_no_not_usable_coupon);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Index 0 places the empty view above any children the container already holds.
            mContainerLayout.addView(emptyView, 0, layoutParams);
        }
    }

    private void initComponent(boolean enable) {
        mUseTxt = (TextView) getViewById(R.id.use_txt);
        // The confirm button is shown only when coupons can be chosen.
        mUseTxt.setVisibility(enable ? View.VISIBLE : View.GONE);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        initRecyclerViewStyle(mRecyclerView);
        initRecyclerViewData(enable);
    }

    protected void initRecyclerViewStyle(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        CommonLineDividerDecoration decoration = new CommonLineDividerDecoration(mActivity, LinearLayoutManager.VERTICAL);
        decoration.setLineWidthDp(10);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setPadding(DensityUtil.dp2px(10), DensityUtil.dp2px(10), DensityUtil.dp2px(10), DensityUtil.dp2px(10));
    }

    private void initRecyclerViewData(boolean enable) {
        mAdapter = new CouponUseSelectListAdapter(mActivity);
        mAdapter.setEnable(enable);
        mAdapter.addAll(coupons);
        mRecyclerView.setAdapter(mAdapter);

        if (selectedCoupon != null) {
            // Matches on coupon_user_id values rather than references. Only the first match is
            // selected, and because mPreSelected is still -1 here, that row becomes selected.
            for (int i = 0; i < coupons.size(); i++) {
                if (coupons.get(i).getCoupon_user_id() == selectedCoupon.getCoupon_user_id()) {
                    selectPosition(i);
                    break;
                }
            }
        }

        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<CouponBean>() {
            @Override
            public void onItemClick(int position, View itemView, CouponBean data) {
                selectPosition(position);
            }
        });

        mUseTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Sending null with -1 lets the listener tell that the user confirmed without
                    // a coupon.
                    if (mPreSelected != -1) {
                        mListener.onCouponSelect(coupons.get(mPreSelected), mPreSelected);
                    } else {
                        mListener.onCouponSelect(null, mPreSelected);//不选择优惠券
                    }
                }
            }
        });
    }


    /**
     * Toggles the selection. With nothing selected, tapping row 2 selects 2; tapping 2 again
     * clears it to -1; tapping 4 while 2 is selected moves the selection to 4. The old index goes
     * to the adapter so it can refresh both rows.
     */
    private void selectPosition(int position) {
        int oldPre = mPreSelected;
        int preSelected = mPreSelected;
        if (preSelected == -1) {
            mPreSelected = position;
        } else if (position == preSelected) {
            mPreSelected = -1;
        } else {
            mPreSelected = position;
        }
        mAdapter.setSelection(mPreSelected, oldPre);
    }

    /**
     * With no listener set, taps on the use button do nothing.
     */
    public void setOnCouponSelectListener(OnCouponSelectListener listener) {
        this.mListener = listener;
    }

    public interface OnCouponSelectListener {
        void onCouponSelect(CouponBean couponBean, int selectPosition);
    }
}
