package com.baijiayun.youxuezhibo.module_public.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.utils.StringUtils;
import com.baijiayun.youxuezhibo.module_public.R;
import com.baijiayun.youxuezhibo.module_public.bean.MessageBean;
import com.baijiayun.youxuezhibo.module_public.bean.NewestNoticeBean;
import com.baijiayun.youxuezhibo.module_public.helper.NoticeHelper;

/**
 * Fixed three-row list: row 0 course notices, row 1 platform notices, row 2 order notices. Each
 * row shows the latest message and an unread icon.
 */
public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.ViewHolder> {

    private final Context mContext;
    private final OnClickListener onClickListener;
    private NewestNoticeBean.Message mMessage;

    public NoticeAdapter(Context context) {
        mContext = context;
        onClickListener = new OnClickListener() {
            @Override
            public void onClick(int position, View v) {
//        根据不同的 item，跳向不同的界面
                if (onItemClickListener != null && mMessage != null) {
                    // Clicks are ignored until setMessage supplies non-null data. Rows map to the
                    // type passed on as follows: row 0 → 2, row 1 → 1, row 2 → 3. Any other
                    // position would pass 0.
                    int type = 0;

                    switch (position) {
                        case 0:
                            type = 2;
                            break;
                        case 1:
                            type = 1;
                            break;
                        case 2:
                            type = 3;
                            break;
                    }

                    onItemClickListener.onItemClick(position, v, type);
                }
            }
        };
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(View.inflate(mContext, R.layout.public_item_list_notice, null));
        viewHolder.itemView.setOnClickListener(onClickListener);
        // The shared click listener reads the holder back from this tag to find the row position.
        viewHolder.itemView.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.noticeTitleTxt.setText(NoticeHelper.getNoticeTitle(mContext, position));

        int imgRes = 0;
        String messageInfo = null;
        switch (position) {
            case 0:
                imgRes = R.drawable.public_course_notice;
                if (mMessage != null && mMessage.getCourse() != null) {
                    MessageBean message = mMessage.getCourse();
                    // is_new equal to 1 switches the row to the unread icon.
                    if (message.getIs_new() == 1) {
                        imgRes = R.drawable.public_course_notice_unread;
                    }
                    messageInfo = message.getMessage_info();
                }
                break;
            case 1:
                imgRes = R.drawable.public_platform_notice;
                if (mMessage != null && mMessage.getSystem() != null) {
                    MessageBean message = mMessage.getSystem();
                    if (message.getIs_new() == 1) {
                        imgRes = R.drawable.public_platform_notice_unread;
                    }
                    messageInfo = message.getMessage_info();
                }
                break;
            case 2:
                imgRes = R.drawable.public_order_notice;
                if (mMessage != null && mMessage.getOrder() != null) {
                    MessageBean message = mMessage.getOrder();
                    if (message.getIs_new() == 1) {
                        imgRes = R.drawable.public_order_notice_unread;
                    }
                    messageInfo = message.getMessage_info();
                }
                break;
        }
        // An empty message leaves the content text as it was.
        if (!StringUtils.isEmpty(messageInfo)) {
            holder.noticeContentTxt.setText(messageInfo);
        }
        holder.noticeImg.setImageResource(imgRes);
    }

    @Override
    public int getItemCount() {
        // Row count is fixed at 3 regardless of data, and rows without a message keep the read
        // icon.
        return 3;
    }

    /**
     * Null is accepted; rows then show read icons and clicks are ignored.
     */
    public void setMessage(NewestNoticeBean.Message message) {
        mMessage = message;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView noticeImg;
        TextView noticeTitleTxt;
        TextView noticeContentTxt;

        public ViewHolder(View itemView) {
            super(itemView);
            noticeImg = itemView.findViewById(R.id.notice_img);
            noticeTitleTxt = itemView.findViewById(R.id.notice_title_txt);
            noticeContentTxt = itemView.findViewById(R.id.notice_content_txt);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v, int type);
    }

    protected static abstract class OnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) v.getTag();
            // -1 (NO_POSITION) means the row is no longer bound, so the click is dropped.
            int position = viewHolder.getAdapterPosition();

            if (position < 0) {
                return;
            }
            onClick(position, v);
        }

        public abstract void onClick(int position, View v);
    }
}
