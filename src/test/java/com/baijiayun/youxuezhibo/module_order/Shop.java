/*
 * Test helper that calls the app's own order, balance and order-list API models straight from test
 * code, blocking until each reply arrives. Every public method builds a request and hands it to
 * call. call subscribes on the IO scheduler and polls a shared reference until a value or an error
 * lands in it, then turns an error into an AssertionError. place returns the new order's number,
 * which order and payFromBalance take as their key.
 */
package com.baijiayun.youxuezhibo.module_order;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.AppTestSupport;
import com.baijiayun.youxuezhibo.module_order.api.OrderApiService;
import com.baijiayun.youxuezhibo.module_order.bean.OrderData;
import com.baijiayun.youxuezhibo.module_order.bean.OrderInfoData;
import com.baijiayun.youxuezhibo.module_order.mvp.model.AgainOrderModel;
import com.baijiayun.youxuezhibo.module_order.mvp.model.OrderModel;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import www.baijiayun.module_common.config.CommonHttpService;

/** What the order tests share: orders placed and read back through the app's own shop API (the backend's state). */
public final class Shop {

    private Shop() {
    }

    /**
     * Success and failure write into the same reference, so the wait ends on whichever arrives
     * first. An Observable that completes without emitting sets nothing, so the wait condition
     * never becomes true.
     */
    public static <T> T call(Observable<T> request) {
        AtomicReference<Object> out = new AtomicReference<>();
        // The request runs on an IO thread so that waitFor can poll from the test thread
        // meanwhile.
        request.subscribeOn(Schedulers.io()).subscribe(out::set, out::set);
        AppTestSupport.waitFor(() -> out.get() != null);
        if (out.get() instanceof Throwable) throw new AssertionError(out.get());
        // The cast holds because any value that is not a Throwable came from onNext of this
        // Observable<T>.
        @SuppressWarnings("unchecked") T result = (T) out.get();
        return result;
    }

    /** Places an unpaid order (no coupon) for a shop item; answers its order number. */
    public static String place(int orderType, int shopId, String... more) {
        Map<String, String> map = new HashMap<>();
        map.put("shop_id", String.valueOf(shopId));
        map.put("order_type", String.valueOf(orderType));
        map.put("tag_type", "2");
        map.put("coupon_id", "0");
        // Extra arguments are read as key/value pairs and may replace the defaults above, e.g.
        // "coupon_id", "7" overwrites "0". An odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < more.length; i += 2) map.put(more[i], more[i + 1]);
        // The reply data is a JSON array, and the number is read from its first element's
        // order_number field. An empty array throws.
        return call(new AgainOrderModel().downOrder(map)).getData().getAsJsonArray().get(0)
                .getAsJsonObject().get("order_number").getAsString();
    }

    /** The order as the backend now holds it. */
    public static OrderInfoData order(String orderNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("order_number", orderNumber);
        return call(HttpManager.getInstance().getService(OrderApiService.class).getOrderInfo(map)).getData().getInfo();
    }

    public static int balance() {
        return call(HttpManager.getInstance().getService(CommonHttpService.class).getBalanceInfo()).getData().getIntegral();
    }

    /**
     * The reply is discarded; only a failure matters, and call raises that as an AssertionError.
     */
    public static void payFromBalance(String orderNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("order_number", orderNumber);
        call(HttpManager.getInstance().getService(OrderApiService.class).payBalance(map));
    }

    /** The user's newest order, as the order list reads it. */
    public static OrderData latest() {
        // Takes the first entry of the list reply, which throws if the user has no orders.
        return call(new OrderModel().getOrderList(0, 1)).getList().get(0);
    }
}
