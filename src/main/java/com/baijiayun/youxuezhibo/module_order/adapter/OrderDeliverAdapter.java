/*
 * Lists delivery progress entries, binding each entry's action text and its creation time as
 * given, with no formatting, into a two-line row.
 */
package com.baijiayun.youxuezhibo.module_order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.youxuezhibo.module_order.R;
import com.baijiayun.youxuezhibo.module_order.bean.DeliveryInfo;

public class OrderDeliverAdapter extends CommonRecyclerAdapter<DeliveryInfo, OrderDeliverAdapter.ViewHolder> {
    public OrderDeliverAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the root layout params of the item layout are not applied
        // against the RecyclerView.
        return new ViewHolder(mInflater.inflate(R.layout.order_recycler_item_deliver, null));
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, DeliveryInfo data, int i) {
        viewHolder.descTv.setText(data.getOrder_action());
        viewHolder.timeTv.setText(data.getCreated_at());
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView descTv;
        TextView timeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            descTv = (TextView) itemView.findViewById(R.id.tv_desc);
            timeTv = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
