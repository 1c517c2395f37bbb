/*
 * Maps list items to RecyclerView view-type ids for the main module's multi-type adapter.
 * getViewType checks the item's class, and then a flag or view type on it, to pick one of six ids.
 * Each id's field is annotated with @TypeHolder naming the holder class for that id. Items of any
 * other class, and a MyLearnBean whose view type is neither 2 nor 3, get VIEW_TYPE_ERROR.
 */
package com.baijiayun.youxuezhibo.module_main.factory;

import android.view.ViewGroup;

import com.baijiayun.basic.adapter.recycleview2.AbstractDefaultViewTypeRegisterFactory;
import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeViewHolder;
import com.baijiayun.basic.adapter.recycleview2.TypeHolder;
import com.baijiayun.youxuezhibo.module_main.bean.GradeBean;
import com.baijiayun.youxuezhibo.module_main.bean.MyLearnBean;
import com.baijiayun.youxuezhibo.module_main.bean.WrapIndexBean;
import com.baijiayun.youxuezhibo.module_main.holder.BannerViewHolder;
import com.baijiayun.youxuezhibo.module_main.holder.CourseViewHolder;
import com.baijiayun.youxuezhibo.module_main.holder.MyLearnTittleHolder;
import com.baijiayun.youxuezhibo.module_main.holder.MyLearnTodayCourseHolder;
import com.baijiayun.youxuezhibo.module_main.holder.SubjectHolder;
import com.baijiayun.youxuezhibo.module_main.holder.TittleHolder;

public class MainViewTypeFactory extends AbstractDefaultViewTypeRegisterFactory {

    /**
     * Returned when no rule in getViewType matches; no holder class is annotated for this id.
     */
    public static int VIEW_TYPE_ERROR = -1;

    @TypeHolder(TittleHolder.class)
    public static int VIEW_TYPE_GRIDE_TITTLE = 0;

    @TypeHolder(SubjectHolder.class)
    public static int VIEW_TYPE_GRIDE_ITEM = 1;

    @TypeHolder(MyLearnTittleHolder.class)
    public static int VIEW_TYPE_MYLEARN_TITLE_ITEM = 2;

    @TypeHolder(MyLearnTodayCourseHolder.class)
    public static int VIEW_TYPE_MYLEARN_TODAY_ITEM = 3;

    @TypeHolder(BannerViewHolder.class)
    public static int VIEW_TYPE_BANNER_ITEM = 4;

    @TypeHolder(CourseViewHolder.class)
    public static int VIEW_TYPE_COURSE_ITEM = 5;

    @Override
    public BaseMultTypeViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return super.createViewHolder(parent, viewType);
    }


    @Override
    public int getViewType(Object object) {
        int result = VIEW_TYPE_ERROR;
        if (object instanceof GradeBean) {
            // Grade items split on isParent: parent grades render as titles (0) and child grades
            // as subject items (1).
            if (((GradeBean) object).isParent()) {
                result = VIEW_TYPE_GRIDE_TITTLE;
            } else {
                result = VIEW_TYPE_GRIDE_ITEM;
            }
        } else if (object instanceof MyLearnBean) {
            // MyLearnBean carries its own view type. The literals 2 and 3 equal the title and
            // today-course ids, and any other value leaves the result at -1.
            switch (((MyLearnBean) object).getViewType()) {
                case 2:
                    result = VIEW_TYPE_MYLEARN_TITLE_ITEM;
                    break;
                case 3:
                    result = VIEW_TYPE_MYLEARN_TODAY_ITEM;
                    break;
            }
        } else if (object instanceof WrapIndexBean) {
            // 4 is the banner item, everything else is a course item
            if (((WrapIndexBean) object).getViewType() == VIEW_TYPE_BANNER_ITEM) {
                result = VIEW_TYPE_BANNER_ITEM;
            } else {
                result = VIEW_TYPE_COURSE_ITEM;
            }
        }
        return result;
    }



}
