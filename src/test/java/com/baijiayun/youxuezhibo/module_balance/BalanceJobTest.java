/*
 * UI tests for the balance screen, run against the test backend. Before each test a user logs in,
 * "/balance/main" is opened through ARouter and the test waits until the recharge options have
 * been drawn. The first test picks an option, accepts the agreement and charges; the payment is
 * cancelled, and the order recorded by Shop is checked while the balance stays the same. The
 * second test shows that a charge without the agreement starts nothing, reads the agreement page,
 * then pays an order from the balance through Shop and finds it in the account details.
 */
package com.baijiayun.youxuezhibo.module_balance;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.youxuezhibo.AppTestSupport;
import com.baijiayun.youxuezhibo.module_balance.activity.AccountDetailActivity;
import com.baijiayun.youxuezhibo.module_balance.activity.BalanceMainActivity;
import com.baijiayun.youxuezhibo.module_balance.activity.BalanceProtocolActivity;
import com.baijiayun.youxuezhibo.module_order.Shop;
import com.baijiayun.youxuezhibo.module_order.activity.PayChargeActivity;
import com.baijiayun.youxuezhibo.module_order.bean.OrderData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.baijiayun.youxuezhibo.AppTestSupport.texts;
import static com.baijiayun.youxuezhibo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The balance screen ("/balance/main"): account, recharge options, a charge, the agreement, the details. */
@RunWith(RobolectricTestRunner.class)
public class BalanceJobTest {

    /**
     * Opened in setUp and read through screen() by both tests.
     */
    private BalanceMainActivity main;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
        AppTestSupport.login();
        ARouter.getInstance().build("/balance/main").navigation(RuntimeEnvironment.getApplication());
        main = AppTestSupport.next(BalanceMainActivity.class);
        // texts() ends each shown text with '\n', so the wait ends once the "52学币" option line has
        // been drawn.
        waitFor(() -> texts(screen()).contains("52学币\n"));
    }

    private View screen() {
        return main.getWindow().getDecorView();
    }

    @Test
    public void theAccountAndOptionsShowAndAChosenChargeIsOrderedButStaysUnpaid() {
        int balance = Shop.balance();
        // The balance label is the PriceUtil.getCommonPrice form of Shop.balance() followed by the
        // unit "学币".
        assertEquals(PriceUtil.getCommonPrice(balance) + "学币", ((TextView) main.findViewById(R.id.tv_balance_account)).getText().toString());
        // Each option is shown as its coin line followed by its price line, in this order.
        assertTrue(texts(screen()).contains("10学币\n10.00\n52学币\n50.00\n110学币\n100.00\n"));

        AppTestSupport.click(screen(), "52学币");
        // Ticking the agreement box comes before the charge; the second test shows that without it
        // no screen starts.
        main.findViewById(R.id.cb_protocol).performClick();
        AppTestSupport.click(screen(), "立即充值");
        PayChargeActivity charge = AppTestSupport.next(PayChargeActivity.class);
        charge.findViewById(R.id.tv_post_order).performClick();
        // The cancelled payment ends with this toast; Shop.latest() is read only after it has
        // shown.
        waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        OrderData order = Shop.latest();
        // The 52学币 option listed at 50.00 becomes order_price 5000. pay_states is 1 and the
        // balance is unchanged, so the order stays unpaid.
        assertEquals(2, order.getShop_type());
        assertEquals(2, order.getShop_id());
        assertEquals(5000, order.getOrder_price());
        assertEquals(1, order.getPay_states());
        assertEquals(balance, Shop.balance());
    }

    @Test
    public void aChargeWaitsForTheAgreementWhichNamesBothPartiesAndTheDetailsListTheChanges() {
        AppTestSupport.click(screen(), "立即充值");
        AppTestSupport.idle();
        // Without the agreement ticked, the charge button starts no Activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        AppTestSupport.click(screen(), "充值协议");
        BalanceProtocolActivity protocol = AppTestSupport.next(BalanceProtocolActivity.class);
        String shown = texts(protocol.getWindow().getDecorView());
        // Party B is the logged-in phone, AppTestSupport.PHONE.
        assertTrue(shown, shown.contains("甲方：在线课堂\n乙方：13800000000（") && shown.contains("1元可充值100学币"));

        // Placed and paid through Shop directly rather than through the UI, so the details list
        // has a purchase to show.
        Shop.payFromBalance(Shop.place(4, 2));
        AppTestSupport.click(screen(), "明细");
        AccountDetailActivity detail = AppTestSupport.next(AccountDetailActivity.class);
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("余额："));
        String changes = texts(detail.getWindow().getDecorView());
        // The newest change comes first, with its title, a "- 9.90" amount and the balance after
        // it in PriceUtil form.
        assertTrue(changes, changes.startsWith("账户明细\n购买 英语高频词汇\n") && changes.contains("- 9.90\n余额：" + PriceUtil.getCommonPrice(Shop.balance()) + "\n"));
    }
}
