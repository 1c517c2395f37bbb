/*
 * Shows IndexDetonationData items as RecyclerView rows with a rounded cover image, a title, a
 * learner count and a grade. The CommonRecyclerAdapter base asks onCreateDefaultViewHolder for a
 * row, and onBindViewHolder fills it from the item at that position. ViewHolder looks up the four
 * child views once, so rebinding a recycled row only sets their content.
 */
package com.baijiayun.youxuezhibo.module_main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.youxuezhibo.module_main.R;
import com.baijiayun.youxuezhibo.module_main.bean.IndexDetonationData;

class MainDetonationAdapter extends CommonRecyclerAdapter<IndexDetonationData, MainDetonationAdapter.ViewHolder> {

    public MainDetonationAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        // The layout is inflated without a parent, so the layout_ attributes on its root element
        // are not applied.
        return new ViewHolder(mInflater.inflate(R.layout.main_item_list_detonation_item, null));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, IndexDetonationData item, int position) {
        holder.detonationCountTxt.setText(mContext.getString(R.string.main_learning_num, item.getSales_num()));
        // Cover corners are rounded with a 3dp radius, converted to pixels for the screen density.
        GlideManager.getInstance().setRoundPhoto(holder.detonationImg, mContext, item.getCourse_cover(), DensityUtil.dp2px(3));

        holder.detonationTitleTxt.setText(item.getTitle());
        // The grade is passed as the format argument of the main_comment_grade string, just as
        // sales_num is for main_learning_num above.
        holder.detonationFractionTxt.setText(mContext.getString(R.string.main_comment_grade, item.getComment_grade()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView detonationImg;
        TextView detonationTitleTxt;
        TextView detonationCountTxt;
        TextView detonationFractionTxt;

        public ViewHolder(View itemView) {
            super(itemView);
            detonationImg = itemView.findViewById(R.id.detonation_img);
            detonationTitleTxt = itemView.findViewById(R.id.detonation_title_txt);
            detonationCountTxt = itemView.findViewById(R.id.detonation_count_txt);
            detonationFractionTxt = itemView.findViewById(R.id.detonation_fraction_txt);
        }
    }
}
