/*
 * Builds the promotion screen only after the presenter reacts to checkIsBecome, through the
 * failLoad, showProtocolDialog and loadPromotionInfo callbacks of the view contract. The protocol
 * dialog embeds a WebView loading an agreement page for the current user. Its confirm button calls
 * becomePromoter only once the checkbox is ticked. loadPromotionInfo closes that dialog if it is
 * open and fills a three-page ViewPager with a tab indicator. One WebView instance lives in a
 * field across dialogs: it is detached on each dismissal and destroyed in onDestroy.
 */
package com.baijiayun.youxuezhibo.module_public.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.adapter.CommonPagerAdapter;
import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.basic.widget.ViewPagerIndicator;
import com.baijiayun.basic.widget.dialog.CommonDialog;
import com.baijiayun.youxuezhibo.module_public.R;
import com.baijiayun.youxuezhibo.module_public.fragment.PromotionCommonFragment;
import com.baijiayun.youxuezhibo.module_public.mvp.contract.PromotionContact;
import com.baijiayun.youxuezhibo.module_public.mvp.presenter.PromotionPresenter;
import com.nj.baijiayun.logger.log.Logger;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.activity.BjyMvpActivity;
import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.helper.PushHelper;
import www.baijiayun.module_common.widget.BJYDialogFactory;

@Route(path = "/public/promotion")
public class PromotionActivity extends BjyMvpActivity<PromotionContact.APromotionPresenter>
        implements PromotionContact.IPromotionView {

    private TopBarView mTopBarView;
    private ViewPager mViewPager;
    private ViewPagerIndicator mPagerIndicator;
    private List<Fragment> fragments;

    private WebView webView;
    private CommonDialog commonDialog;


    @Override
    protected PromotionContact.APromotionPresenter onCreatePresenter() {
        return new PromotionPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_promotion);
        mTopBarView = (TopBarView) getViewById(R.id.topbarview);
        mViewPager = (ViewPager) getViewById(R.id.viewpager);
        // With three pages, a limit of 2 keeps every other page within range of any selected one,
        // so all fragments stay created while swiping.
        mViewPager.setOffscreenPageLimit(2);
        mPagerIndicator = (ViewPagerIndicator) getViewById(R.id.view_pager_indicator);
        mPagerIndicator.setIndicatorDrawable(getResources().getDrawable(R.drawable.common_shape_pager_indicator));
    }

    @Override
    protected void registerListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // Every top-bar action, whatever its value, is treated as back.
                onBackPressed();
            }
        });
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The ViewPager gets no adapter until loadPromotionInfo runs, so the page shows only the
        // top bar until then.
        mPresenter.checkIsBecome();
    }

    @Override
    public void failLoad() {
        // A load failure just closes the page.
        finish();
    }

    @Override
    public void showProtocolDialog() {
        View protocolView = LayoutInflater.from(this).inflate(R.layout.public_layout_promotion_protocal
                , null);
        CheckBox agreeProtocolCb = protocolView.findViewById(R.id.cb_agree_protocol);
        TextView cancelTv = protocolView.findViewById(R.id.tv_cancel);
        TextView confirmTv = protocolView.findViewById(R.id.tv_confirm);
        RichText.initCacheDir(this);
        RichText.debugMode = true;
        FrameLayout containerFl = protocolView.findViewById(R.id.fl_container);
        // Created only on the first call; later calls reuse the same instance, which the last
        // dialog's dismissal detached, and put it into this dialog's container.
        if (webView == null) {
            webView = new WebView(this);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every link followed inside the agreement loads in this same WebView;
                    // returning true marks the navigation as handled here, so no other app is
                    // asked to open it.
                    view.loadUrl(url);
                    return true;
                }
            });
            WebSettings webSettings = webView.getSettings();
            webSettings.setBuiltInZoomControls(false);
            webSettings.setJavaScriptEnabled(true);//支持js
            // With caching off, the agreement page is fetched from the network each time it loads.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
            webSettings.setDomStorageEnabled(true);//开启DOM
            webSettings.setDatabaseEnabled(true);//开启数据库
            webSettings.setSavePassword(false);//不保存密码
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A view can have only one parent, so this relies on the dismiss listener below having
        // removed the WebView from the previous dialog's container; adding it while still attached
        // throws IllegalStateException.
        containerFl.addView(webView, layoutParams);
        // Base API URL plus the agreement path, with the current user's token appended to the
        // token parameter; the page reloads every time the dialog opens.
        String url = HttpManager.getInstance().getBaseUrl() + "/api/app/deneralizeAgreementPage?" +
                "token=zywx" + AppUserInfoHelper.getInstance().getUserInfo().getUserToken();
        webView.loadUrl(url);

       commonDialog = BJYDialogFactory.buildCommonDialog(this)
              .setCustomView(protocolView).setMaxHeightScale(.8f).setWidthScale(.85f);
        commonDialog.show();
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining closes both the dialog and the page.
                commonDialog.dismiss();
                finish();
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm does nothing but toast until the box is ticked, and it never dismisses
                // the dialog itself; loadPromotionInfo is what closes it.
                if (!agreeProtocolCb.isChecked()) {
                    showToastMsg(R.string.public_check_protocol_tip);
                    return;
                }
                mPresenter.becomePromoter();
            }
        });
        commonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                containerFl.removeView(webView);
            }
        });
        // Back and outside taps cannot close the dialog, so it ends only through cancel, which
        // also finishes the page, or through loadPromotionInfo.
        commonDialog.setCancelable(false);
        commonDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void loadPromotionInfo() {
        // The dialog exists only if showProtocolDialog ran first, hence the null check; dismissing
        // it also detaches the WebView through its dismiss listener.
        if (commonDialog!=null&&commonDialog.isShowing()){
            commonDialog.dismiss();
        }
        fragments = new ArrayList<>();
        // The same fragment class fills each page, built with the integer argument 1, 3 and 4 in
        // tab order; the indicator starts on page 0.
        fragments.add(PromotionCommonFragment.newInstance(1, PromotionCommonFragment.class));
        fragments.add(PromotionCommonFragment.newInstance(3, PromotionCommonFragment.class));
        fragments.add(PromotionCommonFragment.newInstance(4, PromotionCommonFragment.class));
        mViewPager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
        mPagerIndicator.setViewPager(mViewPager, 0);
    }

    @Override
    public void share(ShareInfo data) {
        // A null result is ignored and no share panel opens.
        if (data == null) {
            return;
        }
        data.setShareTip(getString(R.string.public_promotion_share_tip));
        PushHelper.ShareListener platActionListener = new PushHelper.ShareListener(this);
        PushHelper.getInstance().openShape(this, data, platActionListener);
    }

    /**
     * 处理分享问题
     */
    public void handleShare(int shopId, int shopType, int courseType) {
        // Only forwards the three ids to the presenter's getShareInfo.
        mPresenter.getShareInfo(shopId, shopType, courseType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is null here if the dialog never opened. Its child views are removed before
        // destroy, any exception from either call is logged instead of stopping teardown, and the
        // field is cleared.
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
