/*
 * Binds a topic row: author avatar and nickname, time, title, text, up to three content images,
 * group name, and read, like and comment counts. Subclasses can swap the click handler and reuse
 * this binding, and TopicHeaderAdapter delegates its topic rows to it. Images go into the first
 * three children of one LinearLayout. Slots without a URL are made invisible rather than removed.
 */
package com.baijiayun.youxuezhibo.module_community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.StringUtils;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.youxuezhibo.module_community.R;
import com.baijiayun.youxuezhibo.module_community.bean.TopicInfoBean;

import java.util.List;

public class TopicItemAdapter extends CommonRecyclerAdapter<TopicInfoBean, TopicItemAdapter.ViewHolder> {

    public TopicItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        // The row is inflated without a parent, so the ViewHolder sets its layout params itself.
        return new ViewHolder(mInflater.inflate(R.layout.community_recycler_item_topic, null));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TopicInfoBean item, int position) {
        GlideManager.getInstance().setCommonPhoto(holder.headIv, mContext, item.getAvatar());
        holder.contentTv.setText(item.getContent());
        holder.nameTv.setText(item.getUser_nickname());
        // A created_at that already contains a colon is shown as it is. Any other value is passed
        // to TimeUtils.getDateTimeSecond for formatting.
        if (item.getCreated_at().contains(":"))
            holder.timeTv.setText(item.getCreated_at());
        else
            holder.timeTv.setText(TimeUtils.getDateTimeSecond(item.getCreated_at()));
        List<String> contentImg = item.getContent_img();
        // With no images, the whole image strip is hidden and takes no space.
        if (contentImg == null || contentImg.size() == 0) {
            holder.imageLinearLayout.setVisibility(View.GONE);
        } else {
            holder.imageLinearLayout.setVisibility(View.VISIBLE);
            // Exactly three slots are handled, so images past the third are not shown, and
            // ll_image's first three children must be ImageViews. Example: 2 images fill slots 0
            // and 1, and slot 2 is made invisible.
            for (int i = 0; i < 3; i++) {
                // Past the end of the list this returns null, which is checked the same way as an
                // empty URL.
                String url = getListItem(contentImg, i);
                ImageView imageView = (ImageView) holder.imageLinearLayout.getChildAt(i);
                if (!StringUtils.isEmpty(url)) {
                    imageView.setVisibility(View.VISIBLE);
                    GlideManager.getInstance().setCommonPhoto(imageView, mContext, url);
                } else {
                    // INVISIBLE keeps the slot's space, so the images that are shown keep their
                    // places in the strip.
                    imageView.setVisibility(View.INVISIBLE);
                }
            }
        }
        // The group name is put into a formatted string resource, not set as raw text.
        holder.groupNameTv.setText(mContext.getString(R.string.community_group_name_formant, item.getGroup_name()));
        holder.seeCountTv.setText(String.valueOf(item.getRead_count()));
        holder.topRateCountTv.setText(String.valueOf(item.getLike_count()));
        holder.commentCountTv.setText(String.valueOf(item.getComment_count()));
        holder.titleTv.setText(item.getTitle());

    }

    /**
     * Returns null for a null list or an out-of-range position, instead of throwing. Example: with
     * 2 entries, position 2 gives null.
     */
    public <T> T getListItem(List<T> list, int position) {
        if (list != null && list.size() > position) {
            return list.get(position);
        }
        return null;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView headIv;
        TextView nameTv;
        TextView timeTv;
        TextView contentTv;
        LinearLayout imageLinearLayout;
        TextView groupNameTv;
        TextView seeCountTv;
        TextView topRateCountTv;
        TextView commentCountTv;
        TextView titleTv;

        public ViewHolder(View itemView) {
            super(itemView);

            // Because the row is inflated without a parent, it has no layout params. Full width
            // and wrapped height are set here so the row spans the list.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            nameTv = itemView.findViewById(R.id.tv_name);
            timeTv = itemView.findViewById(R.id.tv_time);
            contentTv = itemView.findViewById(R.id.tv_content);
            headIv = itemView.findViewById(R.id.iv_head);
            imageLinearLayout = itemView.findViewById(R.id.ll_image);
            groupNameTv = itemView.findViewById(R.id.tv_group_name);
            seeCountTv = itemView.findViewById(R.id.tv_see_count);
            topRateCountTv = itemView.findViewById(R.id.tv_top_rate_count);
            commentCountTv = itemView.findViewById(R.id.tv_comment_count);
            titleTv = itemView.findViewById(R.id.tv_title);
        }
    }
}
