/*
 * Shows recharge options as a single-select list in which the row at currentPosition gets the
 * selected background. The constructor replaces the base click listener, so a tap on a different
 * row stores the new position, passes the item to onItemClickListener and redraws only the old and
 * new rows. onBindViewHolder reads the icon and unit name from the config given to
 * setBalanceConfig, so that config must be set before rows are bound.
 */
package com.baijiayun.youxuezhibo.module_balance.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.youxuezhibo.module_balance.R;
import com.baijiayun.youxuezhibo.module_balance.bean.ChargeInfoBean;

import www.baijiayun.module_common.bean.BalanceConfigBean;

public class BalanceRechargeAdapter extends CommonRecyclerAdapter<ChargeInfoBean, BalanceRechargeAdapter.ViewHolder> {
    public BalanceRechargeAdapter(Context context) {
        super(context);
        // Single selection: only notify and refresh when the selected item changes
        onClickListener = new OnClickListener() {
            @Override
            public void onClick(int position, View holder) {
                // The old position is kept so both the old and the new row can be redrawn. Tapping
                // the row that is already selected does nothing, and the listener is not called.
                int tmpPosition = currentPosition;
                currentPosition = position;
                if (tmpPosition != currentPosition) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, holder, mItems.get(position));
                    }
                    BalanceRechargeAdapter.this.notifyItemChanged(tmpPosition);
                    BalanceRechargeAdapter.this.notifyItemChanged(currentPosition);
                }
            }
        };
    }

    /**
     * Starts at 0, so the first option is drawn as selected before any tap.
     */
    private int currentPosition = 0;
    /**
     * onBindViewHolder reads this without a null check, so it must be set through setBalanceConfig
     * before the first bind.
     */
    private BalanceConfigBean config;

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.balance_recycler_item_balance_recharge, null));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, ChargeInfoBean item, int position) {
        GlideManager.getInstance().setCommonPhoto(holder.balanceIconIv, mContext, config.getBalance_img());
        holder.moneyAmountTv.setText(PriceUtil.getCommonPrice(item.getPrice()));

        // The balance amount in yuan is followed by the configured unit name, and a null name adds
        // nothing.
        String countTv = PriceUtil.getYuanPrice(item.getBalance_price())
                + (config.getBalance_name() == null ? "" : config.getBalance_name());

        holder.balanceCountTv.setText(countTv);

        // Both branches set a background because a recycled holder would otherwise keep the
        // previous row's selection state.
        if (position == currentPosition) {
            holder.itemView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.balance_charge_selected));
        } else {
            holder.itemView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.balance_charge_normal));
        }
    }

    public void setBalanceConfig(BalanceConfigBean config) {
        this.config = config;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView balanceCountTv;
        TextView moneyAmountTv;
        ImageView balanceIconIv;

        public ViewHolder(View itemView) {
            super(itemView);
            moneyAmountTv = itemView.findViewById(R.id.tv_money_amount);
            balanceCountTv = itemView.findViewById(R.id.tv_balance_count);
            balanceIconIv = itemView.findViewById(R.id.iv_balance_icon);
        }
    }
}
