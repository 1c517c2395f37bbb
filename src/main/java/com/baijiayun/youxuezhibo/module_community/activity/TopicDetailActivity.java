/*
 * Shows the detail screen of one community topic: an author header, the topic body in a WebView, a
 * list of comments and a comment input bar with like, star and share buttons. processLogic reads
 * the topic id from the intent and asks the presenter for the detail. The presenter answers
 * through the view callbacks (showContent, showComment, the icon updates, share and
 * finishComment). The input bar has two states, switched only by the comment field's focus:
 * editing shows a dim background and the send button and hides the action row, and not editing
 * does the reverse. currentReplyComment links the list click, the focus listener and the send
 * button: it names the comment being replied to, and null means a reply to the topic itself.
 */
package com.baijiayun.youxuezhibo.module_community.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.StatusBarUtil;
import com.baijiayun.basic.utils.StringUtils;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.basic.widget.NestedLinearLayoutManager;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_community.R;
import com.baijiayun.youxuezhibo.module_community.adapter.TopicCommentAdapter;
import com.baijiayun.youxuezhibo.module_community.bean.TopicCommentBean;
import com.baijiayun.youxuezhibo.module_community.bean.TopicDetailBean;
import com.baijiayun.youxuezhibo.module_community.bean.TopicDetailInfo;
import com.baijiayun.youxuezhibo.module_community.contract.TopicDetailContract;
import com.baijiayun.youxuezhibo.module_community.presenter.TopicDetailPresenter;
import com.nj.baijiayun.logger.log.Logger;

import java.util.List;

import www.baijiayun.module_common.activity.BjyMvpActivity;
import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.helper.PushHelper;

public class TopicDetailActivity extends BjyMvpActivity<TopicDetailContract.ATopicDetailPresenter> implements TopicDetailContract.ITopicDetailView {
    public static final String EXTRA_TOPIC_ID = "extra_topic_id";
    private TopBarView mTopBarView;//标题栏
    private EditText mCommentEt;//评论输入框
    private RecyclerView mRecyclerView;//评论列表
    private TopicCommentAdapter mAdapter;//评论适配器
    private TextView mSendTv, mTimeTv, mTitleTv, mNameTv;//发送评论按钮、提问时间、提问的标题内容、提问用户
    private ImageView mHeadIv;//提问用户头像
    private View mBgView;//黑色背景
    private LinearLayout actionLayout;
    private ImageView topRateIv;//顶
    private ImageView starIv;//收藏
    private ImageView shareIv;//分享
    /**
     * Null means a send posts a plain reply to the topic. It is cleared whenever the comment field
     * loses focus, so leaving edit mode always drops the reply target.
     */
    private TopicCommentBean currentReplyComment;//当前回复的评论
    private WebView webView;//提问详情
    private FrameLayout webContainerLayout;
    @Override
    protected TopicDetailContract.ATopicDetailPresenter onCreatePresenter() {
        return new TopicDetailPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.community_activity_topic_detail);
        StatusBarUtil.setStatusBarColor(this);
        mTopBarView = getViewById(R.id.top_bar_view);
        mCommentEt = getViewById(R.id.et_comment);
        mRecyclerView = getViewById(R.id.recyclerView);
        mHeadIv = getViewById(R.id.iv_head);
        mSendTv = getViewById(R.id.tv_send);
        mAdapter = new TopicCommentAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new NestedLinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        mTimeTv = getViewById(R.id.tv_time);
        mTitleTv = getViewById(R.id.tv_title);
        mNameTv = getViewById(R.id.tv_name);
        mBgView = getViewById(R.id.bg_view);
        actionLayout = getViewById(R.id.ll_action);
        shareIv = getViewById(R.id.iv_share);
        starIv = getViewById(R.id.iv_star);
        topRateIv = getViewById(R.id.iv_top_rate);
        webContainerLayout = getViewById(R.id.fl_web_container);
        // The WebView is built in code and added to the container, which lets onDestroy detach it
        // and destroy it on its own.
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true cancels navigation, so links tapped inside the topic body do
                // nothing instead of loading in this WebView.
                return true;
            }
        });
        webContainerLayout.addView(webView,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptEnabled(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // The settings make the page fit the screen width: wide viewport with overview mode and a
        // single-column layout, with zoom controls, JavaScript and caching turned off.
        settings.setSavePassword(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
    }

    @Override
    protected void registerListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 2 closes the screen. For action 4, a user who is not logged in is sent to
                // the login screen and nothing else happens.
                if (action == 2) {
                    finish();
                } else if (action == 4) {
                    if (AppUserInfoHelper.getInstance().getUserInfo() == null) {
                        jumpToLogin();
                        return;
                    }

                }
            }
        });
        topRateIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like and star go to the presenter only when checkLogin() returns true. Share has
                // no login check.
                if (checkLogin()) {
                    mPresenter.topRate();
                }
            }
        });
        starIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkLogin()) {
                    mPresenter.handleStar();
                }
            }
        });
        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getShareInfo();
            }
        });
        mCommentEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                // Gaining focus enters edit mode. The hint shows "@" plus the target's user name
                // when replying to a comment, or the reply-to-topic text otherwise, so
                // currentReplyComment must be set before focus arrives.
                if (hasFocus) {
                    mBgView.setVisibility(View.VISIBLE);
                    mSendTv.setVisibility(View.VISIBLE);
                    actionLayout.setVisibility(View.GONE);
                    if (currentReplyComment == null) {
                        mCommentEt.setHint(getString(R.string.community_reply_topic));
                    } else {
                        mCommentEt.setHint("@" + currentReplyComment.getUser_name());
                    }
                    //软件盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // This toggles the keyboard rather than forcing it open, so the result
                        // depends on whether it is already showing.
                        imm.toggleSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0, 0);
                    }
                } else {
                    // Losing focus (from showDetailView, finishComment or any other focus change)
                    // leaves edit mode and resets the reply target and the hint.
                    currentReplyComment = null;
                    mBgView.setVisibility(View.GONE);
                    mSendTv.setVisibility(View.GONE);
                    actionLayout.setVisibility(View.VISIBLE);
                    mCommentEt.setHint(getString(R.string.community_write_comment));
                }
            }
        });
        mBgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the dim background outside the input bar cancels editing.
                showDetailView();
            }
        });
        mSendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUserInfoHelper.getInstance().getUserInfo() == null) {
                    jumpToLogin();
                    return;
                }
                // The text is trimmed, so input of only spaces counts as empty and gets a toast
                // instead of being submitted.
                String comment = mCommentEt.getText().toString().trim();//内容
                if (StringUtils.isEmpty(comment)) {
                    showShortToast("消息不能为空");
                } else {
                    // currentReplyComment is passed as is. Null submits a reply to the topic, and
                    // a comment submits a reply to that comment.
                    mPresenter.submitComment(comment, currentReplyComment);
                }
            }
        });
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<TopicCommentBean>() {
            @Override
            public void onItemClick(int position, View view, TopicCommentBean item) {
                //点击列表子项，对某个回复评论进行回复
                currentReplyComment = item;
                mCommentEt.requestFocus();
            }
        });
    }

    /**
     * desc:获取焦点初始化状态
     */
    private void showDetailView() {
        // Clearing focus fires the focus listener's not-editing branch, which restores the action
        // row. The keyboard is then hidden explicitly.
        mCommentEt.clearFocus();
        //软件盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // A missing extra gives topic id 0, which is still passed to the presenter.
        int topicId = getIntent().getIntExtra(EXTRA_TOPIC_ID, 0);
        mPresenter.getTopicDetail(topicId);
    }

    @Override
    public void onBackPressed() {
        // While the dim background is visible (edit mode), Back only leaves edit mode. A second
        // Back then closes the screen.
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
    public void showComment(List<TopicCommentBean> list, boolean clearAll) {
        // clearAll decides whether the adapter replaces its items or appends the new page to them.
        mAdapter.addAll(list, clearAll);
    }

    @Override
    public void showContent(TopicDetailBean bean) {
        // The header fields, both icon states and the body URL all come from getQuestion_info(),
        // so it must be non-null here.
        TopicDetailInfo data = bean.getQuestion_info();
        GlideManager.getInstance().setCommonPhoto(mHeadIv, this, data.getAvatar());
        mTitleTv.setText(data.getTitle());
        mTimeTv.setText(TimeUtils.getDateTimeSecond(data.getCreated_at()));
        mNameTv.setText(bean.getQuestion_info().getUser_nickname());
        updateStarInfo(bean.getQuestion_info().getIs_collect());
        updateTopRateInfo(bean.getQuestion_info().getLike_status());
        // The body is loaded from the detail URL, under the settings chosen in initView.
        webView.loadUrl(data.getAppDetailUrl());
    }

    @Override
    public void updateStarInfo(int isCollect) {//1表示已收藏，0表示未收藏
        // Only a value of exactly 1 shows the filled star. For example, 1 gives common_star_after,
        // and 0 or any other value gives common_star.
        starIv.setImageResource(isCollect == 1 ? www.baijiayun.module_common.R.drawable.common_star_after : www.baijiayun.module_common.R.drawable.common_star);
    }

    @Override
    public void setContentChanged() {
        // This marks the result as OK, so the screen that started this one can learn that the
        // topic changed when it finishes.
        setResult(RESULT_OK);
    }


    @Override
    public void updateTopRateInfo(int status) {//1表示已顶，0表示未顶
        // As with the star, only status 1 shows the liked icon, and every other value shows the
        // unliked one.
        topRateIv.setImageResource(status == 1 ? R.drawable.community_top_rated : R.drawable.community_top_rate);
    }

    @Override
    public void share(ShareInfo data) {
        // A null share payload is ignored, so no share panel opens.
        if (data == null) {
            return;
        }
        PushHelper.ShareListener platActionListener = new PushHelper.ShareListener(this);
        PushHelper.getInstance().openShape(this, data, platActionListener);
    }

    @Override
    public void finishComment() {
        // Reset after a successful send: the reply target and text are cleared. clearFocus then
        // fires the focus listener, which hides the send button and dim background.
        currentReplyComment = null;
        mCommentEt.setText("");
        mCommentEt.clearFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The WebView is detached from its parent before destroy(). Failures in either step
            // are logged and do not stop the rest of the cleanup.
            webContainerLayout.removeView(webView);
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
            // Nulling the field drops this activity's reference to the destroyed WebView.
            webView = null;
        }
    }

    /**
     * desc:拼装成html格式
     */
    private String getHtmlData(String bodyHTML) {
        // The viewport meta tag sizes the page to the device width and disables user scaling. The
        // style caps images at 100% width so wide pictures scale down instead of scrolling
        // sideways.
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width:100% !important; width:auto; height:auto;}</style></head>";
        // Wraps the given body fragment into a full HTML document with that head. The caller
        // supplies only the inner body markup.
        return "<html>" + head + "<body style:'height:auto;max-width: 100%; width:auto;'>" + bodyHTML + "</body></html>";
    }
}
