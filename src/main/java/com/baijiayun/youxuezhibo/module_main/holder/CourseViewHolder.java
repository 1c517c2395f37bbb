/*
 * Shows one home-page course as a CommonItemLayout card built in code instead of inflated from a
 * layout, and opens the course detail route with the course id when the card is tapped.
 */
package com.baijiayun.youxuezhibo.module_main.holder;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeViewHolder;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.youxuezhibo.module_main.bean.WrapIndexBean;

import www.baijiayun.module_common.view.CommonItemLayout;

public class CourseViewHolder extends BaseMultTypeViewHolder<WrapIndexBean> {

    public CourseViewHolder(ViewGroup parent) {
        super(parent, new CommonItemLayout(parent.getContext()));
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((CommonItemLayout) itemView).setLayoutParams(layoutParams);
        // The margins are written into the params object already attached above, so they apply
        // when the card is first laid out: 10 dp each on top, left and right, and none at the
        // bottom.
        int margin = DensityUtil.dp2px(10);
        layoutParams.topMargin = margin;
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
    }

    @Override
    public void bindData(final WrapIndexBean model, int position, BaseRecyclerAdapter adapter) {
        // With no course bean the bind returns early, so a recycled card keeps whatever data and
        // click listener it already had.
        if (model.getIndexBean() == null) return;
        CommonItemLayout layout = (CommonItemLayout) itemView;
        layout.setData(model.getIndexBean());
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id goes out as a string extra named course_id, read from the model at the
                // moment of the tap.
                ARouter.getInstance().build("/course/info")
                        .withString("course_id", String.valueOf(model.getIndexBean().getId()))
                        .navigation();
            }
        });
    }

}
