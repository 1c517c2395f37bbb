/*
 * Renders one grade filter option as a label whose enabled state reflects whether the option is
 * selected.
 */
package com.baijiayun.youxuezhibo.module_course.adapter.holder;

import android.view.ViewGroup;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeViewHolder;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.baijiayun.youxuezhibo.module_course.R;
import com.baijiayun.youxuezhibo.module_course.activity.bean.FilterBean;

public class SubjectHolder  extends BaseMultTypeViewHolder<FilterBean> {

    public SubjectHolder(ViewGroup parentView) {
        super(parentView, R.layout.course_selected_grade_item);
    }

    @Override
    public void bindData(FilterBean model, int position, BaseRecyclerAdapter adapter) {
        setText(R.id.grade_name, model.getGrade_name());
        // Enabled is the inverse of checked, so a checked option shows a disabled label.
        getView(R.id.grade_name).setEnabled(!model.isChecked());
    }
}
