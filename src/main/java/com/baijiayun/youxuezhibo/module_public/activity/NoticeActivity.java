/*
 * Notice center screen: NoticeAdapter renders the notice categories, the presenter reloads the
 * newest notice info on every onResume, and dataSuccess hands the message to the adapter. Tapping
 * a row with a nonzero type opens MessageNotifyActivity with that type and a title looked up by
 * position. The loading, no-network, no-data and error callbacks do nothing.
 */
package com.baijiayun.youxuezhibo.module_public.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_public.R;
import com.baijiayun.youxuezhibo.module_public.adapter.NoticeAdapter;
import com.baijiayun.youxuezhibo.module_public.bean.NewestNoticeBean;
import com.baijiayun.youxuezhibo.module_public.helper.NoticeHelper;
import com.baijiayun.youxuezhibo.module_public.mvp.contract.NoticeContract;
import com.baijiayun.youxuezhibo.module_public.mvp.presenter.NoticePresenter;

import www.baijiayun.module_common.activity.BjyMvpActivity;

@Route(path = "/public/notice")
public class NoticeActivity extends BjyMvpActivity<NoticeContract.NoticePresenter> implements NoticeContract.INoticeView {

    private TopBarView mTopBarView;
    private RecyclerView mRecyclerView;
    private NoticeAdapter mAdapter;

    @Override
    protected NoticeContract.NoticePresenter onCreatePresenter() {
        return new NoticePresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_notice);
        mTopBarView = (TopBarView) getViewById(R.id.topbarview);
        mTopBarView.getCenterTextView().setText(R.string.common_notice);
        mRecyclerView = (RecyclerView) getViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new NoticeAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        CommonLineDividerDecoration decoration = new CommonLineDividerDecoration(this, LinearLayoutManager.VERTICAL, true);
        // White 1dp divider lines inset 15dp on the left and right.
        mRecyclerView.addItemDecoration(decoration.setLineColor(0xffffffff).setLinePaddingDp(15, 0, 15, 0).setLineWidthDp(1));
    }

    @Override
    protected void registerListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Any top bar action is treated as back.
                onBackPressed();
            }
        });

        mAdapter.setOnItemClickListener(new NoticeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, int type) {
                // Rows reporting type 0 do not open a detail screen.
                if (type == 0) {
                    return;
                }

                Intent intent = new Intent(NoticeActivity.this, MessageNotifyActivity.class);
                // The title comes from NoticeHelper by row position, while the type comes from the
                // adapter's click callback.
                intent.putExtra("title", NoticeHelper.getNoticeTitle(NoticeActivity.this, position));
                intent.putExtra("type", type);
                startActivity(intent);

            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getNoticeInfo();
    }

    @Override
    public void dataSuccess(NewestNoticeBean.Message message) {
        mAdapter.setMessage(message);
    }

    @Override
    public void showLoadView() {

    }

    @Override
    public void showNoNetWork() {

    }

    @Override
    public void showNoData() {

    }

    @Override
    public void showErrorData() {

    }
}
