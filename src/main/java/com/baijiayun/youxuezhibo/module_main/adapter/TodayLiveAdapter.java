/*
 * Lists LiveItemBean sessions as rows with a course-type icon, chapter and course text, a time
 * status line and an action button. onBindViewHolder compares the current clock with start_play
 * and end_play through getLiveTimeStatus to pick one of three states. That state decides the
 * button's text, background and enabled flag, and the status text colour. Course type 7 rows skip
 * all of this and show only the name. Button clicks are wired once per holder in
 * onCreateDefaultViewHolder and reported through the base class's onItemClickListener with the
 * current adapter position.
 */
package com.baijiayun.youxuezhibo.module_main.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.youxuezhibo.module_main.R;
import com.baijiayun.youxuezhibo.module_main.bean.LiveItemBean;

public class TodayLiveAdapter extends CommonRecyclerAdapter<LiveItemBean, TodayLiveAdapter.ViewHolder> {
    /**
     * These are the results of getLiveTimeStatus, used only as switch cases in onBindViewHolder.
     */
    private static final int TIME_STATUS_BEFORE_LIVE = 0;//直播未开始
    private static final int TIME_STATUS_IN_LIVE = 1;//直播中
    private static final int TIME_STATUS_AFTER_LIVE = 2;//直播已结束

    public TodayLiveAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        View rootView = mInflater.inflate(R.layout.main_recycler_item_today_live, null);
        ViewHolder viewHolder = new ViewHolder(rootView);
        // The listener is set once per holder and looks up the position at click time, so it stays
        // correct after the holder is rebound to other items.
        viewHolder.actionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    int position = viewHolder.getAdapterPosition();
                    // getAdapterPosition returns -1 (NO_POSITION) when the holder has no current
                    // adapter position, such as after its item is removed, so such clicks are
                    // dropped.
                    if (position >= 0) {
                        onItemClickListener.onItemClick(position, v, getItem(position));
                    }
                }
            }
        });
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, LiveItemBean item, int position) {
        int courseType = item.getCourse_type();
        holder.courseTypeIv.setImageResource(getCourseImageResource(courseType));
        // Course type 7 rows clear the status and course text and hide the button, because the
        // holder may have shown a live row before.
        if (courseType == 7) {
            holder.chapterNameTv.setText(item.getName());
            holder.timeStatusTv.setText("");
            holder.courseNameTv.setText("");
            holder.actionTv.setVisibility(View.GONE);
        } else {
            holder.actionTv.setVisibility(View.VISIBLE);
            // The button is re-enabled on every bind because the no-replay case below disables it,
            // and recycled holders keep that flag.
            holder.actionTv.setEnabled(true);
            int startPlay = item.getStart_play();
            int endPlay = item.getEnd_play();
            String time = getLiveTime(startPlay, endPlay);
            int timeStatus = getLiveTimeStatus(startPlay, endPlay);
            switch (timeStatus) {
                case TIME_STATUS_BEFORE_LIVE:
                    holder.actionTv.setText(R.string.main_entry_class);
                    holder.actionTv.setBackgroundResource(R.drawable.main_action_disable);
                    holder.timeStatusTv.setText(mContext.getString(R.string.main_before_play_time, time));
                    holder.timeStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_course_desc_color));
                    break;
                case TIME_STATUS_IN_LIVE:
                    holder.actionTv.setText(R.string.main_entry_class);
                    holder.actionTv.setBackgroundResource(R.drawable.main_action_normal);
                    holder.timeStatusTv.setText(mContext.getString(R.string.main_in_play_time, time));
                    holder.timeStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_bg));
                    break;
                case TIME_STATUS_AFTER_LIVE:
                    // Ended sessions keep the button enabled only when supportPlayBack is true.
                    if (item.supportPlayBack()) {
                        holder.actionTv.setText(R.string.main_play_back);
                        holder.actionTv.setBackgroundResource(R.drawable.main_action_normal);
                    } else {
                        holder.actionTv.setText(R.string.main_no_play_back);
                        holder.actionTv.setBackgroundResource(R.drawable.main_action_disable);
                        holder.actionTv.setEnabled(false);
                    }
                    holder.timeStatusTv.setText(mContext.getString(R.string.main_after_play_time, time));
                    holder.timeStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_course_desc_color));
                    break;
            }
            // Type 1 shows the title as the chapter line and the name in 《》 marks; other types
            // show the name and then the address.
            if (courseType == 1) {
                holder.chapterNameTv.setText(item.getTitle());
                holder.courseNameTv.setText("《" + item.getName() + "》");
            } else {
                holder.chapterNameTv.setText(item.getName());
                holder.courseNameTv.setText(item.getAddress());
            }
        }
    }

    /**
     * Joins the two times, as formatted by TimeUtils.getTime, with a hyphen.
     */
    private String getLiveTime(int startPlay, int endPlay) {
        return TimeUtils.getTime(startPlay) + "-" + TimeUtils.getTime(endPlay);
    }

    /**
     * Start and end are compared with the clock in whole seconds, and the end is inclusive: with
     * start 1000 and end 4600, a clock of 4600 is still in live and 4601 is after.
     */
    private int getLiveTimeStatus(int startPlay, int endPlay) {
        int curTime = (int) (System.currentTimeMillis() / 1000);
        if (curTime < startPlay) {
            return TIME_STATUS_BEFORE_LIVE;
        } else if (curTime <= endPlay) {
            return TIME_STATUS_IN_LIVE;
        } else {
            return TIME_STATUS_AFTER_LIVE;
        }
    }

    /**
     * Types without an icon return 0, which leaves the ImageView with no drawable.
     */
    private int getCourseImageResource(int course_type) {
        switch (course_type) {
            case 1:
                return R.drawable.common_icon_live;
            case 7:
                return R.drawable.common_icon_face;
            case 4:
                return R.drawable.common_icon_public;
            default:
                return 0;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView courseTypeIv;
        TextView timeStatusTv;
        TextView actionTv;
        TextView chapterNameTv;
        TextView courseNameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            courseTypeIv = (ImageView) itemView.findViewById(R.id.iv_course_type);
            timeStatusTv = (TextView) itemView.findViewById(R.id.tv_time_status);
            actionTv = (TextView) itemView.findViewById(R.id.tv_action);
            chapterNameTv = (TextView) itemView.findViewById(R.id.tv_chapter_name);
            courseNameTv = (TextView) itemView.findViewById(R.id.tv_course_name);
        }
    }
}
