/*
 * Everything for the book home screen in one response: banners, categories, recommended groups
 * that each carry their own books, and a separate flat book list.
 */
package com.baijiayun.youxuezhibo.module_books.bean;

import java.util.List;

import www.baijiayun.module_common.bean.BannerBean;

/**
 * 图书首页：banner、分类、推荐分组、猜你喜欢
 */
public class BookHomeBean {
    private List<BannerBean> banner;
    private List<BookClassifyBean> cateList;
    private List<BookRecommendBean> recList;
    /**
     * Uses the same BookInfoBean type as the list and detail models, so one item adapter shape
     * fits all of them. Any list the response leaves out stays null rather than empty.
     */
    private List<BookInfoBean> roundList;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<BookClassifyBean> getCateList() {
        return cateList;
    }

    public List<BookRecommendBean> getRecList() {
        return recList;
    }

    public List<BookInfoBean> getRoundList() {
        return roundList;
    }
}
