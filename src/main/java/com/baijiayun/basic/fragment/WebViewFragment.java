/*
 * Shows a web page inside a fragment. newInstcace stores a string under the "content" argument.
 * onCreateViewLazy reads it back, builds a WebView in code, puts it in the layout's container and
 * loads the string as a URL. onDestroy detaches and destroys that WebView. The login and
 * loading-dialog hooks do nothing, and isLazyFragment returns false.
 */
package com.baijiayun.basic.fragment;

import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.baijiayun.basic.R;
import com.nj.baijiayun.logger.log.Logger;

public class WebViewFragment extends LazyFragment {

    private String content;
    private FrameLayout containerFl;
    private WebView webView;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.common_fragment_rich_text);
        // Relies on the fragment being created through newInstcace, which is what puts the
        // "content" argument in place.
        content = getArguments().getString("content");
        containerFl = getViewById(R.id.fl_container);

        // The WebView is made in code with the activity context rather than inflated, so onDestroy
        // can remove this exact instance from fl_container.
        webView = new WebView(mActivity);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true tells the WebView not to load the requested URL, and nothing here
                // loads it either, so links tapped in the page lead nowhere.
                return true;
            }
        });
        containerFl.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptEnabled(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setSavePassword(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);


        // The argument is treated as a URL, not as HTML text.
        webView.loadUrl(content);
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public boolean checkLogin() {
        return false;
    }

    @Override
    public void jumpToLogin() {

    }

    @Override
    public void showLoadDiaLog(String msg) {

    }

    @Override
    public void hidLoadDiaLog() {

    }

    public static WebViewFragment newInstcace(String content){
        WebViewFragment courseWebViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        courseWebViewFragment.setArguments(bundle);
        return courseWebViewFragment;
    }

    private void loadJS() {
        webView.loadUrl("javascript:" +
                "(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.max-width = '100%';       " +
                "img.style.height = 'auto';       " +
                "img.style.height = 'auto';   " +
                "}" +
                "})()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The view is taken out of its parent before destroy(), because destroy() is meant for
            // a WebView already removed from the view hierarchy; any failure is only logged.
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
            // Dropping the reference means a later call finds null and skips the destroy block.
            webView = null;
        }
    }

    /**
     * Wraps body HTML in a page whose viewport matches the device width and whose images are
     * capped at full width with automatic height.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                + "<style>img{max-width:100% !important; width:auto; height:auto;}</style>"
                + "</head>";
        return "<html>" + head + "<body style:'height:auto;max-width: 100%; width:auto;'>" + bodyHTML + "</body></html>";
    }

}
