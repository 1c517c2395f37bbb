/*
 * Renders LiveItemBean entries as calendar rows with a status-prefixed date range, a course name,
 * a course-type label and an action button. onBindViewHolder reads play_type to choose the prefix,
 * the date colour, and the button's text, background and enabled state, then reads course_type to
 * choose the label. Button taps go to the OnButtonClickListener stored by
 * setOnButtonClickListener. That listener must be set before any tap, because the click handler
 * calls it directly.
 */
package com.baijiayun.youxuezhibo.module_main.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.youxuezhibo.module_main.R;
import com.baijiayun.youxuezhibo.module_main.bean.LiveItemBean;
import com.nj.baijiayun.logger.log.Logger;

public class MyLearnLiveAdapter extends CommonRecyclerAdapter<LiveItemBean, MyLearnLiveAdapter.MyLearnViewHolder> {
    private OnButtonClickListener onButtonClickListener;

    public MyLearnLiveAdapter(Context context) {
        super(context);
    }

    @Override
    protected MyLearnViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new MyLearnViewHolder(mInflater.inflate(R.layout.main_item_list_calendar_my_learn_live, null));
    }

    @Override
    protected void onBindViewHolder(MyLearnViewHolder holder, LiveItemBean item, int position) {
        // Logs every bind with its position at error level.
        Logger.e("onBindViewHolder--->" + position);
        int playStatus = item.getPlay_type();
        String temp = "";
        int courseType = item.getCourse_type();

        // Play types 3 and 4 share the ended branch; any other value leaves temp empty and keeps
        // the button as the recycled row left it.
        switch (playStatus) {
            case 1:
                temp = "[未开始]";
                holder.data_txt.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color_content));
                holder.play_status.setText("尚未开始");
                holder.play_status.setBackgroundResource(R.drawable.main_live_enter_shape_unable);
                holder.play_status.setEnabled(false);
                break;
            case 2:
                temp = "[直播中]";
                holder.data_txt.setTextColor(ContextCompat.getColor(mContext, R.color.main_bg));
                holder.play_status.setText("进入教室");
                holder.play_status.setBackgroundResource(R.drawable.main_live_enter_shape_enable);
                holder.play_status.setEnabled(true);
                break;
            case 3:
            case 4:
                temp = "[已结束]";
                holder.data_txt.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color_content));
                // After the end, the button is enabled only when is_playback equals 1; otherwise
                // it is greyed out and disabled, and setEnabled(false) stops its clicks.
                if (item.getIs_playback() == 1) {
                    holder.play_status.setText("观看回放");
                    holder.play_status.setBackgroundResource(R.drawable.main_live_enter_shape_enable);
                    holder.play_status.setEnabled(true);
                } else {
                    holder.play_status.setText("暂无回放");
                    holder.play_status.setBackgroundResource(R.drawable.main_live_enter_shape_unable);
                    holder.play_status.setEnabled(false);
                }
                break;
        }

        // A new listener is attached on every bind so that it captures the current item; disabled
        // buttons deliver no clicks.
        holder.play_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClickListener.onClickListener(item);
            }
        });

        // Course types 1, 4, 5, 7, 8 and 9 each get a label; other values leave the text
        // unchanged.
        switch (courseType) {
            case 1:
                holder.course_type.setText("直播课");
                break;
            case 4:
                holder.course_type.setText("公开课");
                break;
            case 5:
                holder.course_type.setText("录播课");
                break;
            case 7:
                holder.course_type.setText("面授课");
                break;
            case 8:
                holder.course_type.setText("音频课");
                break;
            case 9:
                holder.course_type.setText("系统课");
                break;
        }

        // The status prefix goes in front of the formatted start and end times; for a live item
        // this reads [直播中] followed by the common_date_period text.
        String dataDes = temp + mContext.getString(R.string.common_date_period, TimeUtils.getTime(item.getStart_play()), TimeUtils.getTime(item.getEnd_play()));
        holder.data_txt.setText(dataDes);
        holder.course_name.setText(item.getName());
        // The same name appears twice: plainly in course_name, and wrapped in 《》 book-title marks
        // in book_name.
        holder.book_name.setText("《" + item.getName() + "》");
    }

    public static class MyLearnViewHolder extends RecyclerView.ViewHolder {
        TextView data_txt;
        TextView course_name;
        TextView book_name;
        TextView play_status;
        TextView course_type;

        public MyLearnViewHolder(View itemView) {
            super(itemView);
            data_txt = itemView.findViewById(R.id.data_txt);
            course_name = itemView.findViewById(R.id.course_name);
            book_name = itemView.findViewById(R.id.book_name);
            play_status = itemView.findViewById(R.id.play_status);
            course_type = itemView.findViewById(R.id.course_type_txt);
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * Single callback, invoked with the row's LiveItemBean whenever its enabled action button is
     * tapped.
     */
    public interface OnButtonClickListener {
        void onClickListener(LiveItemBean item);
    }
}
