/*
 * Maps items to view types for CourseCommonAdapter, and each type constant is annotated with the
 * holder class that renders it.
 */
package com.baijiayun.youxuezhibo.module_course.adapter.multtype;

import com.baijiayun.basic.adapter.recycleview2.AbstractDefaultViewTypeRegisterFactory;
import com.baijiayun.basic.adapter.recycleview2.TypeHolder;
import com.baijiayun.youxuezhibo.module_course.activity.bean.FilterBean;
import com.baijiayun.youxuezhibo.module_course.adapter.holder.CourseFaceHolder;
import com.baijiayun.youxuezhibo.module_course.adapter.holder.SubjectHolder;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseFaceListBean;

public class CourseHolderFactory extends AbstractDefaultViewTypeRegisterFactory {
    @TypeHolder(CourseFaceHolder.class)
    private static final int TYPE_COURSE_FACE_LIST = 1;

    @TypeHolder(SubjectHolder.class)
    private static final int TYPE_COURSE_FACE_FILTER_LIST = 2;



    @Override
    public int getViewType(Object object) {
        // Face-to-face course beans always map to type 1.
        if(object instanceof CourseFaceListBean.DataBean){
            return TYPE_COURSE_FACE_LIST;
        }
        if(object instanceof FilterBean) {
            // A FilterBean maps to type 2 only when its getViee_type value is 2; other filter
            // beans fall through.
            if (((FilterBean) object).getViee_type() == 2) {
                return TYPE_COURSE_FACE_FILTER_LIST;

            }
        }
        // -1 marks an item that has no registered holder.
        return -1;
    }


}
