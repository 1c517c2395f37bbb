/*
 * Base for the classify lists that keeps one selected row: subclasses read getSelectPosition while
 * binding to style it, and the click handler installed here moves the selection and then calls the
 * outside listener.
 */
package com.baijiayun.youxuezhibo.module_teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.youxuezhibo.module_teacher.bean.TeacherClassifyBean;

import java.util.List;

public abstract class TeacherClassifyAdapter<V extends RecyclerView.ViewHolder> extends CommonRecyclerAdapter<TeacherClassifyBean, V> {

    private int selectPosition = 0;
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelect(int position, View v, TeacherClassifyBean item);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public TeacherClassifyAdapter(Context context) {
        super(context);
        setOnItemClickListener(new OnItemClickListener<TeacherClassifyBean>() {
            @Override
            public void onItemClick(int position, View view, TeacherClassifyBean item) {
                // Tapping the row that is already selected does nothing, and the listener is not
                // called.
                if (position == selectPosition) {
                    return;
                }
                int pre = selectPosition;
                selectPosition = position;
                // Both the old and the new row are rebound so their styles swap; moving from 2 to
                // 5 refreshes rows 2 and 5. The listener below is called without a null check, so
                // it must be set before the selection first changes.
                notifyItemChanged(pre);
                notifyItemChanged(selectPosition);
                onSelectListener.onSelect(position, view, item);
            }
        });
    }

    @Override
    public void addAll(List<TeacherClassifyBean> listData, boolean clearList) {
        // A fresh list starts with its first row selected again.
        if (clearList) {
            selectPosition = 0;
        }
        super.addAll(listData, clearList);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
