/*
 * Binds MyLearnItemBean records into learning rows showing a title, a play time range, teachers, a
 * chapter count and a circular progress ring. The base adapter inflates rows through
 * onCreateDefaultViewHolder and fills them in onBindViewHolder, while MyLearnRecordViewHolder
 * holds the looked-up views. Holders are recycled, so each condition sets visibility in both
 * branches and no state leaks from an earlier item.
 */
package com.baijiayun.youxuezhibo.module_main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.widget.CircleProgressView;
import com.baijiayun.youxuezhibo.module_main.R;
import com.baijiayun.youxuezhibo.module_main.bean.MyLearnItemBean;

import www.baijiayun.module_common.helper.LiveTimeHelper;
import www.baijiayun.module_common.view.TeacherLayout;

public class MyLearnAdapter extends CommonRecyclerAdapter<MyLearnItemBean, MyLearnAdapter.MyLearnRecordViewHolder> {

    public MyLearnAdapter(Context context) {
        super(context);
    }

    @Override
    protected MyLearnRecordViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        View rootView = mInflater.inflate(R.layout.main_item_list_my_learn, null);
        return new MyLearnRecordViewHolder(rootView);
    }

    @Override
    protected void onBindViewHolder(MyLearnRecordViewHolder holder, MyLearnItemBean item, int position) {
        holder.titleTv.setText(item.getTitle());
        // LiveTimeHelper builds the displayed time text from the start and end play values.
        holder.learnTimeTv.setText(LiveTimeHelper.getLiveTime(item.getStart_play(), item.getEnd_play()));
        holder.teacherLayout.addTeacher(item.getTeachers());
        // A chapter count of zero or less hides the count text instead of showing a zero.
        if (item.getChapter_count()>0) {
            holder.courseCountTv.setVisibility(View.VISIBLE);
            holder.courseCountTv.setText(mContext.getString(R.string.main_course_chapter_count, item.getChapter_count()));
        } else {
            holder.courseCountTv.setVisibility(View.GONE);
        }
        // Course types 4 and 7 get no progress ring; every other type shows one.
        if (item.getCourse_type() == 4 || item.getCourse_type() == 7) {
            holder.downloadCircleProgressView.setVisibility(View.GONE);
        } else {
            holder.downloadCircleProgressView.setVisibility(View.VISIBLE);
            // Multiplying by 100f before dividing keeps the division in floating point; for
            // example, 3 of 8 chapters gives 37.5, which the cast truncates to 37.
            int progress = (int) (item.getFor_chapter_count()*100f/item.getChapter_count());
            holder.downloadCircleProgressView.setProgress(progress);
        }
    }

    public static class MyLearnRecordViewHolder extends RecyclerView.ViewHolder {

        private TextView titleTv;
        private TextView courseCountTv;
        private TextView learnTimeTv;

        private CircleProgressView downloadCircleProgressView;
        private TeacherLayout teacherLayout;

        public MyLearnRecordViewHolder(View itemView) {
            super(itemView);
            downloadCircleProgressView = itemView.findViewById(R.id.download_circleprogressview);
            titleTv = itemView.findViewById(R.id.tv_title);
            courseCountTv = itemView.findViewById(R.id.tv_course_count);
            learnTimeTv = itemView.findViewById(R.id.tv_learn_time);
            teacherLayout = itemView.findViewById(R.id.teacher_layout);
        }
    }
}
