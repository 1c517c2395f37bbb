/*
 * Binds course entries from the index data into list rows, each holding a CommonItemLayout.
 * onBindViewHolder wraps the item in an anonymous CommonItemLayout.WrapBean whose getters read
 * straight from the item, so no fields are copied and the layout sees the item's current values.
 * Rows for null items are left unbound.
 */
package com.baijiayun.youxuezhibo.module_main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.youxuezhibo.module_main.R;
import com.baijiayun.youxuezhibo.module_main.bean.IndexBean;

import java.util.List;

import www.baijiayun.module_common.bean.ITheacherInfo;
import www.baijiayun.module_common.view.CommonItemLayout;

public class CourseMainAdapter extends CommonRecyclerAdapter<IndexBean.DataBean,CourseMainAdapter.ViewHolder> {
    public CourseMainAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row root's layout_ attributes are not applied, so
        // RecyclerView assigns default layout params.
        return new ViewHolder(mInflater.inflate(R.layout.main_item_adapter_courseitem_layout,null));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final IndexBean.DataBean item, int position) {
        // A null item returns early, so a recycled row keeps whatever it showed last.
        if (item == null){
            return;
        }
        CommonItemLayout.WrapBean wrapBean = new CommonItemLayout.WrapBean() {
            @Override
            public String getTitle() {
                return item.getTitle();
            }

            @Override
            public String getAddress() {
                // Concatenating with "" turns the address into a String, whatever type getAddress
                // declares.
                return item.getAddress()+"";
            }

            @Override
            public String getSales_num() {
                return item.getSales_num();
            }

            @Override
            public int getClassNum() {
                // The class count shown by the layout comes from the item's periods_num.
                return item.getPeriods_num();
            }

            @Override
            public int getPrice() {
                return item.getPrice();
            }

            @Override
            public int getCourse_type() {
                return item.getCourse_type();
            }

            @Override
            public long getStart_play() {
                return item.getStart_play();
            }

            @Override
            public long getEnd_play() {
                return item.getEnd_play();
            }

            @Override
            public int getIs_has_coupon() {
                return item.getIs_has_coupon();
            }

            @Override
            public List<? extends ITheacherInfo> getTeachers() {
                return item.getTeachers();
            }
        };
        holder.commonItemLayout.setData(wrapBean);
    }

    /**
     * Holds the single CommonItemLayout that every bind writes to.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        CommonItemLayout commonItemLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            // The cast assumes the row layout's common_item_layout view is a CommonItemLayout.
            commonItemLayout = (CommonItemLayout) itemView.findViewById(R.id.common_item_layout);
        }
    }
}
