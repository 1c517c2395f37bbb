/*
 * Shows a paged list of messages of one type; the type and the screen title come from the
 * launching intent. processLogic starts the first load through MessageNotifyPresenter, which
 * answers through the MessageNotifyView methods. setdata fills the adapter, the show methods
 * switch the MultipleStatusView between loading, empty, error, no-network and content, and
 * isLoadData ends the refresh state. The page field is shared state: refresh resets it to 1 and
 * each delivered page advances it, so the next load asks for the following page.
 */
package com.baijiayun.youxuezhibo.module_public.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_public.R;
import com.baijiayun.youxuezhibo.module_public.adapter.MessageAdapter;
import com.baijiayun.youxuezhibo.module_public.bean.MessageBean;
import com.baijiayun.youxuezhibo.module_public.mvp.contract.MessageNotifyController;
import com.baijiayun.youxuezhibo.module_public.mvp.presenter.MessageNotifyPresenter;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnLoadMoreListener;
import com.nj.baijiayun.refresh.listener.OnRefreshListener;

import java.util.List;

import www.baijiayun.module_common.activity.BjyMvpActivity;
import www.baijiayun.module_common.helper.RefreshUtils;

@Route(path = "/public/messagelist")
public class MessageNotifyActivity extends BjyMvpActivity<MessageNotifyPresenter> implements MessageNotifyController.MessageNotifyView{
    public static final String INTENT_EXTRA_TITLE = "title";
    public static final String INTENT_EXTRA_TYPE = "type";
    private MultipleStatusView multipleStatusView;
    private TopBarView topBarView;
    private SmartRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private MessageAdapter messageAdapter;
    /**
     * Next page to request; starts at 1 and is advanced by setdata.
     */
    private int page = 1;
    /**
     * Message type from the intent, 0 when the extra is missing; it is sent with every request.
     */
    private int type;

    @Override
    protected MessageNotifyPresenter onCreatePresenter(){
        return new MessageNotifyPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_messagenotify);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.setContentViewResId(R.layout.common_refresh_layout);
        topBarView = getViewById(R.id.topbarview);
        swipeRefreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().defaultRefreSh(this,swipeRefreshLayout);
        // Pull-to-refresh and load-more are both switched off right after the default setup, so
        // the listeners below fire only if something turns them back on.
        swipeRefreshLayout.setEnableLoadMore(false);
        swipeRefreshLayout.setEnableRefresh(false);
        topBarView.getRightTextView().setVisibility(View.GONE);
        recyclerView = getViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new CommonLineDividerDecoration(this, LinearLayoutManager.VERTICAL, true)
                .setLineWidthPx(DensityUtil.dp2px(1.5f)).setLinePaddingDp(15, 0, 15, 0).setLineColor(Color.WHITE));
        messageAdapter = new MessageAdapter(this);
        recyclerView.setAdapter(messageAdapter);

    }

    @Override
    protected void registerListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: back button of the top bar
                if(action == 2){
                    finish();
                }
            }
        });
        messageAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<MessageBean>() {
            @Override
            public void onItemClick(int position, View view, MessageBean messageBean) {
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
               // Refresh restarts at page 1, so setdata passes true to addAll for the result.
               page = 1;
                mPresenter.getMessage(type,page,false);
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more reuses page, which already points past the last page delivered.
                mPresenter.getMessage(type,page,false);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra(INTENT_EXTRA_TITLE);
        type = getIntent().getIntExtra(INTENT_EXTRA_TYPE, 0);
        topBarView.getCenterTextView().setText(title);
        // The first load passes true, while the refresh and load-more gestures pass false.
        mPresenter.getMessage(type, page, true);
    }

    @Override
    public void showToastMsg(String msg) {
        showLongToast(msg);
    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void setdata(List<MessageBean> entities) {
        // The flag is true only for page 1. After the list is shown, page moves on: delivering
        // page 1 leaves page at 2 for the next load-more.
        messageAdapter.addAll(entities, page == 1);
        multipleStatusView.showContent();
        page++;
    }

    @Override
    public void showLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void showNoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void showErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void isLoadData(boolean success) {
        // Passes the success flag to RefreshUtils, which ends the refresh or load-more state of
        // the layout.
        RefreshUtils.getInstance().finishLoading(success,swipeRefreshLayout);
    }
}
