/**
 * Stand-in for Aria (com.arialyy.aria, old API): downloads over OkHttp on a background thread and tells each
 * registered object, through its checked-in "$$DownloadListenerProxy", on the main thread.
 */
package com.arialyy.aria.core;

import android.os.Handler;
import android.os.Looper;

import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

public class Aria {
    public static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<Object, AbsSchedulerListener<DownloadTask, AbsNormalEntity>> PROXIES = new LinkedHashMap<>();
    private static final Map<String, DownloadEntity> NOT_COMPLETE = new LinkedHashMap<>();
    private final Object mObj;

    private Aria(Object obj) {
        mObj = obj;
    }

    public static Aria download(Object obj) {
        return new Aria(obj);
    }

    /** Finds the object's proxy by its class name + "$$DownloadListenerProxy". */
    @SuppressWarnings("unchecked")
    public void register() {
        if (PROXIES.containsKey(mObj)) return;
        try {
            AbsSchedulerListener<DownloadTask, AbsNormalEntity> proxy = (AbsSchedulerListener<DownloadTask, AbsNormalEntity>)
                    Class.forName(mObj.getClass().getName() + "$$DownloadListenerProxy", true, mObj.getClass().getClassLoader()).newInstance();
            proxy.setListener(mObj);
            PROXIES.put(mObj, proxy);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no download listener proxy for " + mObj.getClass(), e);
        }
    }

    public void unRegister() {
        PROXIES.remove(mObj);
    }

    public DownloadTask load(String url) {
        return new DownloadTask(url);
    }

    public List<DownloadEntity> getAllNotCompleteTask() {
        return new ArrayList<>(NOT_COMPLETE.values());
    }

    /** Called by a task as it starts: it counts as not complete until it completes. */
    public static void started(DownloadTask task, DownloadEntity entity) {
        NOT_COMPLETE.put(task.getKey(), entity);
    }

    /** Tells the proxies, on the main thread: running while error is null and not done, else complete or failed. */
    public static void post(final DownloadTask task, final boolean done, final Exception error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (done && error == null) NOT_COMPLETE.remove(task.getKey());
                for (AbsSchedulerListener<DownloadTask, AbsNormalEntity> proxy : new ArrayList<>(PROXIES.values())) {
                    if (error != null) proxy.onTaskFail(task, error);
                    else if (done) proxy.onTaskComplete(task);
                    else proxy.onTaskRunning(task);
                }
            }
        });
    }
}
