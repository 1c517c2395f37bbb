/*
 * Process-wide event bus built on a serialized PublishSubject. post pushes any object to the
 * current subscribers, and registerRxBus filters by class and delivers on the main thread. Each
 * subscription is filed under its owner key, so unSubscribe(owner) disposes that owner's whole
 * group at once. A subscriber sees only events posted after it registers.
 */
package com.baijiayun.basic.rxbus;

import com.nj.baijiayun.logger.log.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件总线: post 发出事件，registerRxBus 按类型在主线程接收，订阅按注册对象分组，unSubscribe 时一起取消
 */
public class RxBus {

    private static volatile RxBus sInstance;

    /**
     * toSerialized lets onNext be called from several threads at once.
     */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();
    private final Map<Object, CompositeDisposable> mSubscriptions = new HashMap<>();

    public static RxBus getInstanceBus() {
        if (sInstance == null) {
            synchronized (RxBus.class) {
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public synchronized <T> void registerRxBus(Object owner, Class<T> eventType, Consumer<T> consumer) {
        CompositeDisposable disposables = mSubscriptions.get(owner);
        if (disposables == null) {
            disposables = new CompositeDisposable();
            mSubscriptions.put(owner, disposables);
        }
        // 处理中出错只记录，订阅不断开
        disposables.add(mBus.ofType(eventType).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
            try {
                consumer.accept(event);
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        }));
    }

    public synchronized void unSubscribe(Object owner) {
        // Removing the entry means a later registerRxBus with the same owner starts a fresh group.
        CompositeDisposable disposables = mSubscriptions.remove(owner);
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
