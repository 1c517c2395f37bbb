/*
 * JSON response for the grade list: a Result that wraps a list of id and name pairs.
 */
package com.baijiayun.youxuezhibo.module_main.bean;

import com.baijiayun.basic.bean.Result;

import java.util.List;

/**
 * 年级列表(api/app/attribute/grade)
 */
public class AllTabBean extends Result<List<AllTabBean.DataBean>> {

    /**
     * One grade. The names of the id and detail_name fields must match the JSON keys for parsing
     * to fill them.
     */
    public static class DataBean {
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
