/*
 * Shows a group's detail page as one grid, with a header row for the group's picture, name, counts
 * and introduction, followed by one cell per member. The whole GroupDetailBean given to setData
 * drives both the row count and the binding: row 0 is always the header and row n is member n-1 of
 * the user list. When attached to a RecyclerView that already uses a GridLayoutManager, the
 * adapter makes the header span six columns while each member takes one. No rows appear until
 * setData has been called.
 */
package com.baijiayun.youxuezhibo.module_community.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.youxuezhibo.module_community.R;
import com.baijiayun.youxuezhibo.module_community.bean.GroupDetailBean;
import com.baijiayun.youxuezhibo.module_community.bean.GroupInfoBean;
import com.baijiayun.youxuezhibo.module_community.bean.GroupUserBean;

public class GroupInfoAdapter extends RecyclerView.Adapter {

    /**
     * View types returned by getItemViewType, which CreateViewHolder and the span lookup switch
     * on.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_USER = 2;
    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Stays null until setData, and getItemCount reports zero rows while it is null, so neither
     * bind path runs before then.
     */
    private GroupDetailBean mDetailBean;


    public GroupInfoAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The row is inflated without a parent, so the layout's own root layout params are not
            // applied to it.
            return new HeaderHolder(mInflater.inflate(R.layout.community_layout_group_top, null));
        }
        return new UserHolder(mInflater.inflate(R.layout.community_recycler_item_group_user, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the header, matching getItemViewType, so the cast to HeaderHolder holds.
        // Every other position is a member.
        if (position == 0) {
            GroupInfoBean item = mDetailBean.getGroup_info();
            HeaderHolder headerHolder = (HeaderHolder) holder;
            GlideManager.getInstance().setCommonPhoto(headerHolder.groupIv, mContext, item.getImg());
            headerHolder.nameTv.setText(item.getName());
            headerHolder.peopleCountTv.setText(String.valueOf(item.getUser_count()));
            headerHolder.commentTopicTv.setText(String.valueOf(item.getQuestion_count()));
            headerHolder.descTv.setText(item.getIntroduce());
        } else {
            // The header takes row 0, so member rows shift back by one. Example: row 3 binds
            // user_list index 2.
            GroupUserBean groupUserBean = mDetailBean.getUser_list().get(position - 1);
            UserHolder userHolder = (UserHolder) holder;
            GlideManager.getInstance().setCommonPhoto(userHolder.headIv, mContext, groupUserBean.getAvatar());
            userHolder.nameTv.setText(groupUserBean.getUser_name());
        }
    }


    @Override
    public int getItemCount() {
        // One header row plus one row per member. Example: 5 members give 6 rows. An empty user
        // list still gives the single header row.
        return mDetailBean == null ? 0 : mDetailBean.getUser_list().size() + 1;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is installed only if a GridLayoutManager is already set when the adapter
        // is attached. With any other manager the spans are left alone.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    switch (getItemViewType(position)) {
                        case TYPE_HEADER:
                            // The header takes 6 spans, so it fills a whole row when the grid has
                            // 6 columns, and each member then takes one column.
                            return 6;
                        case TYPE_USER:
                            return 1;
                        default:
                            return 1;
                    }
                }
            });
        }
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return TYPE_HEADER;
        else
            return TYPE_USER;
    }


    /**
     * Replaces the whole detail and redraws every row, because the member count and the header
     * both come from this one bean.
     */
    public void setData(GroupDetailBean detailBean) {
        this.mDetailBean = detailBean;
        notifyDataSetChanged();
    }


    public static class UserHolder extends RecyclerView.ViewHolder {
        ImageView headIv;
        TextView nameTv;

        public UserHolder(View itemView) {
            super(itemView);
            headIv = itemView.findViewById(R.id.iv_head);
            nameTv = itemView.findViewById(R.id.tv_name);
        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        ImageView groupIv;
        TextView nameTv;
        TextView peopleCountTv;
        TextView commentTopicTv;
        TextView descTv;

        public HeaderHolder(View itemView) {
            super(itemView);
            groupIv = itemView.findViewById(R.id.iv_group);
            nameTv = itemView.findViewById(R.id.tv_name);
            peopleCountTv = itemView.findViewById(R.id.tv_people_count);
            commentTopicTv = itemView.findViewById(R.id.tv_topic_count);
            descTv = itemView.findViewById(R.id.tv_desc);
        }
    }
}
