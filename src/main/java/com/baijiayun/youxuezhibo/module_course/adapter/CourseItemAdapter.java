/*
 * Shows course lists grouped by year in a ListView, where each row pairs a year heading with a
 * nested MyListView whose rows come from a CourseItemContentAdapter built from that year's course
 * list. Row views are recycled through a holder kept in the view tag. Each bind rewires the nested
 * adapter and the click listener for the current bean. Tapping a nested course opens
 * CourseInfoActivity with that course's id under the key course_id.
 */
package com.baijiayun.youxuezhibo.module_course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baijiayun.basic.utils.ToActivityUtil;
import com.baijiayun.basic.widget.MyListView;
import com.baijiayun.youxuezhibo.module_course.R;
import com.baijiayun.youxuezhibo.module_course.activity.CourseInfoActivity;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseItemListBean;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseItemListData;

import java.util.List;

public class CourseItemAdapter extends BaseAdapter {
    private List<CourseItemListBean> courseItemListBeans;
    private Context mContext;
    /**
     * Keeps the given list reference rather than a copy, so changes the caller makes to that list
     * show on the next refresh.
     */
    public CourseItemAdapter(List<CourseItemListBean> courseItemListBeans, Context mContext) {
        this.courseItemListBeans = courseItemListBeans;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return courseItemListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return courseItemListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CourseItemListBean courseItemListBean=(CourseItemListBean)getItem(position);
        CourseItemHolder holder = null;
        // Inflation and view lookup happen only for a fresh row; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            holder = new CourseItemHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.course_item_adapter_courseitem_layout, null);
            holder.myListView = (MyListView) convertView.findViewById(R.id.courseitem_lv);
            holder.title = (TextView) convertView.findViewById(R.id.courseitem_tv);
            convertView.setTag(holder);
        } else {
            holder = (CourseItemHolder) convertView.getTag();
        }
        // A new nested adapter is attached on every bind because a recycled row may still show
        // another year's courses.
        holder.myListView.setAdapter(new CourseItemContentAdapter(courseItemListBean.getCourseList(), mContext));
        holder.title.setText(courseItemListBean.getYear());
        holder.myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the nested list itself, so it is the CourseItemListData of
                // the tapped course, not the year bean.
                CourseItemListData courseItemListData=(CourseItemListData)parent.getItemAtPosition(position);
                ToActivityUtil.newInsance().toNextActivity(mContext, CourseInfoActivity.class,new String[][]{{"course_id",courseItemListData.getId()+""}});

            }
        });
        return convertView;
    }
    class CourseItemHolder {
        TextView title;
        MyListView myListView;
    }
}
