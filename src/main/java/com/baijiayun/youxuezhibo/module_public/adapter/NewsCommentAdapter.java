/*
 * Binds news comments with avatar, time, author, text and support/oppose counts. Each row has two
 * icons. A tap flips the matching status between 1 and 2 and moves the count by one. It then
 * reports an action code to OnDoCommentListener and rebinds the row. The local change comes first
 * and nothing here reverts it.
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
import com.baijiayun.youxuezhibo.module_public.bean.NewsCommentBean;

public class NewsCommentAdapter extends CommonRecyclerAdapter<NewsCommentBean,NewsCommentAdapter.ViewHolder> {

    private OnDoCommentListener mDoCommentListener;

    public NewsCommentAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new ViewHolder(mInflater.inflate(R.layout.public_item_list_comment,null));
    }

    /**
     * An item's id is its current index, so ids change whenever rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, NewsCommentBean item, int position) {
        GlideManager.getInstance().setCommonPhoto(holder.userImg, R.drawable.common_default_head,mContext,item.getAvatar(),false);
        holder.timeTxt.setText(TimeUtils.getDateToString(item.getCreated_at(), "yyyy-MM-dd HH:mm:ss"));
        holder.userNameTxt.setText(item.getUser_nickname());
        holder.contentTxt.setText(item.getContent());
        // String.valueOf is needed because TextView.setText(int) would treat the count as a
        // resource id.
        holder.topTxt.setText(String.valueOf(item.getSupport()));
        holder.stepTxt.setText(String.valueOf(item.getOppose()));
        // A new listener replaces the old one on every bind. It captures this bind's position
        // parameter, not the holder's current adapter position.
        holder.topImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mDoCommentListener != null && position >= 0 ) {
                    NewsCommentBean newsCommentBean = getItem(position);
                    // Example: like_status 1 and support 5 become status 2 and support 4, with
                    // action 2 sent and the plain public_top icon shown. Any status other than 1
                    // becomes 1, adds one, and sends action 1.
                    boolean isTop = newsCommentBean.getLike_status() == 1;
                    newsCommentBean.setLike_status(isTop ? 2 : 1);
                    newsCommentBean.setSupport(newsCommentBean.getSupport() + (isTop ? -1 : 1));
                    mDoCommentListener.onDoComment(newsCommentBean.getId(),isTop ? 2 : 1);
                    notifyItemChanged(position);
                }
            }
        });
        holder.stepImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mDoCommentListener != null && position >= 0) {
                    NewsCommentBean newsCommentBean = getItem(position);
                    // Same toggle for opposing, but it reports 3 when switching on and 4 when
                    // switching off, so the listener can tell it apart from the like codes.
                    boolean isStep = newsCommentBean.getOppose_status() == 1;
                    newsCommentBean.setOppose_status(isStep ? 2 : 1 );
                    newsCommentBean.setOppose(newsCommentBean.getOppose() + (isStep ? -1 : 1 ));
                    mDoCommentListener.onDoComment(newsCommentBean.getId(),isStep ? 4 : 3);
                    notifyItemChanged(position);
                }
            }
        });
        // Icons are set from the status on every bind so a recycled row never keeps another
        // comment's state.
        holder.stepImg.setImageResource(item.getOppose_status() == 1 ? R.drawable.public_steponed : R.drawable.public_stepon);
        holder.topImg.setImageResource(item.getLike_status() == 1 ? R.drawable.public_toped : R.drawable.public_top);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView userImg;
        TextView userNameTxt;
        TextView timeTxt;
        ImageView stepImg;
        TextView stepTxt;
        ImageView topImg;
        TextView topTxt;
        TextView contentTxt;
        public ViewHolder(View itemView) {
            super(itemView);
             userImg = itemView.findViewById(R.id.user_img);
             topTxt = itemView.findViewById(R.id.top_txt);
             stepTxt =itemView.findViewById(R.id.step_txt);
             userNameTxt = itemView.findViewById(R.id.user_name_txt);
             timeTxt =itemView.findViewById(R.id.time_txt);
             contentTxt =itemView.findViewById(R.id.content_txt);
             stepImg =itemView.findViewById(R.id.step_img);
             topImg =itemView.findViewById(R.id.top_img);
        }
    }


    public void setOnDoCommentListener(OnDoCommentListener listener){
        mDoCommentListener = listener;
    }
    /**
     * The adapter sends 1/2 from the top icon and 3/4 from the step icon, each second value
     * meaning the status was 1 before the tap.
     */
    public interface OnDoCommentListener {
        // actionType : 调用的接口类型
        void onDoComment(int commentId, int actionType);
    }
}
