/*
 * Renders a coupon picker list in which at most one row is marked as chosen, or every row is
 * greyed out when coupons can't be used. The enabled flag and the selected index are adapter-wide
 * state that each bind reads, so callers set them and then trigger a redraw. setSelection moves
 * the choice and refreshes both the old and new rows, while setSelectedCoupon only relocates the
 * index by matching coupon_user_id. The row's text colours come from colour state lists, so
 * toggling a view's enabled state is enough to switch its look.
 */
package com.baijiayun.youxuezhibo.module_order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.youxuezhibo.module_order.R;
import com.baijiayun.youxuezhibo.module_order.bean.CouponInfoBean;

import java.util.List;

public class CouponUseSelectListAdapter extends CommonRecyclerAdapter<CouponInfoBean.CouponBean, CouponUseSelectListAdapter.ViewHolder> {
    /**
     * Index of the chosen row, or -1 when nothing is chosen; compared against the bound position
     * on every bind.
     */
    private int mSelectedPosition = -1;
    /**
     * Defaults to false, so rows render in the disabled style until setEnable(true) is called
     * before binding.
     */
    private boolean enable;
    private CouponInfoBean.CouponBean selectedCoupon;

    public CouponUseSelectListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(mInflater.inflate(R.layout.order_item_coupon_select_dialog, null), mContext);
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, CouponInfoBean.CouponBean bean, int position) {
        viewHolder.couponNameTxt.setText(bean.getName());
        viewHolder.couponTypeDescTxt.setText(mContext.getString(R.string.common_coupon_course_type,bean.getClassfiy_name()));
        viewHolder.couponPriceTxt.setText(PriceUtil.getYuanPrice(bean.getAccount()));
        //valid_type  1=>领取后有效期  2=>固定时间段
        if (bean.getValid_type() == CouponInfoBean.CouponBean.VALID_PERIOD) {
            // Fixed-period coupons show their stored start and end dates.
            viewHolder.couponPeriodTxt.setText(mContext.getString(R.string.common_date_period, TimeUtils.getDate(bean.getValid_start()), TimeUtils.getDate(bean.getValid_end())));
        } else {
            // Other coupons show a range ending at expire_at, with the start obtained by passing
            // the negated valid_day as an offset to TimeUtils.getDate.
            viewHolder.couponPeriodTxt.setText(mContext.getString(R.string.common_date_period, TimeUtils.getDate(bean.getExpire_at(),-bean.getValid_day()), TimeUtils.getDate(bean.getExpire_at())));
        }
        // Disabled rows also stop taking clicks, and the colour selectors set in the ViewHolder
        // switch with this state.
        viewHolder.itemView.setEnabled(enable);
        if (enable) {
            // A selected row gets the normal background and an unselected one the pink background;
            // disabled rows keep whatever background they last had.
            viewHolder.itemView.setBackgroundResource(mSelectedPosition == position ? R.drawable.common_coupon_normal :
                    R.drawable.common_coupon_pink);
            viewHolder.couponSelectImg.setImageResource(mSelectedPosition == position ? R.drawable.order_coupon_choose :
                    R.drawable.order_coupon_unchoose);
        }else {
            // Disabled rows always show the chosen icon, whatever the selected index is.
            viewHolder.couponSelectImg.setImageResource(R.drawable.order_coupon_choose);
        }
        viewHolder.couponPriceTxt.setEnabled(enable);
        viewHolder.couponNameTxt.setEnabled(enable);
        viewHolder.couponPriceSymbolTxt.setEnabled(enable);
    }


    /**
     * Passing -1 as position clears the choice and only redraws the previous row; for example
     * moving from row 2 to row 5 redraws rows 5 and 2.
     */
    public void setSelection(int position, int preSelectedPosition) {
        mSelectedPosition = position;
        if (position != -1) {
            notifyItemChanged(position);
        }
        notifyItemChanged(preSelectedPosition);
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Needs a non-null coupon whenever the list has items. If several rows share the id, the last
     * one wins. If none matches, the old index stays. No redraw is triggered here, so rows change
     * only on their next bind.
     */
    public void setSelectedCoupon(CouponInfoBean.CouponBean selectedCoupon) {
        this.selectedCoupon = selectedCoupon;
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i).getCoupon_user_id()==selectedCoupon.getCoupon_user_id()) {
                mSelectedPosition=i;
            }
        }

    }

    @Override
    public void addAll(List<CouponInfoBean.CouponBean> items, boolean clearAll) {
        // Only delegates to the base class; the selected index is not reset when the list is
        // replaced.
        super.addAll(items, clearAll);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView couponPriceSymbolTxt;
        TextView couponNameTxt;
        TextView couponTypeDescTxt;

        TextView couponPeriodTxt;

        TextView couponPriceTxt;
        ImageView couponSelectImg;

        public ViewHolder(View itemView,Context context) {
            super(itemView);
            couponNameTxt = (TextView) itemView.findViewById(R.id.coupon_name_txt);
            couponPriceTxt = (TextView) itemView.findViewById(R.id.tv_coupon_price);
            couponTypeDescTxt = (TextView) itemView.findViewById(R.id.coupon_type_desc_txt);
            couponSelectImg = (ImageView) itemView.findViewById(R.id.iv_coupon_select);
            couponPriceSymbolTxt = (TextView) itemView.findViewById(R.id.coupon_price_symbol_txt);
            couponPeriodTxt = (TextView) itemView.findViewById(R.id.coupon_period_txt);
            // These selectors take part of their colours from the enabled state that
            // onBindViewHolder sets on the same views.
            couponPriceSymbolTxt.setTextColor(context.getResources().getColorStateList(R.color.common_coupon_price_color_selector));
            couponPriceTxt.setTextColor(context.getResources().getColorStateList(R.color.common_coupon_price_color_selector));
            couponNameTxt.setTextColor(context.getResources().getColorStateList(R.color.common_coupon_name_color_selector));
        }
    }
}
