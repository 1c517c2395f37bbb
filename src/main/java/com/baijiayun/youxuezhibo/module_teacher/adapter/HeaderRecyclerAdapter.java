/*
 * Shows a teacher's profile as one header row followed by that teacher's course rows in a single
 * RecyclerView. Position 0 is always the header, bound from the stored TeacherDetailBean. Every
 * later position is handed to an inner ItemAdapter, shifted down by one so it sees its own
 * zero-based indexes. setData must run first, because getItemCount reports zero until a bean is
 * stored. addCourse then appends a page to both the bean's course list and the inner adapter.
 */
package com.baijiayun.youxuezhibo.module_teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.youxuezhibo.module_teacher.R;
import com.baijiayun.youxuezhibo.module_teacher.bean.TeacherCourseBean;
import com.baijiayun.youxuezhibo.module_teacher.bean.TeacherDetailBean;

import java.util.List;

import www.baijiayun.module_common.view.CommonItemLayout;

public class HeaderRecyclerAdapter extends RecyclerView.Adapter {
    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Holds the course items and their click listener; the outer adapter only forwards create and
     * bind calls for course rows to it.
     */
    private CommonRecyclerAdapter<TeacherCourseBean, ItemHolder> itemAdapter;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    public static final int MAX_LINES = 5;

    private TeacherDetailBean detailBean;

    public HeaderRecyclerAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        itemAdapter = new ItemAdapter(context);
    }

    public static class ItemAdapter extends CommonRecyclerAdapter<TeacherCourseBean, ItemHolder> {

        public ItemAdapter(Context context) {
            super(context);
            onClickListener = new OnClickListener() {
                @Override
                public void onClick(int position, View view) {
                    if (onItemClickListener != null) {
                        // The click position comes from the outer list, where the header takes
                        // slot 0, so outer position 3 maps to mItems index 2.
                        onItemClickListener.onItemClick(position - 1, view, mItems.get(position - 1));
                    }
                }
            };
        }

        @Override
        protected ItemHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(new CommonItemLayout(mContext));
        }

        @Override
        protected void onBindViewHolder(ItemHolder holder, TeacherCourseBean item, int position) {
            ((CommonItemLayout) holder.itemView).setData(item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(mInflater.inflate(R.layout.teacher_list_item_teacher_header, null));
        } else {
            // Every non-header type goes to the inner adapter, which builds a CommonItemLayout
            // whatever the viewType.
            return itemAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only reached after setData, since getItemCount is zero while detailBean is null.
        if (position == 0) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            headerHolder.courseCountTv.setText(mContext.getString(R.string.teacher_course_count, detailBean.getTotalCount()));
            headerHolder.descTv.setText(detailBean.getTeacher_info());
            headerHolder.nameTv.setText(detailBean.getName());
            GlideManager.getInstance().setCommonPhoto(headerHolder.teacherIv, mContext, detailBean.getAvatar());
        } else {
            // Outer position 1 is the first course, index 0 in the inner adapter.
            itemAdapter.onBindViewHolder((ItemHolder) holder, position - 1);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (detailBean != null) {
            // One row for the header plus one per course, e.g. 1 + 8 courses = 9 rows; a null
            // course list still yields the header alone.
            count = 1 + (detailBean.getTeacherCourses() == null ? 0 : detailBean.getTeacherCourses().size());
        }
        return count;
    }

    public void setData(TeacherDetailBean detailBean) {
        this.detailBean = detailBean;
        // Passes clearList as true so the inner items are rebuilt from this bean's course list.
        itemAdapter.addAll(detailBean.getTeacherCourses(), true);
        notifyDataSetChanged();
    }

    public void addCourse(List<TeacherCourseBean> course) {
        // Requires setData first, since detailBean is dereferenced. The count is read before
        // adding so the range starts after the last row: with 1 header and 10 courses, adding 5
        // notifies 5 rows inserted at position 11.
        int itemCount = getItemCount();
        // The bean's list drives getItemCount and the inner list drives binding, so both must
        // receive the same courses.
        detailBean.getTeacherCourses().addAll(course);
        itemAdapter.addAll(course);
        notifyItemRangeInserted(itemCount, getItemCount() - itemCount);
    }

    public void setOnCourseClickListener(CommonRecyclerAdapter.OnItemClickListener<TeacherCourseBean> onCourseClickListener) {
        itemAdapter.setOnItemClickListener(onCourseClickListener);
    }

    private static class HeaderHolder extends RecyclerView.ViewHolder {
        private ImageView teacherIv;
        private TextView nameTv;
        private TextView descTv;
        private TextView courseCountTv;
        private TextView seeAllTv;

        public HeaderHolder(View itemView) {
            super(itemView);
            teacherIv = itemView.findViewById(R.id.iv_teacher);
            nameTv = itemView.findViewById(R.id.tv_name);
            descTv = itemView.findViewById(R.id.tv_desc);
            courseCountTv = itemView.findViewById(R.id.tv_course_count);
            seeAllTv = itemView.findViewById(R.id.tv_see_all);

            // Line count and ellipsis are only known after layout, so the check waits for the
            // first pre-draw pass.
            descTv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    int count = descTv.getLineCount();
                    // The last line carries an ellipsis when the description was cut off by its
                    // line limit, and only then is the see-all link shown.
                    if (descTv.getLayout().getEllipsisCount(count - 1) > 0) {
                        seeAllTv.setVisibility(View.VISIBLE);
                    } else {
                        seeAllTv.setVisibility(View.GONE);
                    }
                    // Removing the listener makes the check run once per holder; returning false
                    // cancels this draw pass so the link's new visibility is laid out first.
                    descTv.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });

            seeAllTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Lifts the line limit so the full description shows, and empties the link
                    // text rather than hiding the view.
                    descTv.setMaxLines(100);
                    seeAllTv.setText("");
                }
            });
        }
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(View itemView) {
            super(itemView);
            // Course cards span the width with 10dp margins on the left, top and right and none at
            // the bottom.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            int margin = DensityUtil.dp2px(10);
            params.rightMargin = margin;
            params.topMargin = margin;
            params.leftMargin = margin;
            itemView.setLayoutParams(params);
        }
    }
}
