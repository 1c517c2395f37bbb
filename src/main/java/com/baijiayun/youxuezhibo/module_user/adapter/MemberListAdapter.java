/*
 * Shows VIP entries in a recycler list and reports taps on each row's join button. Each ViewHolder
 * gets an internal click callback that turns its adapter position back into the item. The adapter
 * then forwards the item and position to the OnVipClickListener set through setVipClickListener.
 * Rows show the VIP logo, classify name and remark.
 */
package com.baijiayun.youxuezhibo.module_user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.youxuezhibo.module_user.R;
import com.baijiayun.youxuezhibo.module_user.bean.VipInfoBean;

public class MemberListAdapter extends CommonRecyclerAdapter<VipInfoBean, MemberListAdapter.ViewHolder> {
    private OnVipClickListener mVipClickListener;

    public MemberListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // The callback reads mVipClickListener at click time, so a listener set after holders
        // exist still receives clicks; with none set, taps are ignored.
        return new ViewHolder((mInflater.inflate(R.layout.user_item_list_member_list, null)), new OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Positions below zero, such as RecyclerView.NO_POSITION (-1) for a holder not
                // currently bound, are dropped before getItem is called.
                if (mVipClickListener != null && position >= 0) {
                    mVipClickListener.onVipClick(getItem(position), position);
                }
            }
        });
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, VipInfoBean item, int position) {
        GlideManager.getInstance().setCommonPhoto(holder.vipImg, mContext, item.getVip_logo());
        holder.vipNameTxt.setText(item.getClassify_name());
        holder.vipDescTxt.setText(item.getRemark());
    }

    public void setVipClickListener(OnVipClickListener vipClickListener) {
        mVipClickListener = vipClickListener;
    }

    public interface OnVipClickListener {
        void onVipClick(VipInfoBean item, int position);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        ImageView vipImg;
        TextView vipNameTxt;
        TextView vipDescTxt;
        TextView joinVipTxt;

        public ViewHolder(View itemView, final OnClickListener onClickListener) {
            super(itemView);
            vipImg = (ImageView) itemView.findViewById(R.id.vip_img);
            vipNameTxt = (TextView) itemView.findViewById(R.id.vip_name_txt);
            vipDescTxt = (TextView) itemView.findViewById(R.id.vip_desc_txt);
            joinVipTxt = (TextView) itemView.findViewById(R.id.join_vip_txt);
            // Only the join text is clickable; taps elsewhere on the row are not reported.
            joinVipTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (onClickListener != null) {
                        onClickListener.onClick(pos, v);
                    }
                }
            });
        }
    }
}
