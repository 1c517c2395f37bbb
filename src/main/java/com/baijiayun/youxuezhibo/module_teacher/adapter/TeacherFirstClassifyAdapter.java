/*
 * Binds first-level classify rows, each a title and a selection marker inflated from a layout,
 * styling the row whose position matches the base adapter's selection.
 */
package com.baijiayun.youxuezhibo.module_teacher.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.youxuezhibo.module_teacher.R;
import com.baijiayun.youxuezhibo.module_teacher.bean.TeacherClassifyBean;

public class TeacherFirstClassifyAdapter extends TeacherClassifyAdapter<TeacherFirstClassifyAdapter.ViewHolder> {

    public TeacherFirstClassifyAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the XML root's own layout attributes are not applied as
        // layout parameters.
        return new ViewHolder(mInflater.inflate(R.layout.teacher_recycler_item_first_classify, null));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TeacherClassifyBean item, int position) {
        // Each bind recomputes the style, so a rebind after the selection moves clears the old
        // row: selected gets the title color and a visible marker, others the content color with
        // the marker gone.
        boolean isSelect = getSelectPosition() == position;
        holder.classifyTv.setTextColor(ContextCompat.getColor(mContext, isSelect ? R.color.main_text_color_title : R.color.main_text_color_content));
        holder.selectionView.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        holder.classifyTv.setText(item.getTitle());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView classifyTv;
        View selectionView;

        public ViewHolder(View itemView) {
            super(itemView);
            classifyTv = itemView.findViewById(R.id.tv_classify);
            selectionView = itemView.findViewById(R.id.selection_view);
        }
    }
}
