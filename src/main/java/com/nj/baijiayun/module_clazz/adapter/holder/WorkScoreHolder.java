/*
 * Binds one row of the score breakdown. The format string from resources is filled with the bean's
 * id and shown next to its score.
 */
package com.nj.baijiayun.module_clazz.adapter.holder;

import android.view.ViewGroup;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeViewHolder;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.nj.baijiayun.module_clazz.R;
import com.nj.baijiayun.module_clazz.bean.WorkScoreBean;

public class WorkScoreHolder extends BaseMultTypeViewHolder<WorkScoreBean> {


    /**
     * The format string is read from resources once per holder, when the field is set up, and not
     * on every bind.
     */
    private final String fmt = context.getString(R.string.clazz_work_score_info_fmt_index);

    public WorkScoreHolder(ViewGroup parent) {
        super(parent, R.layout.clazz_item_work_score);
    }

    @Override
    public void bindData(WorkScoreBean model, int position, BaseRecyclerAdapter adapter) {
        // The bean's id, not the adapter position, fills the format string.
        setText(R.id.tv_title_num, String.format(fmt, model.getId()));
        setText(R.id.tv_score, String.valueOf(model.getScore()));
    }
}
