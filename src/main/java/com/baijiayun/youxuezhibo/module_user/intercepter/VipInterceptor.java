/*
 * Intercepts ARouter navigation to the member center route. VIP users, and every other path,
 * continue unchanged. For a non-VIP user it loads the VIP plan list and opens one of three member
 * pages depending on the list size, then interrupts the original navigation. init keeps weak
 * references to the context and, when that context is a MultiStateView, to it as the loading and
 * toast view used by the request callbacks.
 */
package com.baijiayun.youxuezhibo.module_user.intercepter;

import android.content.Context;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.youxuezhibo.module_user.bean.VipInfoBean;
import com.baijiayun.youxuezhibo.module_user.config.HttpApiService;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.bean.UserLoginBean;
import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.http.BJYNetObserver;

/**
 * ARouter registers the interceptor under this name, and the priority sets its place in the
 * interceptor chain.
 */
@Interceptor(name = "vip",
        priority = 9)
public class VipInterceptor implements IInterceptor {
    /**
     * Both references are set in init and read only inside the request callbacks. If the context
     * has been collected, those callbacks skip their UI work.
     */
    private WeakReference<Context> mContext;
    private WeakReference<MultiStateView> mView;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if ("/user/membercenter".equals(postcard.getPath())) {
            postcard.getExtras();
            UserLoginBean userLoginInfo = AppUserInfoHelper.getInstance().getUserInfo();
            // A non-VIP user triggers a plan lookup instead of reaching the member center.
            if (!userLoginInfo.isVip()) {
                HttpManager.getInstance().commonRequest(HttpManager.getInstance().getService(HttpApiService.class)
                        .getVipList(), new BJYNetObserver<ListItemResult<VipInfoBean>>() {
                    @Override
                    public void onPreRequest() {
                        if (mView.get() != null) {
                            mView.get().showLoadV();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        if (mView.get() != null) {
                            mView.get().closeLoadV();
                        }
                        // Completion, like failure, interrupts the original member center
                        // navigation. The user reaches a member page only through the navigation
                        // started in onSuccess.
                        callback.onInterrupt(null);
                    }

                    @Override
                    public void onSuccess(ListItemResult<VipInfoBean> vipInfoBeanListResult) {
                        List<VipInfoBean> list = vipInfoBeanListResult.getList();
                        Context context =mContext.get();
                        if (context!=null){
                            // The page depends on the list size: null or 0 items opens the empty
                            // page, 3 items opens the list page with all three, and exactly 1 item
                            // opens the store page for that single plan.
                            if (list == null || list.size() == 0) {
                                ARouter.getInstance()
                                        .build("/user/memberempty")
                                        .navigation(context);
                            } else if (list.size() > 1) {
                                ARouter.getInstance()
                                        .build("/user/memberlist")
                                        .withParcelableArrayList("memberlist", (ArrayList<? extends Parcelable>) list)
                                        .navigation(context);
                            } else {
                                ARouter.getInstance()
                                        .build("/user/memberstore")
                                        .withParcelable("member", list.get(0))
                                        .navigation(context);
                            }
                        }

                    }

                    @Override
                    public void onFail(ApiException e) {
                        MultiStateView mvpView =mView.get();
                        if (mvpView != null) {
                            mvpView.closeLoadV();
                            mvpView.showToastMsg(e.getMessage());
                        }
                        // The error message appears only if a MultiStateView was captured in init;
                        // the route is interrupted either way.
                        callback.onInterrupt(null);
                    }
                });

            } else {
                callback.onContinue(postcard);
            }
        } else {
            // All other paths pass through unchanged.
            callback.onContinue(postcard);
        }
    }

    @Override
    public void init(Context context) {
         // mView is always assigned, holding null when the context is not a MultiStateView, so the
         // callbacks can call get() on it directly.
         mContext = new WeakReference<>(context);
        if (context instanceof MultiStateView) {
            mView = new WeakReference<>((MultiStateView) context);
        } else {
            mView = new WeakReference<>(null);
        }
    }
}
