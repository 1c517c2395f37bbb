/*
 * JSON response for the grade picker. Each entry is a stage with a map_name and its own list of
 * grades, giving a two-level list.
 */
package com.baijiayun.youxuezhibo.module_main.bean;

import com.baijiayun.basic.bean.Result;

import java.util.List;

/**
 * 设置年级用的两级列表(api/app/attribute/map): 学段及其下的年级
 */
public class HomeGradeBean extends Result<List<HomeGradeBean.DataBean>> {

    /**
     * One stage. Its list holds the grades that belong under it, and the list is null if that key
     * is absent.
     */
    public static class DataBean {
        private int id;
        private String map_name;
        private List<ListBean> list;

        public int getId() {
            return id;
        }

        public String getMap_name() {
            return map_name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * The grade key here is detail_id, not id as in AllTabBean.DataBean. The two grade
             * types are therefore not interchangeable even though both carry detail_name.
             */
            private int detail_id;
            private String detail_name;

            public int getDetail_id() {
                return detail_id;
            }

            public String getDetail_name() {
                return detail_name;
            }
        }
    }
}
