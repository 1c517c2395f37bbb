/*
 * Binds MyLearnItemBean records into course rows with a cover image, a title, a teacher line, a
 * fixed place label, a description and a price area. onCreateDefaultViewHolder inflates the row
 * and MyLearnRecordViewHolder caches its views. onBindViewHolder then fills the text from string
 * resources and switches the price area between a free label and a symbol-plus-amount pair.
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
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.youxuezhibo.module_main.R;
import com.baijiayun.youxuezhibo.module_main.bean.MyLearnItemBean;

public class MyLearnFaceAdapter extends CommonRecyclerAdapter<MyLearnItemBean, MyLearnFaceAdapter.MyLearnRecordViewHolder> {
    public MyLearnFaceAdapter(Context context) {
        super(context);
    }

    @Override
    protected MyLearnRecordViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new MyLearnRecordViewHolder(mInflater.inflate(R.layout.main_item_list_my_learn_face, null));
    }

    @Override
    protected void onBindViewHolder(MyLearnRecordViewHolder holder, MyLearnItemBean item, int position) {

        // The cover is loaded with GlideManager's plain photo style, not the rounded one
        // MainDetonationAdapter uses.
        GlideManager.getInstance().setCommonPhoto(holder.faceImg, mContext, item.getCourse_cover());

        holder.faceTitleTxt.setText(item.getTitle());
        // The teacher name is the single argument of common_teacher_pre; the next line is a fixed
        // string that takes no item data.
        holder.faceTeacherTxt.setText(mContext.getString(R.string.common_teacher_pre, item.getTeacher_name()));
        holder.faceAddressTxt.setText(mContext.getString(R.string.common_face_play));
        // The description has two arguments: the start date formatted by
        // TimeUtils.getChinaDateTime, and sales_base turned into text with String.valueOf.
        holder.faceDescTxt.setText(mContext.getString(R.string.common_face_desc, TimeUtils.getChinaDateTime(item.getStart_play_date()), String.valueOf(item.getSales_base())));
        // 价格栏
        if (item.getPrice() == 0) {
            holder.facePriceFreeTxt.setVisibility(View.VISIBLE);
            holder.facePriceSymbolTxt.setVisibility(View.GONE);
            holder.facePriceTxt.setVisibility(View.GONE);
        } else {
            holder.facePriceFreeTxt.setVisibility(View.GONE);
            holder.facePriceSymbolTxt.setVisibility(View.VISIBLE);
            holder.facePriceTxt.setVisibility(View.VISIBLE);

            // The amount is shown as String.valueOf of the price, with no further formatting.
            holder.facePriceTxt.setText(String.valueOf(item.getPrice()));
        }
    }

    public static class MyLearnRecordViewHolder extends RecyclerView.ViewHolder {
        ImageView faceImg;
        ImageView faceHeadImg;

        TextView faceTitleTxt;
        TextView faceTeacherTxt;
        TextView faceAddressTxt;
        TextView faceDescTxt;

        TextView facePriceSymbolTxt;
        TextView facePriceTxt;
        TextView facePriceFreeTxt;

        public MyLearnRecordViewHolder(View itemView) {
            super(itemView);

            faceImg = itemView.findViewById(R.id.face_img);
            faceHeadImg = itemView.findViewById(R.id.face_head_img);
            faceTitleTxt = itemView.findViewById(R.id.face_title_txt);
            faceTeacherTxt = itemView.findViewById(R.id.face_teacher_txt);
            faceAddressTxt = itemView.findViewById(R.id.face_address_txt);
            faceDescTxt = itemView.findViewById(R.id.face_desc_txt);
            facePriceSymbolTxt = itemView.findViewById(R.id.face_price_symbol_txt);
            facePriceTxt = itemView.findViewById(R.id.face_price_txt);
            facePriceFreeTxt = itemView.findViewById(R.id.face_price_free_txt);

        }
    }
}
