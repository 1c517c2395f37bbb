/*
 * Robolectric tests of the order screens, each logged in first: the order list and detail with
 * cancelling, the order page a buy route opens and the order it posts, and paying from the
 * balance. Screens are reached through ARouter routes, and state is read back through Shop, so
 * each test checks the stored order as well as what is shown. Prices are whole hundredths, so 990
 * shows as 9.90. screen, buy, confirm and openPayScreen are package-level statics that
 * OrderRulesTest reuses.
 */
package com.baijiayun.youxuezhibo.module_order;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.youxuezhibo.AppTestSupport;
import com.baijiayun.youxuezhibo.module_order.activity.AgainOrderActivity;
import com.baijiayun.youxuezhibo.module_order.activity.OrderInfoActivity;
import com.baijiayun.youxuezhibo.module_order.activity.OrderMainActivity;
import com.baijiayun.youxuezhibo.module_order.activity.PayOrderActivity;
import com.baijiayun.youxuezhibo.module_order.bean.OrderInfoData;
import com.baijiayun.youxuezhibo.module_public.config.HttpApiService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static com.baijiayun.youxuezhibo.AppTestSupport.texts;
import static com.baijiayun.youxuezhibo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Orders, placing an order, paying; reached by the routes the app builds, logged in. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
        AppTestSupport.login();
    }

    static View screen(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** A buy button's route, with the extras the detail screens give it (a book needs an address); spell and group id last. */
    static void buy(int type, int id, int price, int... spellGroup) {
        Bundle buy = new Bundle();
        buy.putInt("shop_type", type);
        buy.putInt("shop_id", id);
        buy.putInt("shop_price", price);
        // Only type 3 sets need_address.
        buy.putBoolean("need_address", type == 3);
        if (spellGroup.length > 0) {
            buy.putInt("shop_spell_id", spellGroup[0]);
            buy.putInt("shop_group_id", spellGroup[1]);
        }
        ARouter.getInstance().build("/order/again").with(buy).navigation(RuntimeEnvironment.getApplication());
    }

    /** Confirms the dialog showing now (the app's CommonMDDialog). */
    static void confirm() {
        // Fails unless the newest dialog is still showing, then presses its positive button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_positive).performClick();
    }

    @Test
    public void orderListShowsTheUnpaidOrderAndItsDetailCancelsIt() {
        // Type 4 id 2 is the 英语高频词汇 item at 9.90, as the assertions below show.
        String number = Shop.place(4, 2);
        ARouter.getInstance().build("/order/orderlist").navigation(RuntimeEnvironment.getApplication());
        OrderMainActivity list = AppTestSupport.next(OrderMainActivity.class);
        waitFor(() -> texts(screen(list)).contains("订单编号：" + number));
        String shown = texts(screen(list));
        // The screen text is the assert message, so a failure shows what was on screen.
        assertTrue(shown, shown.contains("英语高频词汇\n") && shown.contains("待付款\n") && shown.contains("立即支付\n"));

        AppTestSupport.click(screen(list), "订单编号：" + number);
        OrderInfoActivity info = AppTestSupport.next(OrderInfoActivity.class);
        waitFor(() -> texts(screen(info)).contains("订单编号：" + number));
        assertTrue(texts(screen(info)).contains("¥9.90\n"));
        AppTestSupport.click(screen(info), "取消订单");
        confirm();
        waitFor(() -> texts(screen(info)).contains("已取消\n"));
        // State 3 is the one OrderStatusHelper names 已取消.
        assertEquals(3, Shop.order(number).getPay_states());
        assertFalse(texts(screen(info)).contains("立即支付"));
    }

    @Test
    public void aBuyButtonsOrderPageShowsTheGoodsAndTheAddressAndPostsTheOrder() {
        Map<String, String> address = new HashMap<>();
        address.put("user_name", "收货测试");
        address.put("mobile", "13800000001");
        address.put("consignee", "汉中路8号");
        address.put("region_lv1", "320000");
        address.put("region_lv2", "320100");
        address.put("region_lv3", "320106");
        address.put("is_default", "1");
        // An address marked default is submitted through the app's HTTP service before buying, so
        // the order page has one to show.
        Shop.call(HttpManager.getInstance().getService(HttpApiService.class).submit(address));
        buy(3, 2, 3600);
        AgainOrderActivity again = AppTestSupport.next(AgainOrderActivity.class);
        TextView payPrice = again.findViewById(R.id.tv_pay_price);
        // Waits until both the address row and the pay price have been filled.
        waitFor(() -> texts(screen(again)).contains("收货测试\n") && payPrice.length() > 0);
        String shown = texts(screen(again));
        // The middle four digits of the mobile number are masked, and the three region codes show
        // as province, city and district names.
        assertTrue(shown, shown.contains("138****0001\n江苏省 南京市 鼓楼区\n") && shown.contains("英语语法大全\n")
                && shown.contains("图书\n数量\n1\n商品金额\n36.00\n"));
        String price = payPrice.getText().toString();

        again.findViewById(R.id.tv_post_order).performClick();
        PayOrderActivity pay = AppTestSupport.next(PayOrderActivity.class);
        String number = ((TextView) pay.findViewById(R.id.tv_order_num)).getText().toString();
        OrderInfoData order = Shop.order(number);
        assertEquals("英语语法大全", order.getShop_name());
        assertEquals(1, order.getPay_states());
        // The stored price in hundredths, formatted by PriceUtil, equals the price the order page
        // showed.
        assertEquals(price, PriceUtil.getCommonPrice(order.getOrder_price()));
        assertEquals("收货测试", order.getActulAddress().getName());
        assertTrue(texts(screen(pay)).contains("¥" + price + "\n"));
    }

    @Test
    public void payingFromTheBalanceLowersItAndPaysTheOrder() {
        String number = Shop.place(4, 2);
        int before = Shop.balance();
        // The balance is read before opening the pay screen so the deduction can be checked
        // exactly.
        PayOrderActivity pay = openPayScreen(number, 990);
        waitFor(() -> ((TextView) pay.findViewById(R.id.tv_balance_desc)).length() > 0);
        pay.findViewById(R.id.rl_balance_pay).performClick();
        // Choosing the balance row changes the submit label to 学币支付.
        assertEquals("学币支付", ((TextView) pay.findViewById(R.id.tv_post_order)).getText().toString());
        pay.findViewById(R.id.rl_post_order).performClick();
        confirm();
        waitFor(pay::isFinishing);
        // The balance drops by exactly the 990 order price; the order becomes state 7 (已完成) with
        // pay type 3.
        assertEquals(before - 990, Shop.balance());
        OrderInfoData order = Shop.order(number);
        assertEquals(7, order.getPay_states());
        assertEquals(3, order.getPay_type());
    }

    static PayOrderActivity openPayScreen(String number, int price) {
        ARouter.getInstance().build("/order/payorder").withString("orderNum", number).withInt("orderPrice", price)
                .withInt("shopType", 4).withInt("shopId", 2).navigation(RuntimeEnvironment.getApplication());
        PayOrderActivity pay = AppTestSupport.next(PayOrderActivity.class);
        // The pay screen shows the order number followed by the formatted price: 990 gives
        // "¥9.90".
        assertTrue(texts(screen(pay)).contains(number + "\n¥" + PriceUtil.getCommonPrice(price) + "\n"));
        return pay;
    }
}
