/*
 * Lists course teachers in a RecyclerView, with each row a TeacherView built in code and filled by
 * setContent. Data only grows through addAll, which appends and redraws the whole list. A row tap
 * is forwarded to the listener set with setOnItemClickLitener.
 */
package com.baijiayun.youxuezhibo.module_course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseInfoBean;
import com.baijiayun.youxuezhibo.module_course.view.TeacherView;

import java.util.ArrayList;
import java.util.List;

public class CourseTeacherListAdapter extends RecyclerView.Adapter<CourseTeacherListAdapter.ViewHolder> {

    /**
     * Owned by the adapter; addAll copies elements in, so later changes to the caller's list do
     * not show.
     */
    List<CourseInfoBean.TeachersBean> adapterList = new ArrayList<>();
    private Context context;
    private OnItemClickListener mOnItemClickLitener;
    public CourseTeacherListAdapter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new TeacherView(context));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CourseInfoBean.TeachersBean bean = adapterList.get(position);
        TeacherView teach = (TeacherView) holder.itemView;
        teach.setContent(bean);

        teach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before any row is tapped, as it is called without a
                // check; position is the one captured at bind time.
                mOnItemClickLitener.onItemClick(v, bean,position);
            }
        });


    }
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    // 创建一个回调接口
    public  interface OnItemClickListener {

        void onItemClick(View view, CourseInfoBean.TeachersBean teacher, int position);
    }

    @Override
    public int getItemCount() {
        return adapterList.size();
    }

    public void addAll(List<CourseInfoBean.TeachersBean> list) {
        adapterList.addAll(list);
        // Every append refreshes all rows, with no range notification.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
