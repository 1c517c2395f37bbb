/*
 * Robolectric tests of the rules orders follow, each logged in first: OrderStatusHelper's labels,
 * colours and action flags; receiving and then commenting a paid book from the order list; a group
 * buy's price and waiting state; choosing and dropping a coupon; free items ordered with no order
 * page; and WeChat and Alipay ending unpaid. Orders are made through Shop or the buy route from
 * OrderJobsTest and checked both on screen and in the stored order. row and find locate an order's
 * list row by its number text.
 */
package com.baijiayun.youxuezhibo.module_order;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.bean.Result;
import com.baijiayun.youxuezhibo.AppTestSupport;
import com.baijiayun.youxuezhibo.module_order.activity.AgainOrderActivity;
import com.baijiayun.youxuezhibo.module_order.activity.OrderDeliverActivity;
import com.baijiayun.youxuezhibo.module_order.activity.OrderInfoActivity;
import com.baijiayun.youxuezhibo.module_order.activity.OrderMainActivity;
import com.baijiayun.youxuezhibo.module_order.activity.PayOrderActivity;
import com.baijiayun.youxuezhibo.module_order.bean.OrderData;
import com.baijiayun.youxuezhibo.module_order.bean.OrderInfoData;
import com.baijiayun.youxuezhibo.module_order.helper.OrderStatusHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.model.CommonModel;

import static com.baijiayun.youxuezhibo.AppTestSupport.texts;
import static com.baijiayun.youxuezhibo.AppTestSupport.waitFor;
import static com.baijiayun.youxuezhibo.module_order.OrderJobsTest.buy;
import static com.baijiayun.youxuezhibo.module_order.OrderJobsTest.confirm;
import static com.baijiayun.youxuezhibo.module_order.OrderJobsTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules orders rest on: states and their actions, receiving and commenting, coupons, free items. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
        AppTestSupport.login();
    }

    @Test
    public void statesNameTheirLabelsColoursAndActions() {
        assertEquals("待付款", OrderStatusHelper.getStatusName(app, 1));
        assertEquals("待收货", OrderStatusHelper.getStatusName(app, 2));
        assertEquals("待收货", OrderStatusHelper.getStatusName(app, 8));
        assertEquals("已取消", OrderStatusHelper.getStatusName(app, 3));
        assertEquals("已完成", OrderStatusHelper.getStatusName(app, 7));
        assertEquals("已退款", OrderStatusHelper.getStatusName(app, 5));
        assertTrue(OrderStatusHelper.getStatusTvColor(app, 1) != OrderStatusHelper.getStatusTvColor(app, 7));
        assertEquals(OrderStatusHelper.getStatusTvColor(app, 3), OrderStatusHelper.getStatusTvColor(app, 7));
        assertTrue(OrderStatusHelper.isShowConfirmShip(2) && OrderStatusHelper.isShowConfirmShip(3));
        assertFalse(OrderStatusHelper.isShowConfirmShip(1) || OrderStatusHelper.isShowConfirmShip(4));
        assertTrue(OrderStatusHelper.isShowGroupShare(2) && !OrderStatusHelper.isShowGroupShare(1));
        assertEquals(R.string.common_group_status_finished, OrderStatusHelper.getGroupStatusTxt(1, 7));
        assertEquals(R.string.common_group_status_waiting, OrderStatusHelper.getGroupStatusTxt(2, 2));
        assertEquals(R.string.common_group_status_auto_cancel, OrderStatusHelper.getGroupStatusTxt(3, 6));
        assertEquals(R.string.common_group_status_cancel, OrderStatusHelper.getGroupStatusTxt(3, 3));
        assertEquals(0, OrderStatusHelper.getGroupStatusTxt(0, 1));
    }

    /** The order list row showing this order number. */
    private static View row(View root, String number) {
        // find returns null when the number is not shown, and the climb below then throws.
        View v = find(root, "订单编号：" + number);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static View find(View view, String text) {
        // contentEquals compares characters, so styled text matches the plain string as well.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        // Depth first in child order; the first match wins, and null comes back when no view
        // carries the text.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aPaidBookIsReceivedAndThenCommentedFromTheOrderList() {
        String number = Shop.place(3, 2);
        Shop.payFromBalance(number);
        ARouter.getInstance().build("/order/orderlist").navigation(app);
        OrderMainActivity list = AppTestSupport.next(OrderMainActivity.class);
        // The 待收货 filter tab limits the list to orders waiting for delivery, where the paid book
        // now is.
        AppTestSupport.click(screen(list), "待收货");
        waitFor(() -> find(screen(list), "订单编号：" + number) != null);
        TextView action = row(screen(list), number).findViewById(R.id.tv_action);
        assertEquals("确认收货", action.getText().toString());
        action.performClick();
        confirm();
        // Confirming receipt moves the order to state 7.
        waitFor(() -> Shop.order(number).getPay_states() == 7);
        // The row is rebound after the change, so it is looked up again until its action reads
        // 立即评价.
        waitFor(() -> "立即评价".contentEquals(((TextView) row(screen(list), number).findViewById(R.id.tv_action)).getText()));

        row(screen(list), number).findViewById(R.id.tv_action).performClick();
        Dialog comment = ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(R.id.comment_context_ed)).setText("纸张很好");
        // Posting the comment opens the order detail screen.
        comment.findViewById(R.id.post_comment_tv).performClick();
        OrderInfoActivity info = AppTestSupport.next(OrderInfoActivity.class);
        OrderInfoData order = Shop.order(number);
        assertEquals(1, order.getIs_evaluate());
        assertEquals("纸张很好", order.getContent());
        // the five stars the dialog shows are what is sent
        assertEquals(5, order.getGrade());
        waitFor(() -> texts(screen(info)).contains("订单编号：" + number));
        assertTrue(texts(screen(info)).contains("已完成\n") && !texts(screen(info)).contains("立即评价"));

        AppTestSupport.click(screen(info), "已完成");
        String steps = texts(screen(AppTestSupport.next(OrderDeliverActivity.class)));
        assertTrue(steps, steps.contains("订单编号：" + number)
                && steps.matches("(?s).*\n订单已支付\n\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d\n订单已提交\n.*"));
    }

    @Test
    public void aGroupBuyIsChargedItsGroupPriceAndItsOrderWaitsForTheGroup() {
        AppUserInfoHelper.getInstance().clearAllInfo();
        // The user is switched by clearing the stored one and logging in with another account.
        AppTestSupport.login("13900000000", "654321");
        // Type 1 id 1 at 19900, with spell id 1 and group id 0.
        buy(1, 1, 19900, 1, 0);
        AgainOrderActivity again = AppTestSupport.next(AgainOrderActivity.class);
        // 199.00 less the 100.00 group discount leaves 99.00 to pay.
        waitFor(() -> texts(screen(again)).contains("实付款：\n99.00\n"));
        assertTrue(texts(screen(again)), texts(screen(again)).contains("发起拼团\n支付后即开团，邀请好友参团\n")
                && texts(screen(again)).contains("商品金额\n199.00\n拼团\n-¥100.00\n"));
        // no coupon: its text stands on the right of the row, clear of the label
        TextView noCoupon = again.findViewById(R.id.tv_coupon_price);
        waitFor(() -> "暂无可用优惠券".contentEquals(noCoupon.getText()));
        // The coupon text's left edge lies past the middle of its row.
        assertTrue(noCoupon.getLeft() > ((View) noCoupon.getParent()).getWidth() / 2);
        again.findViewById(R.id.tv_post_order).performClick();
        PayOrderActivity pay = AppTestSupport.next(PayOrderActivity.class);
        String number = ((TextView) pay.findViewById(R.id.tv_order_num)).getText().toString();
        Shop.payFromBalance(number);
        // After paying, the group order is in state 2, one of the states OrderStatusHelper shows
        // group sharing for.
        assertEquals(2, Shop.order(number).getPay_states());

        ARouter.getInstance().build("/order/orderlist").navigation(app);
        OrderMainActivity list = AppTestSupport.next(OrderMainActivity.class);
        waitFor(() -> find(screen(list), "订单编号：" + number) != null);
        assertEquals("邀请好友拼团", ((TextView) row(screen(list), number).findViewById(R.id.tv_action)).getText().toString());
        AppTestSupport.click(screen(list), "订单编号：" + number);
        OrderInfoActivity info = AppTestSupport.next(OrderInfoActivity.class);
        waitFor(() -> texts(screen(info)).contains("邀请好友拼团\n"));
        assertTrue(texts(screen(info)), texts(screen(info)).contains("待成团\n还差1人成团")
                && texts(screen(info)).contains("拼团优惠\n¥100.00\n") && texts(screen(info)).contains("学币支付\n"));
    }

    /** Opens the coupon choice, taps the first usable coupon (choosing it, or dropping it when chosen) and uses that. */
    private static void tapFirstCoupon(AgainOrderActivity again) {
        again.findViewById(R.id.iv_coupon_select).performClick();
        AppTestSupport.idle();
        // The coupon picker is a DialogFragment found by its "couponDialog" tag; idling before
        // this gives it a view.
        View dialog = ((DialogFragment) again.getSupportFragmentManager().findFragmentByTag("couponDialog")).getView();
        ((RecyclerView) dialog.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        dialog.findViewById(R.id.use_txt).performClick();
        AppTestSupport.idle();
    }

    @Test
    public void aChosenCouponLeavesThePriceLessItsAmount() {
        // An error reply becomes an empty Result, so collecting the coupon cannot throw.
        Shop.call(new CommonModel().collectCoupon("3").onErrorReturnItem(new Result<>()));
        buy(4, 2, 990);
        AgainOrderActivity again = AppTestSupport.next(AgainOrderActivity.class);
        TextView payPrice = again.findViewById(R.id.tv_pay_price);
        // The collected 5.00 coupon is applied on its own: 9.90 - 5.00 = 4.90.
        waitFor(() -> "4.90".contentEquals(payPrice.getText()));
        assertTrue(texts(screen(again)).contains("英语高频词汇\n") && texts(screen(again)).contains("-¥5.00\n"));

        // The first tap drops the chosen coupon, restoring 9.90; the second chooses it again.
        tapFirstCoupon(again);
        assertEquals("9.90", payPrice.getText().toString());
        assertFalse(texts(screen(again)).contains("-¥5.00"));
        tapFirstCoupon(again);
        assertEquals("4.90", payPrice.getText().toString());

        again.findViewById(R.id.tv_post_order).performClick();
        PayOrderActivity pay = AppTestSupport.next(PayOrderActivity.class);
        OrderInfoData order = Shop.order(((TextView) pay.findViewById(R.id.tv_order_num)).getText().toString());
        // Stored in hundredths: 990 less the 500 coupon is 490.
        assertEquals(490, order.getOrder_price());
        assertEquals(500, order.getCoupon_account());
    }

    @Test
    public void aFreeItemIsOrderedAtOnceWhileAPaidOneOrABookOpensTheOrderPage() {
        // The latest order number is noted so the wait below can tell when the free order has been
        // posted.
        String last = Shop.latest().getOrder_number();
        buy(4, 1, 0);
        waitFor(() -> !Shop.latest().getOrder_number().equals(last));
        OrderData free = Shop.latest();
        assertEquals("高一数学公式大全", free.getShop_name());
        assertEquals(7, free.getPay_states());
        assertEquals(0, free.getOrder_price());
        AppTestSupport.idle();
        // The free item posted an order in state 7 at 0 and launched no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        buy(4, 2, 990);
        AppTestSupport.next(AgainOrderActivity.class);
        // A book opens the order page even at price 0, unlike the free item above.
        buy(3, 1, 0);
        AgainOrderActivity book = AppTestSupport.next(AgainOrderActivity.class);
        waitFor(() -> texts(screen(book)).contains("高考数学真题汇编\n"));
    }

    @Test
    public void weChatAndAlipayEndUnpaid() {
        String number = Shop.place(4, 2);
        PayOrderActivity pay = OrderJobsTest.openPayScreen(number, 990);
        TextView post = pay.findViewById(R.id.tv_post_order);
        // WeChat is the method chosen when the pay screen opens.
        assertEquals("微信支付 ¥9.90", post.getText().toString());
        pay.findViewById(R.id.rl_post_order).performClick();
        waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));

        // Switching to Alipay relabels the submit button with the same price.
        AppTestSupport.click(screen(pay), "支付宝支付");
        assertEquals("支付宝支付 ¥9.90", post.getText().toString());
        pay.findViewById(R.id.rl_post_order).performClick();
        // Submitting shows a loading dialog, which closes when the attempt ends.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitFor(() -> !loading.isShowing());
        AppTestSupport.idle();
        assertFalse(pay.isFinishing());
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        // The pay screen stays open and the order keeps state 1, 待付款.
        assertEquals(1, Shop.order(number).getPay_states());
    }
}
