/*
 * Robolectric tests that send requests through HttpManager to an in-process HTTP server and check
 * the order of the observer callbacks, plus one test of RxBus delivery. Before each test the
 * server starts on a free local port, and the base URL and an interceptor factory are pointed at
 * it. Afterwards the server stops and the interceptor is cleared, because HttpManager is a shared
 * singleton. request() subscribes and then pumps the main looper until two events arrive or five
 * seconds pass, so callbacks posted to that looper actually run.
 */
package com.baijiayun.basic;

import android.os.Looper;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiErrorHelper;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.libwapper.http.observer.BaseObserver;
import com.baijiayun.basic.rxbus.RxBus;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import retrofit2.http.GET;
import retrofit2.http.Path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** HttpManager's request path against a local server, and RxBus delivery. */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    /**
     * The path segment carries the business status the server should echo back.
     */
    interface EchoService {
        @GET("echo/{status}")
        Observable<Result<String>> echo(@Path("status") int status);
    }

    private HttpServer server;
    private final List<String> events = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo/", exchange -> {
            String status = exchange.getRequestURI().getPath().substring("/echo/".length());
            // JSON Result whose status and message come from the path and whose data is the token
            // request header, so the test can see what the interceptor added. The HTTP status is
            // always 200, so any failure comes only from the business status.
            String body = "{\"status\":" + status + ",\"msg\":\"m" + status + "\",\"data\":\""
                    + exchange.getRequestHeaders().getFirst("token") + "\"}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        BaseApplication.getInstance().setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // The factory yields an interceptor that adds the header token: t1 to every request.
        HttpManager.getInstance().setInterceptorCreate(() -> chain ->
                chain.proceed(chain.request().newBuilder().header("token", "t1").build()));
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Clearing the interceptor keeps it from leaking into other tests through the singleton.
        HttpManager.getInstance().setInterceptorCreate(null);
    }

    private void request(int status) {
        HttpManager.getInstance().commonRequest(HttpManager.getInstance().getService(EchoService.class).echo(status),
                new BaseObserver<Result<String>>() {
                    @Override
                    public void onNoNetwork() {
                        events.add("noNetwork");
                    }

                    @Override
                    public void onPreRequest() {
                        events.add("pre");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        events.add("next " + result.getStatus() + " " + result.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException ex = ApiErrorHelper.handleCommonError(e);
                        events.add("error " + ex.getErrorCode() + " " + ex.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        events.add("complete");
                    }
                });
        long end = System.currentTimeMillis() + 5000;
        // Two events cover "pre" plus one outcome; Thread.yield lets the network thread run
        // between pumps.
        while (events.size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // One more pump delivers a trailing onComplete, which is the third event after onNext.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void successReachesOnNextWithTheInterceptorsHeader() {
        request(200);
        assertEquals("pre", events.get(0));
        // The data field reads t1, showing the interceptor's header reached the server.
        assertEquals("next 200 t1", events.get(1));
        assertEquals("complete", events.get(2));
    }

    @Test
    public void businessStatusOtherThan200IsAnApiExceptionWithThatCode() {
        // Status 210 is not 200, so it ends in onError, and ApiErrorHelper keeps its code and
        // message; index 1 is used because index 0 is "pre".
        request(210);
        assertEquals("error 210 m210", events.get(1));
        // Clearing makes the second request's events start at index 0 again.
        events.clear();
        request(203);
        assertEquals("error 203 m203", events.get(1));
    }

    @Test
    public void connectionErrorIsMappedByApiErrorHelper() {
        // With the server stopped the connection fails, and ApiErrorHelper maps that failure to
        // code 1002 with its own message.
        server.stop(0);
        request(200);
        assertEquals("error 1002 连接失败", events.get(1));
    }

    @Test
    public void rxBusDeliversByTypeUntilUnsubscribed() {
        Object owner = new Object();
        // Subscribes only to String events, tied to owner so that unSubscribe can remove the
        // subscription.
        RxBus.getInstanceBus().registerRxBus(owner, String.class, events::add);
        RxBus.getInstanceBus().post("one");
        // An Integer post does not match the String type and is not delivered.
        RxBus.getInstanceBus().post(2);
        shadowOf(Looper.getMainLooper()).idle();
        RxBus.getInstanceBus().unSubscribe(owner);
        // Posted after unSubscribe, so it is never delivered and events holds only "one".
        RxBus.getInstanceBus().post("two");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());
        assertTrue(events.contains("one"));
    }
}
