/*
 * Binds one class (course) card: title, an unfinished-homework marker and up to as many teachers
 * as the layout has teacher slots. Each child of ll_teachers is a slot laid out as avatar, role
 * label, name. Slot i is shown only when teacher i exists. Role labels are read from resources
 * once per holder, when its fields are set up.
 */
package com.nj.baijiayun.module_clazz.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeViewHolder;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.nj.baijiayun.imageloader.loader.ImageLoader;
import com.nj.baijiayun.module_clazz.R;
import com.nj.baijiayun.module_clazz.bean.MyClazzBean;

import www.baijiayun.module_common.helper.ChapterDateAndNumHelper;

public class ClazzListHolder extends BaseMultTypeViewHolder<MyClazzBean> {

    private final String teacherTypeDefault = context.getString(R.string.clazz_teacher_type_default);
    private final String teacherTypeAssistant = context.getString(R.string.clazz_teacher_type_Assistant);


    public ClazzListHolder(ViewGroup parent) {
        super(parent, R.layout.clazz_item_clazz);
    }

    @Override
    public void bindData(MyClazzBean model, int position, BaseRecyclerAdapter adapter) {

        // The divider and the homework label are toggled together by the same unfinished flag.
        setVisible(R.id.view_divider, model.isHasUnfinished());
        setVisible(R.id.tv_is_homework, model.isHasUnfinished());
        setText(R.id.tv_title, model.getTitle());
        // The chapter helper is called with start, end and total periods, but its return value is
        // not used in this holder.
        ChapterDateAndNumHelper.getChapter(context, model.getStart(), model.getEnd(), model.getTotal_periods());
        setTeacherInfo(model, (LinearLayout) getView(R.id.ll_teachers));
    }

    private void setTeacherInfo(MyClazzBean model, LinearLayout view) {
        // Each slot is hidden first, so slots reused from a previous card with more teachers do
        // not keep stale data. A null teacher list hides every slot, and teachers beyond the slot
        // count are not shown.
        for (int i = 0; i < view.getChildCount(); i++) {
            LinearLayout childAt = (LinearLayout) view.getChildAt(i);
            childAt.setVisibility(View.GONE);
            if (model.getTeachers() != null && model.getTeachers().size() > i) {
                childAt.setVisibility(View.VISIBLE);
                ImageLoader.with(context).load(model.getTeachers().get(i).getAvatar()).into((ImageView) childAt.getChildAt(0));
                // Assistant teachers get the assistant label; all others get the default teacher
                // label.
                if (model.getTeachers().get(i).isAssistant()) {
                    ((TextView) childAt.getChildAt(1)).setText(teacherTypeAssistant);
                } else {
                    ((TextView) childAt.getChildAt(1)).setText(teacherTypeDefault);

                }
                ((TextView) childAt.getChildAt(2)).setText(model.getTeachers().get(i).getUser_name());
            }
        }
    }
}
