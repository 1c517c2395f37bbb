/*
 * Shows a web page in a WebView created at runtime, with the title in the top bar. start packs the
 * url and title into the Intent. onCreate builds the views, hooks the back action, then loads the
 * page. onDestroy detaches and destroys the WebView.
 */
package www.baijiayun.module_common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.baijiayun.basic.widget.TopBarView;

import www.baijiayun.module_common.R;

/** 网页页面：标题栏显示传入的标题，下方加载传入的网址 */
public class BjyWebViewActivity extends BjyBaseActivity {
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_TITLE = "extra_title";

    private TopBarView mTopBarView;
    private FrameLayout mContainerFl;
    private WebView mWebView;

    /**
     * The extras are read back in processLogic under the same keys.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, BjyWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because registerListener and processLogic use the views it
        // finds.
        initView(savedInstanceState);
        registerListener();
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.common_activity_web_view);
        mTopBarView = getViewById(R.id.top_bar_view);
        mContainerFl = getViewById(R.id.fl_container);
        // Built in code so onDestroy can detach and destroy it.
        mWebView = new WebView(this);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // DOM storage lets pages use localStorage.
        settings.setDomStorageEnabled(true);
        mContainerFl.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void registerListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Any top bar action, whatever its code, goes back.
                onBackPressed();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mTopBarView.getCenterTextView().setText(getIntent().getStringExtra(EXTRA_TITLE));
        // Runs after initView, so the client and settings are already in place when loading
        // starts.
        mWebView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void onDestroy() {
        // Detaching first means destroy runs on a WebView no longer in the view tree.
        mContainerFl.removeView(mWebView);
        mWebView.destroy();
        super.onDestroy();
    }
}
