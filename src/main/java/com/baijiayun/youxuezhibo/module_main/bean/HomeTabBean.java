/*
 * JSON response for the home subject tabs: a Result whose data holds a status flag and the subject
 * list.
 */
package com.baijiayun.youxuezhibo.module_main.bean;

import com.baijiayun.basic.bean.Result;

import java.util.List;

/**
 * 首页科目 tab(api/app/attribute/subject); no_data 为 2 表示年级未选
 */
public class HomeTabBean extends Result<HomeTabBean.DataBean> {

    public static class DataBean {
        /**
         * Only the value 2 has a meaning given in the class comment. This class does not interpret
         * any other value.
         */
        private int no_data;
        private List<ListBean> list;

        public int getNo_data() {
            return no_data;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One subject tab. id identifies the subject and detail_name is the tab text.
         */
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
