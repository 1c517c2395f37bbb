/*
 * Shows the title text of a MyLearnBean in a header row of the learning list; no other field of
 * the bean is read.
 */
package com.baijiayun.youxuezhibo.module_main.holder;

import android.view.ViewGroup;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeViewHolder;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.baijiayun.youxuezhibo.module_main.R;
import com.baijiayun.youxuezhibo.module_main.bean.MyLearnBean;

public class MyLearnTittleHolder extends BaseMultTypeViewHolder<MyLearnBean> {
    public MyLearnTittleHolder(ViewGroup parent) {
        super(parent, R.layout.main_learn_tittle_item);
    }

    @Override
    public void bindData(MyLearnBean model, int position, BaseRecyclerAdapter adapter) {
        setText(R.id.tittle_tv, model.getTittle());
    }
}
