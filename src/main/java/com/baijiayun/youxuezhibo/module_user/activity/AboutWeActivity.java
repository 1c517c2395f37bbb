/*
 * Shows a rich-text "about" page. onCreate binds the views and calls processLogic directly.
 * processLogic configures the top bar and requests the about info. RichText renders the returned
 * content into a TextView, with the loading view shown before the request and closed on completion
 * or failure. The request's disposable is kept so onDestroy can cancel it.
 */
package com.baijiayun.youxuezhibo.module_user.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_user.R;
import com.baijiayun.youxuezhibo.module_user.bean.AboutWeBean;
import com.baijiayun.youxuezhibo.module_user.config.HttpApiService;
import com.zzhoujay.richtext.RichText;

import io.reactivex.disposables.Disposable;

import www.baijiayun.module_common.activity.BjyBaseActivity;
import www.baijiayun.module_common.http.BJYNetObserver;

public class AboutWeActivity extends BjyBaseActivity {
    private TextView contentTv;
    /**
     * Set in onSubscribe and disposed in onDestroy to stop the request once the screen is gone.
     */
    private Disposable mDisposable;
    private TopBarView topbarview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_aboutwe);
        contentTv = (TextView) getViewById(R.id.tv_content);
        topbarview = (TopBarView) getViewById(R.id.topbarview);
        // processLogic is invoked here explicitly; initView and registerListener are left empty
        // because the setup is done in this method and processLogic.
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void registerListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Title text is set and the right-hand top bar text is hidden because this page has no
        // right-side action.
        topbarview.getCenterTextView().setText("关于我们");
        topbarview.getRightTextView().setVisibility(View.GONE);
        topbarview.setAutoClose(true);
        HttpManager.getInstance().commonRequest(HttpManager.getInstance().getService(HttpApiService.class).getAboutInfo(1), new BJYNetObserver<Result<AboutWeBean>>() {

            @Override
            public void onPreRequest() {
                showLoadV();
            }

            @Override
            public void onSuccess(Result<AboutWeBean> result) {
                // The cache directory is set before from() is used, and debug mode is turned off
                // for rendering.
                RichText.initCacheDir(AboutWeActivity.this);
                RichText.debugMode = false;
                // The content string comes from the nested about_info object of the response data
                // and is rendered straight into contentTv.
                RichText
                        .from(result.getData().getAbout_info().getContent())
                        .into(contentTv);
            }

            @Override
            public void onFail(ApiException e) {
                // The loading view is closed here too, because RxJava does not call onComplete
                // after an error.
                showToastMsg(e.originMessage);
                closeLoadV();
            }

            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onComplete() {
                // Reached only after a successful response, closing the loading view shown in
                // onPreRequest.
                closeLoadV();
            }
        });
    }

    @Override
    protected void onDestroy() {
        mDisposable.dispose();
        super.onDestroy();
    }
}
