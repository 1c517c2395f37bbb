/*
 * Shows a grade name as a header row in the grade picker. The text view gets its click listener
 * when the holder is created, and bindData only sets the text.
 */
package com.baijiayun.youxuezhibo.module_main.holder;

import android.view.View;
import android.view.ViewGroup;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeViewHolder;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.baijiayun.youxuezhibo.module_main.R;
import com.baijiayun.youxuezhibo.module_main.bean.GradeBean;

public class TittleHolder extends BaseMultTypeViewHolder<GradeBean> {
    public TittleHolder(ViewGroup parent) {
        super(parent, R.layout.main_selected_grade_tittle_item);
        // Because the listener is attached in the constructor, each holder keeps one listener for
        // its whole lifetime, however often it is rebound.
        getView(R.id.tittle_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getClickPosition();
                getClickModel();
                getBaseMultTypeRvAdapter();

            }
        });
    }

    @Override
    public void bindData(GradeBean model, int position, BaseRecyclerAdapter adapter) {
        setText(R.id.tittle_tv,model.getGrade_name());
    }
}
