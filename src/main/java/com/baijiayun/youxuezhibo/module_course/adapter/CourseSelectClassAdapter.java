/*
 * Shows selectable class buttons and tracks the chosen class ids in a shared set that callers read
 * through getStringSet. An id enters the set in three ways: by a tap, by select-all mode set
 * through setSelect, or by appearing in the preselected haveSelect array when a row is bound. A
 * tap on a selected id removes it again. Each tap restyles the button and then calls userSelectOcc
 * on the hosting context, which must implement SelectClassCall.
 */
package com.baijiayun.youxuezhibo.module_course.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baijiayun.youxuezhibo.module_course.R;
import com.baijiayun.youxuezhibo.module_course.call.SelectClassCall;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseSelectClassData;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CourseSelectClassAdapter extends BaseAdapter {
    private List<CourseSelectClassData> courseSelectClassDatas;
    private Context mContext;
    private boolean isSelect =false;
    private Set<String> stringSet;
    private String[] haveSelect;

    private SelectClassCall mCall;

    /**
     * Returns the live set, not a copy, so the caller sees later taps and rebinds.
     */
    public Set<String> getStringSet() {
        return stringSet;
    }

    public CourseSelectClassAdapter(List<CourseSelectClassData> courseSelectClassDatas, Context mContext) {
        this.courseSelectClassDatas = courseSelectClassDatas;
        this.mContext = mContext;
        stringSet = new HashSet<>();
        // Starts as an array of nulls as long as the list, so until setHaveSelect replaces it no
        // non-null id matches it.
        haveSelect =new String[courseSelectClassDatas.size()];
        // The cast fails with ClassCastException unless the context passed in implements
        // SelectClassCall.
        mCall = (SelectClassCall) mContext;
    }

    public void setHaveSelect(String[] haveSelect) {
        this.haveSelect = haveSelect;
    }

    /**
     * Example with ids a and b: setSelect(true) fills the set with {a, b}. A following
     * setSelect(false) clears it because select-all was on. A second setSelect(false) leaves the
     * set alone, keeping any ids added by taps.
     */
    public void setSelect(boolean select) {
        if (select) {
            for (CourseSelectClassData data : courseSelectClassDatas) {
                stringSet.add(data.getId());
            }
        } else if (isSelect) {
            stringSet.clear();
        }
        isSelect = select;
    }
    @Override
    public int getCount() {
        return courseSelectClassDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return courseSelectClassDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CourseSelectClassData courseSelectClassData= (CourseSelectClassData)getItem(position);
        CourseSelectClassHolder holder;
        if (convertView==null) {
            holder = new CourseSelectClassHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.course_selecrclass_item, null);
            holder.button = (TextView) convertView.findViewById(R.id.class_bt);
            convertView.setTag(holder);
        }else {
            holder = (CourseSelectClassHolder) convertView.getTag();
        }
        holder.button.setText(courseSelectClassData.getTitle());
        final CourseSelectClassHolder finalHolder = holder;
        // In select-all mode each bound row adds its id. setSelect has already added every id.
        if (isSelect) {
            finalHolder.button.setBackgroundResource(R.drawable.course_selectclass_yes_bg);
            finalHolder.button.setTextColor(Color.WHITE);
            stringSet.add(courseSelectClassData.getId());
        }else {
            finalHolder.button.setBackgroundResource(R.drawable.course_selectclass_no_bg);
            finalHolder.button.setTextColor(mContext.getResources().getColor(R.color.course_rl_bg));
            // Membership in the set decides the style, so a recycled row shows its own id's state
            // rather than the previous row's.
            if(stringSet.contains(courseSelectClassData.getId())){
                finalHolder.button.setBackgroundResource(R.drawable.course_selectclass_yes_bg);
                finalHolder.button.setTextColor(Color.WHITE);
            }
            // If haveSelect is null or empty, every row keeps the style set above.
            if (haveSelect != null && haveSelect.length != 0) {
                if (Arrays.asList(haveSelect).contains(courseSelectClassData.getId())) {
                    // Preselected ids are added to the set on every bind, so one removed by a tap
                    // comes back when the row is bound again.
                    stringSet.add(courseSelectClassData.getId());
                    finalHolder.button.setBackgroundResource(R.drawable.course_selectclass_yes_bg);
                    finalHolder.button.setTextColor(Color.WHITE);
                }
            }
        }
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling goes by set membership, not by the current style; while isSelect stays
                // true, the next bind re-adds any id removed here.
                if(stringSet.contains(courseSelectClassData.getId())){
                    stringSet.remove(courseSelectClassData.getId());
                    finalHolder.button.setBackgroundResource(R.drawable.course_selectclass_no_bg);
                    finalHolder.button.setTextColor(mContext.getResources().getColor(R.color.course_rl_bg));
                }else {
                    stringSet.add(courseSelectClassData.getId());
                    finalHolder.button.setBackgroundResource(R.drawable.course_selectclass_yes_bg);
                    finalHolder.button.setTextColor(Color.WHITE);
                }
                mCall.userSelectOcc();
            }
        });
        return convertView;
    }
    class CourseSelectClassHolder{
        TextView button;
    }
}
