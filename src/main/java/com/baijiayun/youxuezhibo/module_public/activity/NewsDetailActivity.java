/*
 * Shows one news article: the title, update time and the current user's avatar in native views,
 * the article body in a WebView built at runtime, and a comment list below it. processLogic reads
 * the news id from the intent and asks the presenter for the article, and the presenter answers
 * through dataSuccess, finishComment, share and loadFinish. Sharing, sending a comment and liking
 * a comment each call jumpToLogin instead when no user info is stored. A dim background view and a
 * send button appear while the comment box has focus, and showDetailView hides them again after a
 * back press, a tap on the background or a finished comment.
 */
package com.baijiayun.youxuezhibo.module_public.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.StatusBarUtil;
import com.baijiayun.basic.utils.StringUtils;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.basic.widget.NestedLinearLayoutManager;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_public.R;
import com.baijiayun.youxuezhibo.module_public.adapter.NewsCommentAdapter;
import com.baijiayun.youxuezhibo.module_public.bean.NewsBean;
import com.baijiayun.youxuezhibo.module_public.bean.NewsCommentBean;
import com.baijiayun.youxuezhibo.module_public.bean.NewsInfoBean;
import com.baijiayun.youxuezhibo.module_public.mvp.contract.NewsDetailContact;
import com.baijiayun.youxuezhibo.module_public.mvp.presenter.NewsDetailPresenter;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnRefreshListener;

import java.util.List;

import www.baijiayun.module_common.activity.BjyMvpActivity;
import www.baijiayun.module_common.bean.UserLoginBean;
import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.helper.PushHelper;
import www.baijiayun.module_common.helper.RefreshUtils;

@Route(path = "/public/news")
public class NewsDetailActivity extends BjyMvpActivity<NewsDetailContact.INewsDetailPresenter> implements NewsDetailContact.INewsDetailView {

    /**
     * Intent extra key for the news id; processLogic reads it as a String.
     */
    public static final String INTENT_EXTRA_NEWSID = "news_id";

    private FrameLayout containerFl;
    private TextView mNewsTimeTxt;
    private TextView mNewsTitleTxt;
    private TopBarView mTopBarView;
    private RecyclerView mRecyclerView;
    private NewsCommentAdapter mAdapter;
    private EditText mCommentEdit;
    private ImageView mHeadImg;
    private SmartRefreshLayout mRefreshLayout;
    private TextView mSendTxt;
    private View mBgView;
    /**
     * Built in initView and added to containerFl; onDestroy removes it, destroys it and sets it to
     * null.
     */
    private WebView webView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_news_detail);
        StatusBarUtil.setStatusBarColor(this);

        mTopBarView = (TopBarView) getViewById(R.id.topbarview);
        mCommentEdit = (EditText) getViewById(R.id.comment_edit);
        mRecyclerView = (RecyclerView) getViewById(R.id.recyclerView);
        mHeadImg = (ImageView) getViewById(R.id.head_img);
        mSendTxt = (TextView) getViewById(R.id.send_txt);
        containerFl = (FrameLayout) getViewById(R.id.fl_container);

        mAdapter = new NewsCommentAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new NestedLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mNewsTimeTxt = (TextView) getViewById(R.id.news_time_txt);
        mNewsTitleTxt = (TextView) getViewById(R.id.news_title_txt);
        mBgView = getViewById(R.id.bg_view);
        mRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        // The default refresh style is applied, then pull-to-refresh and load-more are both
        // switched off; loadFinish later hands the presenter's loadMoreEnable flag to
        // RefreshUtils.
        RefreshUtils.getInstance().defaultRefreSh(this, mRefreshLayout);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);


        // containerFl is looked up a second time with the basic module's fl_container id, and this
        // second value is the container the WebView is added to and later removed from.
        containerFl = (FrameLayout) getViewById(com.baijiayun.basic.R.id.fl_container);
        webView = new WebView(this);
        // Only the WebResourceRequest overload is overridden, which the platform calls on API 24
        // and later; returning true there keeps link navigation from loading inside this WebView,
        // while the loadUrl call in initNewsContent does not go through this callback.
        webView.setWebViewClient((new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return true;
            }
        }));
        // -1 is MATCH_PARENT, so the WebView fills the container in both directions.
        containerFl.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(false);
        // With JavaScript off and LOAD_NO_CACHE, each load of the article page is fetched from the
        // network and its scripts do not run.
        settings.setJavaScriptEnabled(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setSavePassword(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
    }

    @Override
    protected void registerListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 2 closes the screen and action 4 requests share info; any other action is
                // ignored.
                if (action == 2) {
                    finish();
                } else if (action == 4) {
                    if (AppUserInfoHelper.getInstance().getUserInfo() == null) {
                        jumpToLogin();
                        return;
                    }
                    mPresenter.getShareInfo();
                }
            }
        });
        // Only gaining focus is handled, so the overlay and send button stay visible until
        // showDetailView hides them.
        mCommentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mBgView.setVisibility(View.VISIBLE);
                    mSendTxt.setVisibility(View.VISIBLE);
                }
            }
        });

        mBgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDetailView();
            }
        });

        mSendTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUserInfoHelper.getInstance().getUserInfo() == null) {
                    jumpToLogin();
                    return;
                }

                // The text is trimmed first, so input of only spaces becomes "" and gets the
                // empty-message toast with no request sent.
                String s = mCommentEdit.getText().toString().trim();
                if (StringUtils.isEmpty(s)) {
                    showShortToast("消息不能为空");
                    return;
                }
                mPresenter.submitComment(s);
            }
        });

        // Passes the comment's id and its current like status to the presenter, but only for a
        // logged-in user.
        mAdapter.setOnDoCommentListener(new NewsCommentAdapter.OnDoCommentListener() {
            @Override
            public void onDoComment(int id, int likeStatus) {
                if (AppUserInfoHelper.getInstance().getUserInfo() == null) {
                    jumpToLogin();
                    return;
                }
                mPresenter.doComment(id, likeStatus);
            }
        });

        // Reloads comments through the presenter; this only fires if refresh is enabled again,
        // since initView turns it off.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getComment(false, true);
            }
        });
    }

    /**
     * Clears focus, hides the soft keyboard using the decor view's window token, then hides the
     * overlay and the send button.
     */
    private void showDetailView() {
        mCommentEdit.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        mBgView.setVisibility(View.GONE);
        mSendTxt.setVisibility(View.GONE);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        // A missing extra becomes an empty string, so the presenter never receives null as the id.
        String id = getIntent().getStringExtra(INTENT_EXTRA_NEWSID);
        if (id == null) {
            id = "";
        }
        mPresenter.getNewsInfo(id);

    }


    @Override
    protected NewsDetailContact.INewsDetailPresenter onCreatePresenter() {
        return new NewsDetailPresenter(this);
    }

    @Override
    public void dataSuccess(NewsBean newsBean) {
        initNewsContent(newsBean.getNewsInfo());
        mAdapter.addAll(newsBean.getComments());
    }

    @Override
    public void dataSuccess(List<NewsCommentBean> newsBean, boolean refresh) {
        mAdapter.addAll(newsBean, refresh);
    }

    @Override
    public void finishComment() {
        mCommentEdit.setText("");
        showDetailView();
    }

    @Override
    public void share(ShareInfo data) {
        // A null share info is ignored, so no share panel opens.
        if (data == null) {
            return;
        }
        PushHelper.ShareListener platActionListener = new PushHelper.ShareListener(this);
        PushHelper.getInstance().openShape(this, data, platActionListener);
    }

    @Override
    public void loadFinish(boolean loadMoreEnable) {
        RefreshUtils.getInstance().finishLoading(loadMoreEnable, mRefreshLayout);
    }


    /**
     * The update time is formatted with TimeUtils and the body is loaded from the app detail URL;
     * the avatar is only loaded for a logged-in user, using common_default_head as the
     * placeholder.
     */
    private void initNewsContent(NewsInfoBean newsInfo) {
        mNewsTitleTxt.setText(newsInfo.getInformation_title());
        mNewsTimeTxt.setText(TimeUtils.getDateTime(newsInfo.getUpdated_at()));
        UserLoginBean userLoginBean = AppUserInfoHelper.getInstance().getUserInfo();
        if (userLoginBean != null) {
            GlideManager.getInstance().setCommonPhoto(mHeadImg, R.drawable.common_default_head, this, userLoginBean.getUserAval(), false);
        }
        webView.loadUrl(newsInfo.getAppDetailUrl());

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onBackPressed() {
        if (mBgView.getVisibility() == View.VISIBLE) {
            showDetailView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean useDefaultImmersive() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            containerFl.removeView(webView);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }

        if (webView != null) {
            try {
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
            webView = null;
        }
    }

}
