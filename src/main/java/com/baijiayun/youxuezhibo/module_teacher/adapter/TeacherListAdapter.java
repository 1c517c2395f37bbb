/*
 * Binds one row per teacher from a TeacherInfoBean: name, description and an avatar loaded through
 * GlideManager's common photo helper.
 */
package com.baijiayun.youxuezhibo.module_teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.youxuezhibo.module_teacher.R;
import com.baijiayun.youxuezhibo.module_teacher.bean.TeacherInfoBean;

public class TeacherListAdapter extends CommonRecyclerAdapter<TeacherInfoBean, TeacherListAdapter.ViewHolder> {

    public TeacherListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the XML root's layout attributes are not applied as
        // layout parameters.
        return new ViewHolder(mInflater.inflate(R.layout.teacher_list_item_teacher, null));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TeacherInfoBean item, int position) {
        // Text and the avatar request are set on every bind, so a recycled row is refreshed for
        // the teacher now at this position.
        holder.nameTv.setText(item.getName());
        holder.descTv.setText(item.getTeacher_info());
        GlideManager.getInstance().setCommonPhoto(holder.teacherIv, mContext, item.getAvatar());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView teacherIv;
        private TextView nameTv;
        private TextView descTv;

        /**
         * Looks up the three views once so binding avoids repeated findViewById calls.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            teacherIv = itemView.findViewById(R.id.iv_teacher);
            nameTv = itemView.findViewById(R.id.tv_name);
            descTv = itemView.findViewById(R.id.tv_desc);
        }
    }
}
