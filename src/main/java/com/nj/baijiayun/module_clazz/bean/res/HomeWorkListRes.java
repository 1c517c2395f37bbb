/*
 * Binds Result's generic data to HomeWorkData, so the two nested classes give the shape data, then
 * homework, then the item list.
 */
package com.nj.baijiayun.module_clazz.bean.res;

import com.baijiayun.basic.bean.Result;
import com.nj.baijiayun.module_clazz.bean.WorkListItemBean;

import java.util.List;

/**
 * Reply of getHomeWorkList; data.homework.data is one page of homework.
 */
public class HomeWorkListRes extends Result<HomeWorkListRes.HomeWorkData> {

    public static class HomeWorkData {
        private HomeWorkPage homework;

        public HomeWorkPage getHomework() {
            return homework;
        }
    }

    /**
     * Innermost level: calling getHomework().getData() on a HomeWorkData yields the page's items.
     */
    public static class HomeWorkPage {
        private List<WorkListItemBean> data;

        public List<WorkListItemBean> getData() {
            return data;
        }
    }
}
