/*
 * Lists community groups as rows showing picture, name, member count and topic count, plus a join
 * button whose text and style depend on membership. A tap on the join button goes through the
 * holder's click listener to the adapter, which hands the position and that row's item to the
 * OnJoinListener, if one is set. The setAllIn flag makes every row show the joined style
 * regardless of each group's own flag.
 */
package com.baijiayun.youxuezhibo.module_community.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.youxuezhibo.module_community.R;
import com.baijiayun.youxuezhibo.module_community.bean.GroupInfoBean;

public class GroupListAdapter extends CommonRecyclerAdapter<GroupInfoBean, GroupListAdapter.ViewHolder> {

    /**
     * When true, every row is drawn as already joined. Because setAllIn does not refresh the list,
     * the change shows only on rows bound afterwards.
     */
    private boolean isAllIn;
    private OnJoinListener onJoinListener;

    public GroupListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new ViewHolder(mInflater.inflate(R.layout.community_recycler_item_group, null), new ViewHolder.HolderClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Taps are dropped while no join listener is set.
                if (onJoinListener != null) {
                    onJoinListener.onJoinClick(position, getItem(position));
                }
            }
        });
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, GroupInfoBean item, int position) {
        GlideManager.getInstance().setCommonPhoto(holder.groupIv, mContext, item.getImg());
        holder.nameTv.setText(item.getName());
        holder.peopleCountTv.setText(String.valueOf(item.getUser_count()));
        holder.commentTopicTv.setText(String.valueOf(item.getQuestion_count()));
        // A row counts as joined when its is_group value is exactly 1 or when isAllIn is set. Any
        // other value shows the blue join button.
        if (item.getIs_group() == 1 || isAllIn) {
            // Text, colour and background are all set in both branches, so a recycled row never
            // keeps the other state's styling.
            holder.joinTv.setText(R.string.community_in_group);
            holder.joinTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color_content));
            holder.joinTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.common_shape_button_rect3_empty));
        } else {
            holder.joinTv.setText(R.string.community_join_group);
            holder.joinTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.joinTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.common_shape_button_rect3_blue));
        }
    }

    public static class ViewHolder extends CommonRecyclerAdapter.ViewHolder {
        ImageView groupIv;
        TextView nameTv;
        TextView peopleCountTv;
        TextView commentTopicTv;
        TextView joinTv;

        public ViewHolder(View itemView, HolderClickListener clickListener) {
            super(itemView, clickListener);
            groupIv = itemView.findViewById(R.id.iv_group);
            nameTv = itemView.findViewById(R.id.tv_name);
            peopleCountTv = itemView.findViewById(R.id.tv_people_count);
            commentTopicTv = itemView.findViewById(R.id.tv_topic_count);
            joinTv = itemView.findViewById(R.id.tv_join);
            // The same listener given to the base holder is also set on the join button, so taps
            // on the button reach the adapter's join handler.
            joinTv.setOnClickListener(clickListener);
        }
    }


    /**
     * Does not refresh the list, so call it before data is bound or refresh afterwards.
     */
    public void setAllIn(boolean allIn) {
        isAllIn = allIn;
    }

    public void setOnJoinListener(OnJoinListener listener) {
        onJoinListener = listener;
    }


    public interface OnJoinListener {
        void onJoinClick(int position, GroupInfoBean data);
    }
}
