/*
 * Binds one of today's courses from a MyLearnBean. It toggles the type icon by whether a course
 * name is present, picks the icon image from the numeric course type, then fills the date, title
 * and description texts. Visibility and the icon change only in some branches, so a recycled row
 * can carry state from its previous binding.
 */
package com.baijiayun.youxuezhibo.module_main.holder;

import android.view.View;
import android.view.ViewGroup;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeViewHolder;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.baijiayun.youxuezhibo.module_main.R;
import com.baijiayun.youxuezhibo.module_main.bean.MyLearnBean;

public class MyLearnTodayCourseHolder extends BaseMultTypeViewHolder<MyLearnBean> {
    public MyLearnTodayCourseHolder(ViewGroup parent) {
        super(parent, R.layout.main_my_learn_today_item);
    }

    @Override
    public void bindData(MyLearnBean model, int position, BaseRecyclerAdapter adapter) {
        // A null or empty course name hides the type icon and shows title, arrow and description;
        // any other name shows the type icon again, as a recycled holder may have hidden it.
        if (model.getCourseName()==null||"".equals(model.getCourseName())){
            getView(R.id.course_type_iv).setVisibility(View.GONE);
            getView(R.id.arrow_right).setVisibility(View.VISIBLE);
            getView(R.id.my_learn_course_title_tv).setVisibility(View.VISIBLE);
            getView(R.id.arrow_right).setVisibility(View.VISIBLE);
            getView(R.id.course_des_rl).setVisibility(View.VISIBLE);
        }else {
            getView(R.id.course_type_iv).setVisibility(View.VISIBLE);
        }
        // The course type string is parsed as an int at each check, so a null or non-numeric value
        // throws NumberFormatException. A value of 4 picks the public-class icon, 1 picks the
        // live-class icon, and other values leave the icon image as it was.
        if (Integer.parseInt(model.getCourseType())==4){
            setImageResource(R.id.course_type_iv, R.drawable.common_public_class_icon);
        }else if (Integer.parseInt(model.getCourseType())==1){
            setImageResource(R.id.course_type_iv, R.drawable.common_live_class_icon);
        }else if (Integer.parseInt(model.getCourseType())==4){
            setImageResource(R.id.course_type_iv, R.drawable.common_face_class_icon);
        }
        setText(R.id.course_date_tv, model.getCourseTime());
        setText(R.id.my_learn_course_title_tv, model.getTittle());
        setText(R.id.my_learn_course_des_tv, model.getCourseDescrition());
    }
}
