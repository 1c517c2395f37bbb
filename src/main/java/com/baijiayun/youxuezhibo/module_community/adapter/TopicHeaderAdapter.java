/*
 * Builds a hot-topics page as one list: row 0 is a header holding a horizontal list of hot groups
 * and a "more" button, and the remaining rows are hot topics or a single empty-view row when there
 * are none. Topic rows are created and bound by delegating to an inner topic adapter, with
 * positions shifted by one for the header. That inner adapter's list is kept in step with the
 * topics in the TopicHotBean by setData and addAll. Nothing is shown until setData supplies a
 * bean. Click listeners for groups, topics and the "more" button are passed in through setters.
 */
package com.baijiayun.youxuezhibo.module_community.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.youxuezhibo.module_community.R;
import com.baijiayun.youxuezhibo.module_community.bean.GroupInfoBean;
import com.baijiayun.youxuezhibo.module_community.bean.TopicHotBean;
import com.baijiayun.youxuezhibo.module_community.bean.TopicInfoBean;

import java.util.List;

public class TopicHeaderAdapter extends RecyclerView.Adapter {
    /**
     * View types: 0 for the header, 1 for a topic row, 2 for the empty view shown when there are
     * no topics.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_EMPTY = 2;
    private final Context mContext;
    private final LayoutInflater mInflater;
    private TopicHotBean detailBean;
    /**
     * Points at the group adapter of the most recently created header holder, and the header bind
     * step fills it.
     */
    private GroupHeaderAdapter adapter;
    /**
     * Creates and binds the topic rows and carries the topic click listener. Its item list is
     * updated alongside detailBean's topic list.
     */
    private TopicItemAdapter itemAdapter;
    /**
     * Read only when a header holder is created, so it must be set before the header row is built
     * to reach the group list.
     */
    private CommonRecyclerAdapter.OnItemClickListener<GroupInfoBean> groupListener;
    private View.OnClickListener moreClickListener;

    public TopicHeaderAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        itemAdapter = new TopicAdapter(context);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_HEADER) {
            HeaderHolder holder = new HeaderHolder(mInflater.inflate(R.layout.community_layout_hot_top_group, null), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreClickListener != null)
                        moreClickListener.onClick(v);
                }
            });
            // The hot groups scroll sideways, with a 10dp divider between items.
            holder.groupRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            holder.groupRecyclerView.addItemDecoration(new CommonLineDividerDecoration(mContext, LinearLayoutManager.HORIZONTAL, false).setLineWidthDp(10));
            // Each new header holder gets its own group adapter, and the field is switched to it
            // so the next bind fills this one.
            adapter = new GroupHeaderAdapter(mContext);
            holder.groupRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(groupListener);
            return holder;
        } else if (detailBean.getHotTopic() == null || detailBean.getHotTopic().size() == 0) {
            return new EmptyViewHolder(mInflater.inflate(R.layout.custom_empty_view, null));
        }
        // Topic rows come from the inner adapter, so their holders are
        // TopicItemAdapter.ViewHolder, and the cast in the bind step relies on this.
        return itemAdapter.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_HEADER;
        else {
            // The same null-or-empty test as in onCreateViewHolder and getItemCount, so the row
            // type, the holder and the row count agree.
            if (detailBean.getHotTopic() == null || detailBean.getHotTopic().size() == 0) {
                return TYPE_EMPTY;
            } else {
                return TYPE_ITEM;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            List<GroupInfoBean> hotGroup = detailBean.getHotGroup();
            // With no hot groups, the horizontal list is hidden, while the header itself and its
            // "more" button stay.
            if (hotGroup == null || hotGroup.size() == 0) {
                ((HeaderHolder) holder).groupRecyclerView.setVisibility(View.GONE);
            } else {
                ((HeaderHolder) holder).groupRecyclerView.setVisibility(View.VISIBLE);
                // Replaces the group list on each bind, so rebinding the header does not
                // append the same groups again and a new list is shown.
                adapter.addAll(hotGroup, true);
            }
        } else {
            // An empty-view row has nothing to bind, so only real topic rows are passed on.
            if (detailBean.getHotTopic() != null && detailBean.getHotTopic().size() != 0) {
                // Shifted back by one for the header. Example: row 1 binds the first topic.
                itemAdapter.onBindViewHolder((TopicItemAdapter.ViewHolder) holder, position - 1);
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null or empty topic list counts as one row, for the empty view, plus the header. Example: 4
        // topics give 5 rows, and a null or empty list gives 2.
        return detailBean == null ? 0 : (detailBean.getHotTopic() == null || detailBean.getHotTopic().size() == 0 ? 1 : detailBean.getHotTopic().size()) + 1;
    }

    /**
     * Only header holders created after this call get the listener.
     */
    public void setOnGroupClickListener(CommonRecyclerAdapter.OnItemClickListener<GroupInfoBean> listener) {
        groupListener = listener;
    }

    /**
     * Goes straight to the inner topic adapter, so it works whenever it is set.
     */
    public void setOnTopicClickListener(CommonRecyclerAdapter.OnItemClickListener<TopicInfoBean> listener) {
        itemAdapter.setOnItemClickListener(listener);
    }

    public void setOnMoreGroupClickListener(View.OnClickListener listener) {
        moreClickListener = listener;
    }

    /**
     * The bean must not be null, since its topic list is read at once. The inner adapter's list is
     * replaced by the bean's topics before the full refresh.
     */
    public void setData(TopicHotBean bean) {
        detailBean = bean;
        itemAdapter.addAll(bean.getHotTopic(), true);
        notifyDataSetChanged();
    }

    /**
     * Needs setData to have run first, because it writes into detailBean's topic list.
     */
    public void addAll(List<TopicInfoBean> data, boolean clearAll) {
        // The row count before the change is taken as the starting point for the inserted range.
        int temp = getItemCount();
        if (clearAll)
            detailBean.getHotTopic().clear();
        detailBean.getHotTopic().addAll(data);
        itemAdapter.addAll(data, clearAll);
        // If the list now holds exactly the new data, it was empty before, so the empty row must
        // give way to topic rows and a full refresh is used. Otherwise new rows are appended: with
        // 4 topics (5 rows), adding 3 inserts rows 5 to 7.
        if (clearAll || detailBean.getHotTopic().size() == data.size())
            notifyDataSetChanged();
        else
            notifyItemRangeInserted(temp, getItemCount() - temp);
    }


    /**
     * The header row, which holds the "more" button and the horizontal group list.
     */
    private static class HeaderHolder extends RecyclerView.ViewHolder {
        LinearLayout moreLayout;
        RecyclerView groupRecyclerView;

        public HeaderHolder(View itemView, View.OnClickListener onClickListener) {
            super(itemView);
            moreLayout = itemView.findViewById(R.id.ll_group_more);
            groupRecyclerView = itemView.findViewById(R.id.recyclerView);
            moreLayout.setOnClickListener(onClickListener);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
            // Fills the parent in both directions, so the empty view takes up the space below the
            // header.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Binds each hot group's picture and name in the header's horizontal list.
     */
    public static class GroupHeaderAdapter extends CommonRecyclerAdapter<GroupInfoBean, GroupViewHolder> {
        public GroupHeaderAdapter(Context context) {
            super(context);
        }

        @Override
        protected GroupViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
            return new GroupViewHolder(mInflater.inflate(R.layout.community_recycler_item_group_header, null));
        }

        @Override
        protected void onBindViewHolder(GroupViewHolder holder, GroupInfoBean item, int position) {
            GlideManager.getInstance().setCommonPhoto(holder.groupIv, mContext, item.getImg());
            holder.groupTv.setText(item.getName());
        }
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        ImageView groupIv;
        TextView groupTv;

        public GroupViewHolder(View itemView) {
            super(itemView);
            groupIv = itemView.findViewById(R.id.iv_group);
            groupTv = itemView.findViewById(R.id.tv_group);
        }
    }

    /**
     * A topic adapter whose click handler moves both the reported position and the item index back
     * by one, for use in a list whose row 0 is a header.
     */
    public static class ItemAdapter extends TopicItemAdapter {

        public ItemAdapter(Context context) {
            super(context);
            onClickListener = new OnClickListener() {
                @Override
                public void onClick(int position, View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position - 1, view, mItems.get(position - 1));
                    }
                }
            };
        }

    }

    /**
     * The topic adapter used by TopicHeaderAdapter. Its click handler reports the row position
     * unchanged but looks up the item one slot earlier, skipping the header row.
     */
    public static class TopicAdapter extends TopicItemAdapter {

        public TopicAdapter(Context context) {
            super(context);
            onClickListener = new CommonRecyclerAdapter.OnClickListener() {
                @Override
                public void onClick(int position, View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, view, mItems.get(position - 1));
                    }
                }
            };
        }

    }

}
