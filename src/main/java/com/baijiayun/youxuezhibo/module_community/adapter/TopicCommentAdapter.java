/*
 * Lists comments on a topic, each with the writer's avatar, nickname, time and text. If a comment
 * has a parent, the parent comment is quoted inside the same row. The parent block is shown or
 * hidden on every bind, so recycled rows show only their own comment's parent. Times are formatted
 * by TimeUtils with a month-day and hour-minute pattern.
 */
package com.baijiayun.youxuezhibo.module_community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.youxuezhibo.module_community.R;
import com.baijiayun.youxuezhibo.module_community.bean.TopicCommentBean;

public class TopicCommentAdapter extends CommonRecyclerAdapter<TopicCommentBean, TopicCommentAdapter.ViewHolder> {

    public TopicCommentAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        // The row is inflated without a parent, so the layout's root layout params are not
        // applied.
        return new ViewHolder(mInflater.inflate(R.layout.community_recycler_item_topic_comment, null));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TopicCommentBean item, int position) {
        holder.nameTv.setText(item.getUser_nickname());
        GlideManager.getInstance().setCommonPhoto(holder.headIv, mContext, item.getAvatar());
        // The "MM-dd HH:mm" pattern shows month, day, hour and minute with no year.
        holder.timeTv.setText(TimeUtils.getDateToString(item.getCreated_at(), "MM-dd HH:mm"));
        holder.commentTv.setText(item.getContent());
        TopicCommentBean parent = item.getParent();
        // A comment with no parent hides the quoted block completely (GONE takes no space).
        if (parent == null) {
            holder.parentLayout.setVisibility(View.GONE);
        } else {
            // Visibility is set again here because a recycled holder may have hidden the block for
            // a previous comment.
            holder.parentLayout.setVisibility(View.VISIBLE);
            holder.nameParentTv.setText(parent.getUser_nickname());
            holder.timeParentTv.setText(TimeUtils.getDateToString(parent.getCreated_at(), "MM-dd HH:mm"));
            holder.commentParentTv.setText(parent.getContent());
            GlideManager.getInstance().setCommonPhoto(holder.headParentIv, mContext, parent.getAvatar());
        }
    }

    /**
     * Holds the views for both the comment itself and its quoted parent, all looked up once when
     * the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView headIv;
        ImageView headParentIv;
        TextView nameTv;
        TextView nameParentTv;
        TextView timeTv;
        TextView timeParentTv;
        TextView commentTv;
        TextView commentParentTv;
        /**
         * The container for the quoted parent comment, which the bind step shows or hides as a
         * whole.
         */
        RelativeLayout parentLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            headIv = itemView.findViewById(R.id.iv_head);
            headParentIv = itemView.findViewById(R.id.iv_parent_head);
            nameTv = itemView.findViewById(R.id.tv_name);
            nameParentTv = itemView.findViewById(R.id.tv_parent_name);
            timeTv = itemView.findViewById(R.id.tv_time);
            timeParentTv = itemView.findViewById(R.id.tv_parent_time);
            commentTv = itemView.findViewById(R.id.tv_comment);
            commentParentTv = itemView.findViewById(R.id.tv_parent_comment);
            parentLayout = itemView.findViewById(R.id.rl_parent);
        }
    }
}
