/*
 * Binds second-level classify options as plain text chips built in code, marking the base
 * adapter's selected position with white text on a selected background.
 */
package com.baijiayun.youxuezhibo.module_teacher.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.youxuezhibo.module_teacher.R;
import com.baijiayun.youxuezhibo.module_teacher.bean.TeacherClassifyBean;

public class TeacherSecondClassifyAdapter extends TeacherClassifyAdapter<TeacherSecondClassifyAdapter.ViewHolder> {

    public TeacherSecondClassifyAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // No layout is inflated: the chip is a bare TextView with 5dp padding and 12sp text, and
        // ViewHolder then gives it its layout parameters.
        TextView textView = new TextView(mContext);
        int padding = DensityUtil.dp2px(5);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        return new ViewHolder(textView);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TeacherClassifyBean item, int position) {
        boolean isSelect = getSelectPosition() == position;
        TextView textView = (TextView) holder.itemView;
        // Both color and background are set for either state, so a chip rebound after the
        // selection moves loses its selected look.
        textView.setTextColor(ContextCompat.getColor(mContext, isSelect ? R.color.white : R.color.main_text_color_content));
        textView.setBackgroundResource(isSelect ? R.drawable.teacher_classify_bg_selected : R.drawable.teacher_classify_bg_normal);
        textView.setText(item.getTitle());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            // Chips wrap their text and get 15dp left and right margins with half that above and
            // below; the half is integer division in pixels, so where 15dp is 45px the vertical
            // margins are 22px each.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            int margin = DensityUtil.dp2px(15);
            params.leftMargin = margin;
            params.rightMargin = margin;
            params.topMargin = margin / 2;
            params.bottomMargin = margin / 2;
            itemView.setLayoutParams(params);
        }
    }
}
