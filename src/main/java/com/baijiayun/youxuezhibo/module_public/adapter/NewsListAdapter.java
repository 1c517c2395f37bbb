/*
 * Binds news list entries into a RecyclerView. Each row gets a picture loaded through GlideManager
 * with a rounding argument of 3, plus a title, a summary, view and comment counts, and an update
 * time formatted as "yyyy.MM.dd HH:mm". Items carry no click handling here.
 */
package com.baijiayun.youxuezhibo.module_public.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.youxuezhibo.module_public.R;
import com.baijiayun.youxuezhibo.module_public.bean.NewsListItemBean;

public class NewsListAdapter extends CommonRecyclerAdapter<NewsListItemBean,NewsListAdapter.ViewHolder> {
    public NewsListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new ViewHolder(mInflater.inflate(R.layout.public_item_news_list_layout,null));
    }


    @Override
    protected void onBindViewHolder(ViewHolder holder, NewsListItemBean item, int position) {
        GlideManager.getInstance().setRoundPhoto(holder.newsImg,mContext,item.getPicture(), 3);
        holder.newsTitleTxt.setText(item.getInformation_title());
        holder.newsSummaryTxt.setText(item.getAbstract());
        // Counts go through String.valueOf because TextView.setText(int) would look them up as
        // resource ids.
        holder.browserCountTxt.setText(String.valueOf(item.getClick_rate()));
        holder.commentCountTxt.setText(String.valueOf(item.getComment_count()));
        // updated_at is a string and throws NumberFormatException if not a decimal integer. The
        // value is passed unscaled, so its unit is whatever TimeUtils.getDateToString expects.
        holder.timeTv.setText(TimeUtils.getDateToString(Integer.parseInt(item.getUpdated_at()), "yyyy.MM.dd HH:mm"));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView newsImg;
        TextView newsTitleTxt;
        TextView newsSummaryTxt;
        TextView timeTv;
        TextView browserCountTxt;
        TextView commentCountTxt;
        public ViewHolder(View itemView) {
            super(itemView);
            newsImg = itemView.findViewById(R.id.news_img);
            newsTitleTxt =itemView.findViewById(R.id.news_title_txt);
            newsSummaryTxt =itemView.findViewById(R.id.news_summary_txt);
            timeTv =itemView.findViewById(R.id.tv_time);
            browserCountTxt = itemView.findViewById(R.id.browser_count_txt);
            commentCountTxt = itemView.findViewById(R.id.comment_count_txt);
        }
    }
}
