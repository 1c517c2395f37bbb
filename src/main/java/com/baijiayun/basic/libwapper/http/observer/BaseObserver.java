/*
 * Base RxJava observer that adds two callbacks subclasses must implement: one for a missing
 * network and one for the start of a request.
 */
package com.baijiayun.basic.libwapper.http.observer;

import io.reactivex.Observer;

public abstract class BaseObserver<T> implements Observer<T> {

    protected BaseObserver() {
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * 无网络
     */
    public abstract void onNoNetwork();


    /**
     * 请求开始
     */
    public abstract void onPreRequest();


}
