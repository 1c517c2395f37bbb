/*
 * Shows one face-to-face course entry by adapting its data bean to the interface that a shared
 * item layout consumes. bindData wraps the bean in an anonymous WrapBean whose getters read
 * straight from the bean, then hands it to the CommonItemLayout, which does the rendering.
 */
package com.baijiayun.youxuezhibo.module_course.adapter.holder;

import android.view.ViewGroup;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeViewHolder;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.baijiayun.youxuezhibo.module_course.R;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseFaceListBean;

import java.util.List;

import www.baijiayun.module_common.bean.ITheacherInfo;
import www.baijiayun.module_common.view.CommonItemLayout;

public class CourseFaceHolder extends BaseMultTypeViewHolder<CourseFaceListBean.DataBean> {
    public CourseFaceHolder(ViewGroup parentView) {
        super(parentView, R.layout.course_fragment_item_layout);
    }

    @Override
    public void bindData(final CourseFaceListBean.DataBean model, int position, BaseRecyclerAdapter adapter) {
        CommonItemLayout commonItemLayout = getView(R.id.common_layout);
        // The wrapper holds the bean rather than copies of its values, so each getter reads the
        // bean at the moment the layout calls it. model is final so that the anonymous class can
        // capture it.
        CommonItemLayout.WrapBean wrpaBean = new CommonItemLayout.WrapBean() {
            @Override
            public String getTitle() {
                return model.getTitle();
            }

            @Override
            public String getAddress() {
                return model.getAddress();
            }

            @Override
            public String getSales_num() {
                // The sales count is passed as text, so 12 becomes "12".
                return String.valueOf(model.getSales_num());
            }

            @Override
            public int getClassNum() {
                // The class count comes from the bean's periods count.
                return model.getPeriods_num();
            }

            @Override
            public int getPrice() {
                return model.getPrice();
            }

            @Override
            public int getCourse_type() {
                return model.getCourse_type();
            }

            @Override
            public long getStart_play() {
                return model.getStart_play();
            }

            @Override
            public long getEnd_play() {
                return model.getEnd_play();
            }

            @Override
            public int getIs_has_coupon() {
                return model.getIs_has_coupon();
            }

            @Override
            public List<? extends ITheacherInfo> getTeachers() {
                return model.getTeachers();
            }
        };
        commonItemLayout.setData(wrpaBean);
    }


}
