/*
 * Multi-type RecyclerView adapter for the course screens; it only supplies CourseHolderFactory,
 * which maps each item to its view holder.
 */
package com.baijiayun.youxuezhibo.module_course.adapter.multtype;

import android.content.Context;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeRvAdapter;
import com.baijiayun.basic.adapter.recycleview2.ViewTypeFactory;

public class CourseCommonAdapter extends BaseMultTypeRvAdapter {
    public CourseCommonAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewTypeFactory createTypeFactory() {
        return new CourseHolderFactory();
    }
}
