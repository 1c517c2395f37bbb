/*
 * Binds messages into a RecyclerView, with each message's creation time as the title and its text
 * below. created_at holds whole seconds. Dates in the current calendar year use
 * TimeUtils.getChinaDateTime, and other years use getChinaDate.
 */
package com.baijiayun.youxuezhibo.module_public.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.youxuezhibo.module_public.R;
import com.baijiayun.youxuezhibo.module_public.bean.MessageBean;

import java.util.Date;

public class MessageAdapter extends CommonRecyclerAdapter<MessageBean,MessageAdapter.ViewHolder> {

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new ViewHolder(mInflater.inflate(R.layout.public_item_messagelist,null));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, MessageBean item, int position) {
        // Throws NumberFormatException if created_at is not a decimal integer string. The 1000L
        // multiplier makes the millisecond product a long: for example, 1,700,000,000 × 1000 is
        // far beyond the int range.
        int timeStamp = Integer.parseInt(item.getCreated_at());
        Date date = new Date(timeStamp * 1000L);
        // Date.getYear is the year minus 1900 in the device's default time zone, so both sides
        // compare on the same basis.
        if (date.getYear() == new Date().getYear()){
            holder.title.setText(TimeUtils.getChinaDateTime(timeStamp));
        }else{
            holder.title.setText(TimeUtils.getChinaDate(timeStamp));
        }
        holder.content.setText(item.getMessage_info());
    }

    public void updateItem(ListView listview, int position) {
        listview.getFirstVisiblePosition();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView title;
        TextView content;
        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.message_tv_title);
            content = itemView.findViewById(R.id.message_tv_content);
        }
    }
}
