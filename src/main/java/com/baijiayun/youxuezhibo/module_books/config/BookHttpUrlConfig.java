/*
 * Relative paths for the book API. They are used as annotation values, so they must stay
 * compile-time constants.
 */
package com.baijiayun.youxuezhibo.module_books.config;

public interface BookHttpUrlConfig {
    String BOOK_HOME = "api/app/book/index";
    String BOOK_CLASSIFY = "api/app/book/classify";
    String BOOK_LIST = "api/app/book";
    String BOOK_SEARCH = "api/app/book/search";
    String BOOK_DETAIL = "api/app/bookInfo/book_id={book_id}/st={st}";
}
