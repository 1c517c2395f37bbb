/*
 * Binds account change records to rows of a RecyclerView list. The base adapter creates each row
 * through onCreateDefaultViewHolder and then passes each item to onBindViewHolder. That method
 * fills the four text views that ViewHolder looks up once when it is created: time, remark,
 * remaining balance and a signed change amount.
 */
package com.baijiayun.youxuezhibo.module_balance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.youxuezhibo.module_balance.R;
import com.baijiayun.youxuezhibo.module_balance.bean.ChangeItemBean;

public class AccountDetailAdapter extends CommonRecyclerAdapter<ChangeItemBean, AccountDetailAdapter
        .ViewHolder> {

    public AccountDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.balance_recycler_item_balance_detail, null));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, ChangeItemBean item, int position) {
        holder.timeTv.setText(TimeUtils.getDateToString(item.getCreate_at(), "yyyy-MM-dd HH:mm:ss"));
        holder.actionTv.setText(item.getRemark());
        holder.accountRemainTv.setText(mContext.getString(R.string.balance_account_pre, PriceUtil.getCommonPrice(item
                .getRemaining_sum())));
        // Only change_type 2 gets a minus sign, and every other value gets a plus. So type 2 with
        // a formatted change price P shows as "- P", while types 1, 0 or anything else show as "+
        // P".
        holder.accountTv.setText(((item.getChange_type() == 2) ? "-" : "+") + " " + PriceUtil.getCommonPrice(item
                .getChange_price()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView timeTv;
        TextView accountRemainTv;
        TextView accountTv;
        TextView actionTv;

        /**
         * The views are found once per holder, so rebinding a recycled row does not search the
         * layout again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            timeTv = itemView.findViewById(R.id.tv_time);
            accountRemainTv = itemView.findViewById(R.id.tv_account_remain);
            accountTv = itemView.findViewById(R.id.tv_account);
            actionTv = itemView.findViewById(R.id.tv_action);
        }
    }
}
