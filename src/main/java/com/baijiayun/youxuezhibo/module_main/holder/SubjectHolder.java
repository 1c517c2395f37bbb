/*
 * Shows one grade name in the grade picker and marks the selected one through the view's enabled
 * state.
 */
package com.baijiayun.youxuezhibo.module_main.holder;

import android.view.ViewGroup;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeViewHolder;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.baijiayun.youxuezhibo.module_main.R;
import com.baijiayun.youxuezhibo.module_main.bean.GradeBean;

public class SubjectHolder extends BaseMultTypeViewHolder<GradeBean> {

    public SubjectHolder(ViewGroup parent) {
        super(parent, R.layout.main_selected_grade_item);
    }

    @Override
    public void bindData(GradeBean model, int position, BaseRecyclerAdapter adapter) {
        setText(R.id.grade_name, model.getGrade_name());
        // A checked grade disables its text view and an unchecked one enables it, so the selection
        // is shown only through the enabled state.
        getView(R.id.grade_name).setEnabled(!model.isChecked());
    }
}
