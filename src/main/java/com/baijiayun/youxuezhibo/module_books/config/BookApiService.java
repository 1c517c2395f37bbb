/*
 * Retrofit interface for the book endpoints. Each method returns an RxJava Observable that makes
 * the request when it is subscribed to. Paths come from BookHttpUrlConfig. Lists and search send
 * form-encoded POST bodies, while the home, category and detail requests use GET.
 */
package com.baijiayun.youxuezhibo.module_books.config;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.youxuezhibo.module_books.bean.BookClassifyBean;
import com.baijiayun.youxuezhibo.module_books.bean.BookDetailBean;
import com.baijiayun.youxuezhibo.module_books.bean.BookHomeBean;
import com.baijiayun.youxuezhibo.module_books.bean.BookInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.bean.ListResult;

/**
 * getBookList is overloaded and Java picks the version from the third argument. An int classifyId
 * calls BOOK_LIST and returns ListItemResult, while a String title calls BOOK_SEARCH and returns
 * ListResult. getBooksDetail fills both placeholders of BOOK_DETAIL, so bookId 12 with st 1 gives
 * api/app/bookInfo/book_id=12/st=1.
 */
public interface BookApiService {

    /**
     * Takes no parameters; the whole home screen is fetched by one GET.
     */
    @GET(BookHttpUrlConfig.BOOK_HOME)
    Observable<Result<BookHomeBean>> getBookHomeData();

    /**
     * Returns the same BookClassifyBean type that the list screen uses for its tabs.
     */
    @GET(BookHttpUrlConfig.BOOK_CLASSIFY)
    Observable<ListResult<BookClassifyBean>> getBooksClassify();

    /**
     * 分类下的图书，classify_id 为 0 时不限分类
     */
    @FormUrlEncoded
    @POST(BookHttpUrlConfig.BOOK_LIST)
    Observable<ListItemResult<BookInfoBean>> getBookList(@Field("order_by") int order_by, @Field("page") int page, @Field("classify_id") int classifyId, @Field("limit") int limit);

    /**
     * 按书名或作者搜索
     */
    @FormUrlEncoded
    @POST(BookHttpUrlConfig.BOOK_SEARCH)
    Observable<ListResult<BookInfoBean>> getBookList(@Field("order_by") int order_by, @Field("page") int page, @Field("title") String title, @Field("limit") int limit);

    /**
     * st: 1 已登录(带上收藏、购买状态), 0 未登录
     */
    @GET(BookHttpUrlConfig.BOOK_DETAIL)
    Observable<Result<BookDetailBean>> getBooksDetail(@Path("book_id") int bookId, @Path("st") int st);
}
