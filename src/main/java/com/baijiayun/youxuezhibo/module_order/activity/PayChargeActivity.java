/*
 * Runs a bottom-anchored payment sheet that buys the item given by the shopId extra with either
 * WeChat Pay or Alipay. initView styles the window and selects WeChat. The row listeners switch
 * currentPayType and the two check icons, and the submit button hands the type and mShopId to the
 * presenter's handleDownloadOrder. SuccessZfb completes Alipay through its status callback, while
 * SuccessWx attaches no callback and the RxPayMessage subscription handles the result. Either
 * success posts an RxOrderMessage BUY_SUCCESS and closes the sheet.
 */
package com.baijiayun.youxuezhibo.module_order.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.youxuezhibo.module_order.R;
import com.baijiayun.youxuezhibo.module_order.bean.WxPayBean;
import com.baijiayun.youxuezhibo.module_order.bean.ZfbPayBean;
import com.baijiayun.youxuezhibo.module_order.mvp.contract.PayOrderContract;
import com.baijiayun.youxuezhibo.module_order.mvp.presenter.PayOrderPresenter;
import com.nj.baijiayun.logger.log.Logger;
import com.lanvevan.www.paylibs.alipay.AliPayConfig;
import com.lanvevan.www.paylibs.alipay.AliPayManager;
import com.lanvevan.www.paylibs.alipay.call.AliPayStatusCall;
import com.lanvevan.www.paylibs.wxpay.WxPayConfig;
import com.lanvevan.www.paylibs.wxpay.WxPayManager;

import io.reactivex.functions.Consumer;

import www.baijiayun.module_common.activity.BjyMvpActivity;
import www.baijiayun.module_common.bean.BalanceInfo;
import www.baijiayun.module_common.config.CommonConstant;
import www.baijiayun.module_common.taskBean.RxOrderMessage;
import www.baijiayun.module_common.taskBean.RxPayMessage;

@Route(path = "/order/charge")
public class PayChargeActivity extends BjyMvpActivity<PayOrderPresenter> implements PayOrderContract.PayOrderView {
    /**
     * Starts as ALI_PAY, but initView overwrites it with WX_PAY; after that only the two channel
     * rows change it, and the submit click reads it.
     */
    private String currentPayType=ALI_PAY;
    /**
     * Id of the item being bought; it stays -1 when the launching Intent has no shopId extra, and
     * that value is still sent to the presenter and in the success message.
     */
    private int mShopId;
    private ImageView aliIv, wxIv,closeIv;
    private LinearLayout alpayLl,wxpayLl;
    private TextView postOrderTv;
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.order_pay_charge_layout);
        // Together with the gravity and layout settings below, this makes the activity act like a
        // sheet: full width, as tall as its content, pinned to the bottom, and closed by a touch
        // outside its window.
        setFinishOnTouchOutside(true);
        getWindow().getAttributes().gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mShopId=getIntent().getIntExtra("shopId",-1);
        currentPayType=WX_PAY;
        postOrderTv= (TextView) getViewById(R.id.tv_post_order);
        alpayLl = (LinearLayout) getViewById(R.id.ll_alpay);
        wxpayLl = (LinearLayout) getViewById(R.id.ll_wxpay);
        wxIv= (ImageView) getViewById(R.id.tv_wx);
        aliIv= (ImageView) getViewById(R.id.iv_ali);
        closeIv= (ImageView) getViewById(R.id.iv_close);

        // With currentPayType just set to WX_PAY, the else branch below runs, so WeChat starts
        // selected and Alipay deselected.
        wxIv.setSelected(true);
        aliIv.setSelected(false);
        if (currentPayType.equals(ALI_PAY)) {
            wxIv.setSelected(false);
            aliIv.setSelected(true);

        } else {
            wxIv.setSelected(true);
            aliIv.setSelected(false);

        }
    }


    @Override
    public boolean useDefaultImmersive() {
        return false;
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
        // Builds an Alipay request from the signed order string in the bean. The status callback
        // acts only when flag is true, showing the returned state, announcing the purchase and
        // closing; a false flag changes nothing and the sheet stays open.
        AliPayConfig aliPayConfig = new AliPayConfig.Builder()
                .with(this)
                .setSignedOrder(zfbPayBean.getResponse())
                .setmCall(new AliPayStatusCall() {
                    @Override
                    public void getPayAliPayStatus(String state, boolean flag) {
                        if(flag){
                            showToastMsg(state);
                            // The second argument is fixed at SHOP_TYPE_BALANCE here, while
                            // PayOrderActivity passes its shop type.
                            RxBus.getInstanceBus().post(new RxOrderMessage(RxOrderMessage.BUY_SUCCESS,CommonConstant.SHOP_TYPE_BALANCE,mShopId));
                            finish();
                        }
                    }
                })
                .builder();
        AliPayManager.getInstance().sendPay(aliPayConfig);
    }

    @Override
    public void SuccessWx(WxPayBean wxPayBean) {
        Logger.e("----->>微信支付"+wxPayBean.toString()+"----"+System.currentTimeMillis());
        // Copies each bean field into the WeChat request unchanged; completion is handled by the
        // RxPayMessage subscription in registerListener, not here.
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

    /**
     * This callback does nothing on this sheet, and neither do the other PayOrderView display and
     * balance callbacks or PaySuccess. Icon selection is kept by the row listeners instead.
     */
    @Override
    public void showBalanceView(BalanceInfo balanceInfo) {

    }

    @Override
    public void showSelectedIv(String currentPayType) {

    }

    @Override
    public void showAliPayView() {

    }

    @Override
    public void showWxPayView() {

    }

    @Override
    public void showBalancePayView(int remain, String balanceName, String balanceImg) {

    }

    @Override
    public void startBalanceActivity() {

    }

    @Override
    public void PaySuccess() {

    }
    @Override
    protected PayOrderPresenter onCreatePresenter() {
        return new PayOrderPresenter(this);
    }

    @Override
    public void showPayBalanceConfirmDialog(String orderNum) {

    }

    @Override
    public void showBalanceDesc(int remain, String balanceName) {

    }

    @Override
    protected void registerListener() {
        postOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the channel chosen at click time together with mShopId as read in
                // initView.
                mPresenter.handleDownloadOrder(currentPayType,mShopId);
            }
        });

        alpayLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updates the field and both icons directly, keeping exactly one of the two
                // selected.
                currentPayType = ALI_PAY;
                wxIv.setSelected(false);
                aliIv.setSelected(true);
            }
        });
        wxpayLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPayType = WX_PAY;
                wxIv.setSelected(true);
                aliIv.setSelected(false);
            }
        });
        // Handles only the success and cancel states: success reports BUY_SUCCESS and closes,
        // cancel keeps the sheet open with a toast, and any other state is ignored.
        RxBus.getInstanceBus().registerRxBus(this, RxPayMessage.class, new Consumer<RxPayMessage>() {
            @Override
            public void accept(RxPayMessage payMessage) throws Exception {
                // 901: paid, 902: cancelled
                if (payMessage.getPayState() == RxPayMessage.PAY_SUCCESS) {
                    RxBus.getInstanceBus().post(new RxOrderMessage(RxOrderMessage.BUY_SUCCESS,CommonConstant.SHOP_TYPE_BALANCE,mShopId));
                    finish();
                } else if (payMessage.getPayState() == RxPayMessage.PAY_CANCEL) {
                    showToastMsg(R.string.order_pay_cancel);
                }
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }
}
