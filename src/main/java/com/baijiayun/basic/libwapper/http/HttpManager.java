/*
 * Single shared client for the API. It builds a Retrofit once and rebuilds it when the base URL or
 * interceptor changes. getService returns interfaces from the current Retrofit. commonRequest
 * checks the network, then fires onPreRequest, turns non-200 Result envelopes into ApiException,
 * and subscribes on io with callbacks on the main thread.
 */
package com.baijiayun.basic.libwapper.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baijiayun.basic.BaseApplication;
import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.libwapper.http.observer.BaseObserver;
import com.baijiayun.basic.utils.AppUtils;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口: Retrofit(OkHttp + Gson + RxJava2) 指向 BaseApplication 的 baseUrl，
 * 应用启动时交给它的拦截器(InterceptorCreate，如登录后的 token 头)加在每个请求上。
 */
public class HttpManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile HttpManager sInstance;

    private Retrofit mRetrofit;
    private String mRetrofitBaseUrl;
    private InterceptorCreate mInterceptorCreate;

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        if (sInstance == null) {
            synchronized (HttpManager.class) {
                if (sInstance == null) {
                    sInstance = new HttpManager();
                }
            }
        }
        return sInstance;
    }

    public String getBaseUrl() {
        return BaseApplication.getInstance().getBaseUrl();
    }

    public synchronized void setInterceptorCreate(InterceptorCreate interceptorCreate) {
        mInterceptorCreate = interceptorCreate;
        // Dropping the Retrofit forces the next getService to rebuild the client with the new
        // interceptor. Services created earlier keep the old one.
        mRetrofit = null;
    }

    public <T> T getService(Class<T> service) {
        // Each call builds a new service from whatever Retrofit is current, so obtain services
        // after setting the base URL and interceptor.
        return getRetrofit().create(service);
    }

    /**
     * io 线程请求，主线程回调；无网络时只回调 onNoNetwork。
     * status 不是 200 的 Result 转为带该 status 的 ApiException 走 onError(202~205 为登录失效)。
     */
    public <T> void commonRequest(Observable<T> observable, BaseObserver<? super T> observer) {
        if (!isNetworkConnected()) {
            observer.onNoNetwork();
            return;
        }
        // Fires only when a request is actually made, never in the no-network path.
        observer.onPreRequest();
        observable.map(t -> {
            // Only Result envelopes are checked. Other response types pass through unchanged,
            // whatever their content.
            if (t instanceof Result && ((Result) t).getStatus() != 200) {
                throw new ApiException((Result) t);
            }
            return t;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // With no connectivity service or no active network, the device counts as offline.
        return info != null && info.isConnected();
    }

    private synchronized Retrofit getRetrofit() {
        String baseUrl = getBaseUrl();
        // baseUrl 变化(如重新设置服务地址)后重建
        if (mRetrofit == null || !baseUrl.equals(mRetrofitBaseUrl)) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            // With no interceptor set, requests go out without one. create is called once per
            // rebuild, not per request.
            if (mInterceptorCreate != null) {
                clientBuilder.addInterceptor(mInterceptorCreate.create());
            }
            OkHttpClient client = clientBuilder.build();
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(new StringConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            mRetrofitBaseUrl = baseUrl;
        }
        return mRetrofit;
    }

    /**
     * 返回类型为 String 的接口(网页内容)直接取响应文本
     */
    private static class StringConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returning null for other types tells Retrofit to try the next factory, which is
            // Gson.
            return type == String.class ? (Converter<ResponseBody, String>) ResponseBody::string : null;
        }
    }
}
