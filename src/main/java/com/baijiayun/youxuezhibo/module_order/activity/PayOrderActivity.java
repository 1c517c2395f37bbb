/*
 * Pays an existing order, identified by the orderNum extra, with WeChat Pay, Alipay or the account
 * balance. initView reads the order number, price, shop type and shop id and shows WeChat as the
 * default channel. processLogic asks the presenter for balance info, and showBalanceView fills the
 * balance row and its enough-or-short description. Row clicks set currentPayType and pass the
 * change to the presenter, and the submit row dispatches on that type to payWx, payZfb or
 * payBalance. Each success path posts an RxOrderMessage BUY_SUCCESS carrying mShopType and
 * mShopId, then finishes.
 */
package com.baijiayun.youxuezhibo.module_order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_order.R;
import com.baijiayun.youxuezhibo.module_order.bean.WxPayBean;
import com.baijiayun.youxuezhibo.module_order.bean.ZfbPayBean;
import com.baijiayun.youxuezhibo.module_order.mvp.contract.PayOrderContract;
import com.baijiayun.youxuezhibo.module_order.mvp.presenter.PayOrderPresenter;
import com.lanvevan.www.paylibs.alipay.AliPayConfig;
import com.lanvevan.www.paylibs.alipay.AliPayManager;
import com.lanvevan.www.paylibs.alipay.call.AliPayStatusCall;
import com.lanvevan.www.paylibs.wxpay.WxPayConfig;
import com.lanvevan.www.paylibs.wxpay.WxPayManager;

import io.reactivex.functions.Consumer;

import www.baijiayun.module_common.activity.BjyMvpActivity;
import www.baijiayun.module_common.bean.BalanceInfo;
import www.baijiayun.module_common.taskBean.RxOrderMessage;
import www.baijiayun.module_common.taskBean.RxPayMessage;
import www.baijiayun.module_common.widget.BJYDialogFactory;
import www.baijiayun.module_common.widget.dialog.CommonMDDialog;

@Route(path = "/order/payorder")
public class PayOrderActivity extends BjyMvpActivity<PayOrderPresenter> implements PayOrderContract.PayOrderView {
    private TextView orderNumTv, orderNameTv, postOrderTv;
    private String orderNum;
    private LinearLayout aliPayLl, wxPayLl;
    private ImageView aliIv, wxIv;
    // "1": WeChat, "2": Alipay, "3": balance
    private String currentPayType = ALI_PAY;
    private TopBarView topBarView;
    /**
     * orderPrice defaults to 0 and both shop fields to -1 when the launching Intent lacks them.
     * The price is compared directly against the balance remain and is formatted through PriceUtil
     * for display.
     */
    private int orderPrice, mShopType, mShopId;

    private RelativeLayout balancePayRl, postOrderRl;
    private ImageView balancePayIv, balanceIconIv, postOrderIv;
    private TextView balanceRemainTv, balanceDescTv, orderNumberTv;

    /**
     * Request code tying startBalanceActivity to the result check in onActivityResult.
     */
    private static final int REQ_CHARGE = 22;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.order_pay_layout);
        orderNum = getIntent().getStringExtra("orderNum");
        orderPrice = getIntent().getIntExtra("orderPrice", 0);
        mShopType = getIntent().getIntExtra("shopType", -1);
        mShopId = getIntent().getIntExtra("shopId", -1);
        // Overrides the field initializer so WeChat is the starting channel, matching the icon
        // states and the showWxPayView call below.
        currentPayType = WX_PAY;
        orderNumTv = (TextView) getViewById(R.id.tv_order_num);
        orderNameTv = (TextView) getViewById(R.id.tv_order_name);
        postOrderTv = (TextView) getViewById(R.id.tv_post_order);
        aliPayLl = (LinearLayout) getViewById(R.id.ll_alpay);
        wxPayLl = (LinearLayout) getViewById(R.id.ll_wxpay);
        topBarView = (TopBarView) getViewById(R.id.top_bar_view);

        orderNumTv.setText(orderNum);
        // Every amount on this screen goes through the same PriceUtil.getCommonPrice conversion
        // before formatting.
        orderNameTv.setText(getString(R.string.common_price_format, PriceUtil.getCommonPrice(orderPrice)));
        wxIv = (ImageView) getViewById(R.id.tv_wx);
        aliIv = (ImageView) getViewById(R.id.iv_ali);
        wxIv.setSelected(true);
        aliIv.setSelected(false);
        balancePayRl = (RelativeLayout) getViewById(R.id.rl_balance_pay);
        balancePayIv = (ImageView) getViewById(R.id.iv_balance_pay);
        balanceIconIv = (ImageView) getViewById(R.id.iv_balance_icon);
        balanceRemainTv = (TextView) getViewById(R.id.tv_balance_remain);
        balanceDescTv = (TextView) getViewById(R.id.tv_balance_desc);
        postOrderRl = (RelativeLayout) getViewById(R.id.rl_post_order);
        orderNumberTv = (TextView) getViewById(R.id.tv_order_number);
        postOrderIv = (ImageView) getViewById(R.id.iv_post_order);
        showWxPayView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mPresenter.getBalanceInfo();
    }

    @Override
    public void SuccessZfb(ZfbPayBean zfbPayBean) {
        // Hands the signed Alipay order to AliPayManager. Only a true flag in the status callback
        // shows the state, reports the purchase with this order's shop type and closes; a false
        // flag changes nothing and the screen stays open.
        AliPayConfig aliPayConfig = new AliPayConfig.Builder()
                .with(this)
                .setSignedOrder(zfbPayBean.getResponse())
                .setmCall(new AliPayStatusCall() {
                    @Override
                    public void getPayAliPayStatus(String state, boolean flag) {
                        if (flag) {
                            showToastMsg(state);
                            RxBus.getInstanceBus().post(new RxOrderMessage(RxOrderMessage.BUY_SUCCESS, mShopType, mShopId));
                            finish();
                        }
                    }
                })
                .builder();
        AliPayManager.getInstance().sendPay(aliPayConfig);
    }

    @Override
    public void SuccessWx(WxPayBean wxPayBean) {
        // Builds the WeChat request from the bean's fields with no callback attached; completion
        // is handled by the RxPayMessage subscription in registerListener.
        WxPayConfig wxPayConfig = new WxPayConfig.Builder()
                .with(this)
                .setAppId(wxPayBean.getAppid())
                .setNoncestr(wxPayBean.getNoncestr())
                .setPackagex(wxPayBean.getPackageX())
                .setPartnerid(wxPayBean.getPartnerid())
                .setPrepayid(wxPayBean.getPrepayid())
                .setSign(wxPayBean.getSign())
                .setTimestamp(wxPayBean.getTimestamp())
                .builder();
        WxPayManager.getInstance().sendPay(wxPayConfig);
    }

    @Override
    public void showBalanceView(BalanceInfo balanceInfo) {
        // The balance row is set to GONE even though its icon and texts are still filled, so the
        // balance channel cannot be tapped on this screen unless the row is shown again elsewhere.
        balancePayRl.setVisibility(View.GONE);
        GlideManager.getInstance().setCommonPhoto(balanceIconIv, this, balanceInfo.getConfig().getBalance_img());
        int remain = balanceInfo.getRemain();
        balanceRemainTv.setText(getString(R.string.order_balance_number, balanceInfo.getConfig().getBalance_name(), PriceUtil.getCommonPrice(remain)));
        // Reuses the remain just read, so the description and the remain text agree.
        showBalanceDesc(remain, balanceInfo.getConfig().getBalance_name());
    }

    @Override
    public void showSelectedIv(String currentPayType) {
        // Each icon is selected only when the argument equals its constant, so for any of the
        // three known types exactly one icon is lit.
        wxIv.setSelected(currentPayType.equals(WX_PAY));
        balancePayIv.setSelected(currentPayType.equals(BALANCE_PAY));
        aliIv.setSelected(currentPayType.equals(ALI_PAY));
    }

    @Override
    public void showAliPayView() {
        postOrderTv.setText(getString(R.string.order_ali_pay_pre, PriceUtil.getCommonPrice(orderPrice)));
        // The external channels hide the balance icon and amount that showBalancePayView may have
        // made visible.
        postOrderIv.setVisibility(View.GONE);
        orderNumberTv.setVisibility(View.GONE);
    }

    @Override
    public void showWxPayView() {
        postOrderTv.setText(getString(R.string.order_wx_pay_pre, PriceUtil.getCommonPrice(orderPrice)));
        postOrderIv.setVisibility(View.GONE);
        orderNumberTv.setVisibility(View.GONE);
    }

    @Override
    public void showBalancePayView(int remain, String balanceName, String balanceImg) {
        // A balance strictly greater than the price shows the pay-with-balance label, icon and
        // amount; otherwise the button offers a top-up. For example, remain 2000 against price
        // 1500 gives the pay label, while remain 1000 gives the charge label.
        if (remain > orderPrice) {
            postOrderTv.setText(getString(R.string.order_balance_pay, balanceName));
            GlideManager.getInstance().setCommonPhoto(postOrderIv, this, balanceImg);
            orderNumberTv.setText(PriceUtil.getCommonPrice(orderPrice));
            postOrderIv.setVisibility(View.VISIBLE);
            orderNumberTv.setVisibility(View.VISIBLE);
        } else {
            postOrderTv.setText(getString(R.string.order_balance_charge, balanceName));
            postOrderIv.setVisibility(View.GONE);
            orderNumberTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void startBalanceActivity() {
        // Opens the balance screen through ARouter for a result; onActivityResult picks up the new
        // remain under REQ_CHARGE.
        ARouter.getInstance().build("/balance/main").navigation(this, REQ_CHARGE);
    }

    @Override
    public void PaySuccess() {
        // Posts the same success message as the Alipay and WeChat paths, so listeners get one
        // event shape whatever the channel.
        RxBus.getInstanceBus().post(new RxOrderMessage(RxOrderMessage.BUY_SUCCESS, mShopType, mShopId));
        finish();
    }

    @Override
    public void showPayBalanceConfirmDialog(String orderNum) {
        BJYDialogFactory.buildMDDialog(this)
                .setContentTxt(R.string.order_pay_comfirm)
                .setPositiveTxt(R.string.common_confirm)
                .setNegativeTxt(R.string.common_cancel)
                .setOnPositiveClickListener(new CommonMDDialog.OnPositiveClickListener() {
                    @Override
                    public void positiveClick() {
                        // The confirmed payment uses the one-argument payBalance with the order
                        // number given to this method, while the submit row calls the form that
                        // also takes orderPrice.
                        mPresenter.payBalance(orderNum);
                    }
                }).show();
    }

    @Override
    public void showBalanceDesc(int remain, String balanceName) {
        // A balance exactly equal to the price counts as enough here. Otherwise the shortfall is
        // shown: with orderPrice 1500 and remain 600, the text carries PriceUtil's form of 900.
        if (remain >= orderPrice) {
            balanceDescTv.setText(getString(R.string.order_balance_enough, balanceName));
        } else {
            balanceDescTv.setText(getString(R.string.order_balance_unenough, balanceName, PriceUtil.getCommonPrice(orderPrice - remain)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the balance screen is handled. Its remain, which defaults
        // to 0, is passed along with the current type to the two-argument handleChangePayType.
        if (requestCode == REQ_CHARGE && resultCode == RESULT_OK) {
            int remain = data.getIntExtra("balance_remain", 0);
            mPresenter.handleChangePayType(currentPayType, remain);
        }
    }

    @Override
    protected PayOrderPresenter onCreatePresenter() {
        return new PayOrderPresenter(this);
    }

    @Override
    protected void registerListener() {
        postOrderRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any type other than WX_PAY or ALI_PAY goes to the balance branch with the price
                // attached; the only other value this class assigns is BALANCE_PAY.
                if (currentPayType.equals(WX_PAY)) {
                    mPresenter.payWx(orderNum);
                } else if (currentPayType.equals(ALI_PAY)) {
                    mPresenter.payZfb(orderNum);
                } else {
                    mPresenter.payBalance(orderNum, orderPrice);
                }
            }
        });
        aliPayLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is written before the presenter call so that later submit clicks and
                // onActivityResult see the new channel.
                currentPayType = ALI_PAY;
                mPresenter.handleChangePayType(currentPayType);
            }
        });
        wxPayLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPayType = WX_PAY;
                mPresenter.handleChangePayType(currentPayType);
            }
        });
        balancePayRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPayType = BALANCE_PAY;
                mPresenter.handleChangePayType(currentPayType);
            }
        });
        // Receives payment results posted on RxBus: success reports BUY_SUCCESS with this order's
        // shop data and closes, cancel only shows a toast, and other states are ignored.
        RxBus.getInstanceBus().registerRxBus(this, RxPayMessage.class, new Consumer<RxPayMessage>() {
            @Override
            public void accept(RxPayMessage payMessage) throws Exception {
                // 901: paid, 902: cancelled
                if (payMessage.getPayState() == RxPayMessage.PAY_SUCCESS) {
                    RxBus.getInstanceBus().post(new RxOrderMessage(RxOrderMessage.BUY_SUCCESS, mShopType, mShopId));
                    finish();
                } else if (payMessage.getPayState() == RxPayMessage.PAY_CANCEL) {
                    showToastMsg(R.string.order_pay_cancel);
                }
            }
        });
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: left (back) button of the title bar
                if (action == 2)
                    finish();
            }
        });

    }
}
