/*
 * A titled group of books for the home screen; book_list keeps the response key as its field name.
 */
package com.baijiayun.youxuezhibo.module_books.bean;

import java.util.List;

/**
 * 首页推荐分组：标题 + 图书
 */
public class BookRecommendBean {
    private String name;
    private List<BookInfoBean> book_list;

    public String getName() {
        return name;
    }

    public List<BookInfoBean> getBook_list() {
        return book_list;
    }
}
