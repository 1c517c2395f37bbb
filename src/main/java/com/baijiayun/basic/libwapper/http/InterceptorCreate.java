/*
 * Supplies an OkHttp Interceptor through its one create method.
 */
package com.baijiayun.basic.libwapper.http;

import okhttp3.Interceptor;

public interface InterceptorCreate {

    Interceptor create();

}
