/*
 * Maps the subject list used by the filter. Unlike the grade list, the data field is an object,
 * and the subjects sit one level deeper, in its list field.
 */
package com.baijiayun.youxuezhibo.module_course.fragment.bean;

import com.baijiayun.basic.bean.Result;

import java.util.List;

/**
 * 筛选用的科目列表(api/app/attribute/subject)
 */
public class FaceFilterSubjectBean extends Result<FaceFilterSubjectBean.DataBean> {

    /**
     * The wrapper object for data. The subject entries are reached through getList.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String detail_name;

            public int getId() {
                return id;
            }

            public String getDetail_name() {
                return detail_name;
            }
        }
    }
}
