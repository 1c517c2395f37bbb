/*
 * Feeds related-course items to a RecyclerView through CommonRecyclerAdapter; each row is a
 * CommonItemLayout built in code and filled by handing the whole item to its setData.
 */
package com.baijiayun.youxuezhibo.module_course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseInfoBean;

import www.baijiayun.module_common.view.CommonItemLayout;

public class CourseRelativeAdapter extends CommonRecyclerAdapter<CourseInfoBean.CourseItem, CourseRelativeAdapter.ViewHolder> {

    public CourseRelativeAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        CommonItemLayout itemLayout = new CommonItemLayout(mContext);
        return new ViewHolder(itemLayout);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, CourseInfoBean.CourseItem item, int position) {
        // The cast holds because onCreateDefaultViewHolder only ever creates CommonItemLayout
        // views.
        CommonItemLayout itemLayout = (CommonItemLayout) holder.itemView;
        itemLayout.setData(item);
    }

    /**
     * Carries no view references, since the row view binds itself from the item.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
