/*
 * Binds CouponBean items into coupon rows of a recycler list. The coupon's states value drives
 * each row's look through the enabled flag. The ViewHolder installs color state lists once, and
 * binding only toggles enabled, so the colors follow the flag. Binding also fills in the name,
 * first category, price in yuan, and a validity period chosen by valid_type.
 */
package com.baijiayun.youxuezhibo.module_user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.youxuezhibo.module_user.R;
import com.baijiayun.youxuezhibo.module_user.bean.CouponBean;

public class CouponAdapter extends CommonRecyclerAdapter<CouponBean, CouponAdapter.ViewHolder> {

    public CouponAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout_ attributes on the item layout's root are
        // ignored.
        return new ViewHolder(mInflater.inflate(R.layout.user_item_list_coupon, null), mContext);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, CouponBean item, int position) {
        int states = item.getStates();
        // Only states 0 is usable; every other value greys out the row through the selectors set
        // in the ViewHolder.
        boolean enabled = states == 0;

        holder.itemView.setEnabled(enabled);
        holder.couponPriceTxt.setEnabled(enabled);
        holder.couponPriceSymbolTxt.setEnabled(enabled);
        holder.couponNameTxt.setEnabled(enabled);

        // The decoration image appears for every non-zero state, and its enabled flag tells state
        // 1 apart from the rest. For example, states 1 gives a visible enabled image, while states
        // 2 gives a visible disabled one.
        holder.couponDecorImg.setVisibility(!enabled ? View.VISIBLE : View.GONE);
        holder.couponDecorImg.setEnabled(states == 1);

        holder.couponNameTxt.setText(item.getName());
        // Uses the first category name, or an empty name when the list is empty.
        holder.couponTypeDescTxt.setText(mContext.getString(R.string.common_coupon_course_type, item.getClassfiy_name().isEmpty() ? "" : item.getClassfiy_name().get(0)));
        holder.couponPriceTxt.setText(PriceUtil.getYuanPrice(item.getAccount()));
        holder.couponActionTxt.setText(R.string.common_coupon_to_use);

        // A valid_type of 2 shows the stored start and end dates. Any other type shows a range
        // ending at expire_at, whose start TimeUtils.getDate derives from expire_at and the
        // negated valid_day.
        if (item.getValid_type() == 2) {
            holder.couponPeriodTxt.setText(mContext.getString(R.string.common_date_period, TimeUtils.getDate(item.getValid_start()), TimeUtils.getDate(item.getValid_end())));
        } else {
            holder.couponPeriodTxt.setText(mContext.getString(R.string.common_date_period, TimeUtils.getDate(item.getExpire_at(), -item.getValid_day()), TimeUtils.getDate(item.getExpire_at())));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView couponPriceTxt;
        TextView couponPriceSymbolTxt;
        TextView couponActionTxt;
        TextView couponNameTxt;
        TextView couponTypeDescTxt;
        TextView couponPeriodTxt;
        ImageView couponDecorImg;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            couponPriceTxt = (TextView) itemView.findViewById(R.id.coupon_price_txt);
            // Color state lists are set once per holder, so rebinding never sets a color; it only
            // changes the enabled flag that picks one.
            couponPriceTxt.setTextColor(context.getResources().getColorStateList(R.color.common_coupon_price_color_selector));
            couponPriceSymbolTxt = (TextView) itemView.findViewById(R.id.coupon_price_symbol_txt);
            couponPriceSymbolTxt.setTextColor(context.getResources().getColorStateList(R.color.common_coupon_price_color_selector));
            couponActionTxt = (TextView) itemView.findViewById(R.id.coupon_action_txt);
            couponNameTxt = (TextView) itemView.findViewById(R.id.coupon_name_txt);
            couponNameTxt.setTextColor(context.getResources().getColorStateList(R.color.common_coupon_name_color_selector));
            couponTypeDescTxt = (TextView) itemView.findViewById(R.id.coupon_type_desc_txt);
            couponTypeDescTxt.setTextColor(context.getResources().getColorStateList(R.color.common_coupon_content_color_selector));
            couponPeriodTxt = (TextView) itemView.findViewById(R.id.coupon_period_txt);
            couponPeriodTxt.setTextColor(context.getResources().getColorStateList(R.color.common_coupon_content_color_selector));
            couponDecorImg = (ImageView) itemView.findViewById(R.id.coupon_decor_img);
        }
    }
}
