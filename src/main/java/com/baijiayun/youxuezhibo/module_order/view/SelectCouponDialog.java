/*
 * Shows a bottom-sheet DialogFragment with two CouponFragment pages in a ViewPager: usable
 * coupons, which receive the current selection and can report a choice, and unusable coupons,
 * which are display only. setCouponInfoBean must be called before the view is created, since
 * onViewCreated reads both lists from it; setSelectedCoupon must also come first for the selection
 * to reach the usable page. Picking a usable coupon dismisses the dialog and then forwards that
 * coupon to OnCouponSelectDialogListener. The close icon only dismisses.
 */
package com.baijiayun.youxuezhibo.module_order.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.ViewPageAdapter;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.ViewPagerIndicator;
import com.baijiayun.youxuezhibo.module_order.R;
import com.baijiayun.youxuezhibo.module_order.bean.CouponInfoBean;
import com.baijiayun.youxuezhibo.module_order.fragment.CouponFragment;

import java.util.ArrayList;

public class SelectCouponDialog extends DialogFragment {
    private OnCouponSelectDialogListener mOnCouponSelectDialogListener;

    public SelectCouponDialog setCouponInfoBean(CouponInfoBean bean) {
        this.mCouponInfoBean = bean;
        return this;
    }

    public interface OnCouponSelectDialogListener {
        void onCouponItemSelected(CouponInfoBean.CouponBean coupon);
    }

    private CouponInfoBean mCouponInfoBean;
    private ImageView mCloseIv;
    /**
     * Passed into the usable-coupon page when the view is built; setting it afterwards does not
     * update the page already created.
     */
    private CouponInfoBean.CouponBean selectedCoupon;//已选择的优惠券

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_dialog_coupon_select, container);
        // Anchors the window to the bottom and stretches it across the width, giving the
        // sheet-style placement.
        getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        return view;
    }

    @Override
    public void onResume() {
        // Window size is reapplied on each resume: a height of 500dp converted to pixels, full
        // width and no horizontal margin.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.height = DensityUtil.dp2px(500f);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0f;        // 水平间距
        getDialog().getWindow().setAttributes(lp);
        super.onResume();
    }

    @Override
    public int getTheme() {
        return R.style.CommonBottomDialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCloseIv = view.findViewById(R.id.iv_close);
        ViewPager mViewPager = view.findViewById(R.id.viewpager);
        ViewPagerIndicator mViewPagerIndicator = view.findViewById(R.id.view_pager_indicator);

        ArrayList<Fragment> fragments = new ArrayList<>();
        // Only this page gets the selected coupon, the true flag and, below, a selection listener;
        // the unusable page is created with false and no listener.
        CouponFragment couponFragment = CouponFragment.newInstance(mCouponInfoBean.getIs_can__use(), true, selectedCoupon);
        fragments.add(couponFragment);
        fragments.add(CouponFragment.newInstance(mCouponInfoBean.getIs_notcan_use(), false));

        ViewPageAdapter pageAdapter = new ViewPageAdapter(getChildFragmentManager(), fragments);

        mViewPager.setAdapter(pageAdapter);
        // After binding, the indicator must have at least two TextView children, the first two of
        // which become the tab titles with their list sizes. For example, 3 usable coupons are
        // formatted into order_usable_coupon.
        mViewPagerIndicator.setViewPager(mViewPager, 0);
        ((TextView) mViewPagerIndicator.getChildAt(0))
                .setText(getString(R.string.order_usable_coupon, mCouponInfoBean.getIs_can__use().size()));
        ((TextView) mViewPagerIndicator.getChildAt(1))
                .setText(getString(R.string.order_unusable_coupon, mCouponInfoBean.getIs_notcan_use().size()));
        // The dialog is dismissed before the listener is told. The page's previous-selection index
        // is not used here.
        couponFragment.setOnCouponSelectListener(new CouponFragment.OnCouponSelectListener() {
            @Override
            public void onCouponSelect(CouponInfoBean.CouponBean coupon, int mPreSelected) {
                dismiss();
                if (mOnCouponSelectDialogListener != null) {
                    mOnCouponSelectDialogListener.onCouponItemSelected(coupon);
                }
            }
        });
        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public SelectCouponDialog setOnCouponSelectDialogListener(OnCouponSelectDialogListener onCouponSelectDialogListener) {
        mOnCouponSelectDialogListener = onCouponSelectDialogListener;
        return this;
    }

    public SelectCouponDialog setSelectedCoupon(CouponInfoBean.CouponBean selectedCoupon) {
        this.selectedCoupon = selectedCoupon;
        return this;
    }
}
