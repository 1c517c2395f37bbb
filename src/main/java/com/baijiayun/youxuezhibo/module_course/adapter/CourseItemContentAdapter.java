/*
 * Renders one course row inside a year group: the title, a cover image loaded through
 * GlideManager, a start time formatted by DateUtils, and a watch-progress label and bar. Rows are
 * recycled through a holder in the view tag. Every one of the five views is set again on each
 * bind, so a reused view never keeps a previous course's values.
 */
package com.baijiayun.youxuezhibo.module_course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.youxuezhibo.module_course.R;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseItemListData;
import com.baijiayun.youxuezhibo.module_course.utils.DateUtils;

import java.util.List;

public class CourseItemContentAdapter extends BaseAdapter {
    private List<CourseItemListData> courseItemListData;
    private Context mContext;
    /**
     * Holds the list reference passed in; CourseItemAdapter builds one of these per year row from
     * that bean's course list.
     */
    public CourseItemContentAdapter(List<CourseItemListData> courseItemListData,Context mContext) {
        this.courseItemListData = courseItemListData;
        this.mContext =mContext;
    }

    @Override
    public int getCount() {
        return courseItemListData.size();
    }

    @Override
    public Object getItem(int position) {
        return courseItemListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CourseItemListData courseItemData=(CourseItemListData)getItem(position);
        CourseItemConetentHoler conetentHoler;
        // Only a newly inflated row looks up its five child views; the holder then rides in the
        // tag for reuse.
        if (convertView==null) {
            conetentHoler = new CourseItemConetentHoler();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.course_item_adapter_courseritem_content_layout, null);
            conetentHoler.content_tv = (TextView) convertView.findViewById(R.id.content_tv);
            conetentHoler.courselist_img = (ImageView) convertView.findViewById(R.id.courselist_img);
            conetentHoler.watchprogress = (TextView) convertView.findViewById(R.id.watchprogress);
            conetentHoler.progress= (ProgressBar)convertView.findViewById(R.id.progress);
            conetentHoler.time_tv = (TextView) convertView.findViewById(R.id.time_tv);;
            convertView.setTag(conetentHoler);
        }else {
            conetentHoler= (CourseItemConetentHoler) convertView.getTag();
        }
        conetentHoler.content_tv.setText(courseItemData.getTitle());
        // The cover URL comes from the course data, and common_course_dufault is passed as the
        // drawable resource for the image.
        GlideManager.getInstance().setCommonPhoto(conetentHoler.courselist_img, R.drawable.common_course_dufault,mContext,courseItemData.getCourse_cover(),true);
        conetentHoler.watchprogress.setText("观看进度12%");
        // The start time is formatted by DateUtils.formatDateTime before display.
        conetentHoler.time_tv.setText(DateUtils.formatDateTime(courseItemData.getStart_play_date()));
        conetentHoler.progress.setProgress(12);
        return convertView;
    }


    /**
     * View cache for one row, created once per inflated view.
     */
    class CourseItemConetentHoler{
        TextView content_tv,watchprogress,time_tv;
        ProgressBar progress;
        ImageView courselist_img;

    }
}
