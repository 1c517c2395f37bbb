/*
 * Binds the score header row, showing the header bean's score as text.
 */
package com.nj.baijiayun.module_clazz.adapter.holder;

import android.view.ViewGroup;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeViewHolder;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.nj.baijiayun.module_clazz.R;
import com.nj.baijiayun.module_clazz.bean.WorkScoreHeadBean;

public class WorkScoreHeadHolder extends BaseMultTypeViewHolder<WorkScoreHeadBean> {
    public WorkScoreHeadHolder(ViewGroup parent) {
        super(parent, R.layout.clazz_layout_score_head);
    }

    @Override
    public void bindData(WorkScoreHeadBean model, int position, BaseRecyclerAdapter adapter) {
        setText(R.id.tv_score, String.valueOf(model.getScore()));
    }
}
