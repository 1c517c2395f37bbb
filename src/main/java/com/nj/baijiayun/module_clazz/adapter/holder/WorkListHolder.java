/*
 * Binds one homework row: its name, its period name, the score when marking is complete, and a
 * time line. The time line shows the completion time when one exists and the posting time
 * otherwise.
 */
package com.nj.baijiayun.module_clazz.adapter.holder;

import android.view.ViewGroup;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeViewHolder;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.nj.baijiayun.module_clazz.R;
import com.nj.baijiayun.module_clazz.bean.WorkListItemBean;
import com.nj.baijiayun.module_clazz.utils.TimeChangeUtils;

public class WorkListHolder extends BaseMultTypeViewHolder<WorkListItemBean> {

    public WorkListHolder(ViewGroup parent) {
        super(parent, R.layout.clazz_item_work);
    }

    @Override
    public void bindData(WorkListItemBean model, int position, BaseRecyclerAdapter adapter) {
        setText(R.id.tv_title, model.getHomework_name());
        setText(R.id.tv_course_hour_name, model.getPeriod_name());
        // The score and its hint are shown or hidden together, only for marked work.
        if (model.isMarkingComplete()) {
            setText(R.id.tv_score, String.valueOf(model.getScore()));
            setVisible(R.id.tv_score, true);
            setVisible(R.id.tv_score_hint, true);
        } else {
            setVisible(R.id.tv_score, false);
            setVisible(R.id.tv_score_hint, false);
        }
        // A finished_at of 0 means not completed, so the posting time (created_at, used as is) is
        // shown instead. A nonzero value is narrowed to int and formatted by TimeChangeUtils.
        if (model.getFinished_at() != 0) {
            setText(R.id.tv_time, context.getString(R.string.clazz_work_list_fmt_complete_work, TimeChangeUtils.getIntTime((int) model.getFinished_at())));
        } else {
            setText(R.id.tv_time, context.getString(R.string.clazz_work_list_fmt_post_work, model.getCreated_at()));
        }
    }
}
