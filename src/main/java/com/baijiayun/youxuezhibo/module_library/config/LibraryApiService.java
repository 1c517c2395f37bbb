/*
 * Declares the library endpoints as a Retrofit interface. Each call returns an RxJava Observable
 * that emits the parsed response once it is subscribed to.
 */
package com.baijiayun.youxuezhibo.module_library.config;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.youxuezhibo.module_library.bean.LibraryClassifyBean;
import com.baijiayun.youxuezhibo.module_library.bean.LibraryDetailBean;
import com.baijiayun.youxuezhibo.module_library.bean.LibraryItemBean;
import com.baijiayun.youxuezhibo.module_library.bean.MyLibraryBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.bean.ListResult;

public interface LibraryApiService {

  @GET(LibraryHttpUrlConfig.LIBRARY_CLASSIFY)
  Observable<ListResult<LibraryClassifyBean>> getLibraryClassify();

  @FormUrlEncoded
  @POST(LibraryHttpUrlConfig.LIBRARY_LIST)Observable<ListItemResult<LibraryItemBean>> getLibraryList(@Field("classify_id") int classifyId, @Field("page") int page, @Field("order_by") String order_by, @Field("limit") int limit);

  @GET(LibraryHttpUrlConfig.MY_LIBRARY)
  Observable<ListResult<MyLibraryBean>> getMyLibrary();

  /**
   * Both arguments fill placeholders in the path, so library_id 12 becomes "library_id=12" within
   * the URL.
   */
  @GET(LibraryHttpUrlConfig.LIBRARY_DETAIL)
  Observable<Result<LibraryDetailBean>> getLibraryDetail(@Path("library_id") int library_id, @Path("st") String st);
}
