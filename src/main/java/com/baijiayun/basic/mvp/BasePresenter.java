/*
 * mView and mModel are never assigned in this class, so a subclass or caller must set them before
 * they are used.
 */
package com.baijiayun.basic.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter 基类: 持有 view 和 model，收集请求的 Disposable，页面销毁时 unSubscribe 统一取消
 */
public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {

    protected V mView;
    protected M mModel;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public void addSubscribe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    public void unSubscribe() {
        // clear disposes every added subscription but keeps the container usable, so addSubscribe
        // still works after unSubscribe.
        mCompositeDisposable.clear();
    }
}
