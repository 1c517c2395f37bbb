/*
 * Loads and shows the user's balance and a list of recharge options, and starts the recharge flow.
 * processLogic asks the presenter for balance info, and the presenter answers through showContent
 * or one of the status callbacks. Clicks on an option, the agreement link and the charge button
 * are passed to the presenter, which calls back startChargePayActivity or startProtocolActivity. A
 * bus subscription reloads the balance when a purchase succeeds. Each successful load also stores
 * the current balance as the activity result.
 */
package com.baijiayun.youxuezhibo.module_balance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_balance.R;
import com.baijiayun.youxuezhibo.module_balance.adapter.BalanceRechargeAdapter;
import com.baijiayun.youxuezhibo.module_balance.bean.BalanceMainBean;
import com.baijiayun.youxuezhibo.module_balance.bean.ChargeInfoBean;
import com.baijiayun.youxuezhibo.module_balance.mvp.contract.BalanceMainContract;
import com.baijiayun.youxuezhibo.module_balance.mvp.presenter.BalanceMainPresenter;

import io.reactivex.functions.Consumer;

import www.baijiayun.module_common.activity.BjyMvpActivity;
import www.baijiayun.module_common.taskBean.RxOrderMessage;

@Route(path = "/balance/main")
public class BalanceMainActivity extends BjyMvpActivity<BalanceMainContract.ABalanceMainPresenter>
        implements BalanceMainContract.IBalanceMainView {

    private TopBarView topBarView;
    private MultipleStatusView multipleStatusView;
    private RecyclerView recyclerView;
    private BalanceRechargeAdapter adapter;
    private TextView balanceAccountTv;
    /**
     * Agreement checkbox; the charge button only acts while it is checked.
     */
    private CheckBox protocolCb;
    private TextView protocolTv;
    private TextView chargeTv;
    private TextView chargeDescTv;

    @Override
    protected BalanceMainContract.ABalanceMainPresenter onCreatePresenter() {
        return new BalanceMainPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.balance_activity_balance_main);
        topBarView = getViewById(R.id.top_bar_view);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.setContentViewResId(R.layout.balance_layout_balance_main);
        recyclerView = getViewById(R.id.recyclerView);
        balanceAccountTv = getViewById(R.id.tv_balance_account);
        protocolCb = getViewById(R.id.cb_protocol);
        protocolTv = getViewById(R.id.tv_protocol);
        chargeTv = getViewById(R.id.tv_charge);
        chargeDescTv = getViewById(R.id.tv_charge_desc);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BalanceRechargeAdapter(this);
        recyclerView.setAdapter(adapter);
        // 15 dp is converted to pixels and used as padding on all four sides; the divider between
        // items is also 15 dp wide.
        int padding = DensityUtil.dp2px(15);
        recyclerView.setPadding(padding, padding, padding, padding);
        recyclerView.addItemDecoration(new CommonLineDividerDecoration(this, LinearLayoutManager.VERTICAL, false)
                .setLineWidthDp(15));
    }

    @Override
    protected void registerListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: back button, 3: right action opens the account details
                if (action == 2) {
                    onBackPressed();
                } else if (action == 3) {
                    // The account details screen is opened here directly, without going through
                    // the presenter.
                    startActivity(new Intent(BalanceMainActivity.this, AccountDetailActivity.class));
                }
            }
        });
        protocolTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.handleProtocolClick();
            }
        });
        chargeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the box is unchecked the tap does nothing, and no message is shown.
                if (protocolCb.isChecked()) {
                    mPresenter.handleChargeClick();
                }
            }
        });
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<ChargeInfoBean>() {
            @Override
            public void onItemClick(int position, View view, ChargeInfoBean item) {
                // Only the tapped item is handed over; the presenter decides what changes.
                mPresenter.handleItemClick(item);
            }
        });
        // The subscription is registered against this activity. A reload goes through the same
        // getBalanceInfo as the first load, so showContent runs again and refreshes the label, the
        // list and the result.
        RxBus.getInstanceBus().registerRxBus(this, RxOrderMessage.class, new Consumer<RxOrderMessage>() {
            @Override
            public void accept(RxOrderMessage rxOrderMessage) throws Exception {
                // BUY_SUCCESS: a charge order changed, reload the balance
                if (rxOrderMessage.getActionType() == RxOrderMessage.BUY_SUCCESS) {
                    mPresenter.getBalanceInfo();
                }
            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mPresenter.getBalanceInfo();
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
    public void showContent(BalanceMainBean data) {
        multipleStatusView.showContent();
        // The label is the formatted integral followed by the configured balance name. A null name
        // becomes an empty string, so the number shows alone rather than with the word "null"
        // after it.
        String balanceContent = PriceUtil.getCommonPrice(data.getUserAccount().getIntegral())
                + (data.getConfig().getBalance_name() == null ? "" : data.getConfig().getBalance_name());
        balanceAccountTv.setText(balanceContent);
        // The option list and the balance config are both replaced on every successful load,
        // including reloads started by the bus.
        adapter.addAll(data.getChargeInfo(), true);
        adapter.setBalanceConfig(data.getConfig());
        // The same null rule applies: with no balance name, the format argument is empty.
        chargeDescTv.setText(getString(R.string.balance_recharge_content,
                data.getConfig().getBalance_name() == null ? "" : data.getConfig().getBalance_name()));

        Intent intent = new Intent();
        // The result carries the integral under "balance_remain". It is set again on each load, so
        // the caller receives the value from the latest successful load. If no load succeeds, no
        // result is set here.
        intent.putExtra("balance_remain", data.getUserAccount().getIntegral());
        setResult(RESULT_OK, intent);
    }

    @Override
    public void startChargePayActivity(String shopId) {
        // shopId arrives as a String and is parsed to an int. A non-numeric value throws
        // NumberFormatException before any navigation.
        ARouter.getInstance().build("/order/charge")
                .withInt("shopId", Integer.parseInt(shopId))
                .navigation();
    }


    @Override
    public void startProtocolActivity(String firstParty, String balanceRules) {
        // Both strings are passed under the keys that BalanceProtocolActivity reads in its
        // processLogic.
        Intent intent = new Intent(this, BalanceProtocolActivity.class);
        intent.putExtra(BalanceProtocolActivity.EXTRA_FIRST_PART, firstParty);
        intent.putExtra(BalanceProtocolActivity.EXTRA_CONTENT, balanceRules);
        startActivity(intent);
    }
}
