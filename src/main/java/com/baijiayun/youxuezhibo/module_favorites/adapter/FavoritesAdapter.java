/*
 * Supplies RecyclerView rows built from the favorites_list_item layout, with a holder that looks
 * up each row's views once, when the row is created. The holder keeps the cover, title, date and
 * class text, three teacher slots of container, round avatar and name, the student count and the
 * price, plus the layouts that group them. setData keeps its own reference to the caller's list
 * alongside whatever the base adapter stores.
 */
package com.baijiayun.youxuezhibo.module_favorites.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.widget.RoundImageView;
import com.baijiayun.youxuezhibo.module_favorites.R;

import java.util.List;

/**
 * Items are typed as Object, so the adapter accepts entries of any class.
 */
public class FavoritesAdapter extends CommonRecyclerAdapter<Object, FavoritesAdapter.ViewHolder> {
    private List<Object> list;
    public FavoritesAdapter(Context context) {
        super(context);
    }

    /**
     * Declared as an inner, non-static class, so each holder keeps a reference to the adapter that
     * created it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mCouponIv;
        TextView mTittleTv;
        TextView mDateTv;
        TextView mClassTv;
        RoundImageView mAvatarOneIv;
        RoundImageView mAvatarTwoIv;
        RoundImageView mAvatarThreeIv;
        TextView mAvatarOneTv;
        TextView mAvatarTwoTv;
        TextView mAvatarThreeTv;
        TextView mStudentNumTv;
        TextView mPriceNumTv;
        LinearLayout mTittleLayout;
        LinearLayout mDateLayout;
        LinearLayout mTeacherLayout;
        RelativeLayout mTeacherOneLayout;
        RelativeLayout mTeacherTwoLayout;
        RelativeLayout mTeacherThreeLayout;
        /**
         * A missing id leaves the matching field null, and a view of another class under an id
         * makes the cast throw ClassCastException when the row is created.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mCouponIv = (ImageView)itemView.findViewById(R.id.main_coupon_iv);
            mTittleTv = (TextView)itemView.findViewById(R.id.course_tittle);
            mDateTv = (TextView)itemView.findViewById(R.id.course_date_tv);
            mClassTv = (TextView)itemView.findViewById(R.id.course_class_tv);
            mAvatarOneIv = (RoundImageView)itemView.findViewById(R.id.teacher_one_iv);
            mAvatarTwoIv = (RoundImageView)itemView.findViewById(R.id.teacher_two_iv);
            mAvatarThreeIv = (RoundImageView)itemView.findViewById(R.id.teacher_three_iv);
            mAvatarOneTv = (TextView)itemView.findViewById(R.id.teacher_one_name_tv);
            mAvatarTwoTv = (TextView)itemView.findViewById(R.id.teacher_two_name_tv);
            mAvatarThreeTv = (TextView)itemView.findViewById(R.id.teacher_three_name_tv);
            mStudentNumTv = (TextView)itemView.findViewById(R.id.students_num_tv);
            mPriceNumTv = (TextView)itemView.findViewById(R.id.pricce_num_tv);
            mTittleLayout = (LinearLayout)itemView.findViewById(R.id.tittle_ll);
            mDateLayout = (LinearLayout)itemView.findViewById(R.id.date_ll);
            mTeacherLayout = (LinearLayout)itemView.findViewById(R.id.course_teacher_ll);
            mDateTv = (TextView)itemView.findViewById(R.id.course_date_tv);
            mTeacherOneLayout = (RelativeLayout)itemView.findViewById(R.id.teacher_one_rl);
            mTeacherTwoLayout = (RelativeLayout)itemView.findViewById(R.id.teacher_two_rl);
            mTeacherThreeLayout = (RelativeLayout)itemView.findViewById(R.id.teacher_three_rl);
        }
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies layout params suited to the parent
        // while leaving the actual adding of the view to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorites_list_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, Object item, int position) {
    }

    /**
     * Keeps the caller's list by reference, without copying, and raises no change notification by
     * itself.
     */
    public void setData(List<Object> list) {
        this.list = list;
    }


}
