package com.baijiayun.youxuezhibo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.BaseApplication;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.stubserver.StubServer;
import com.baijiayun.youxuezhibo.module_public.R;
import com.baijiayun.youxuezhibo.module_public.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import www.baijiayun.module_common.helper.AppUserInfoHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the jobs' tests share: the backend replacement on 127.0.0.1, the app pointed at it, ARouter reset (it keeps
 * static state across tests in one sandbox), the started activities, and a log-in through the app's own screen.
 */
public final class AppTestSupport {

    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    private static StubServer server;

    private AppTestSupport() {
    }

    /** Call from @Before: starts the server once, points the app at it, resets ARouter and logs out. */
    public static StubServer setUp() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("app.baseUrl", server.baseUrl());
        }
        Application app = RuntimeEnvironment.getApplication();
        BaseApplication.getInstance().setBaseUrl(server.baseUrl());
        // a device has an ANDROID_ID (the log-in sends it as device_id); Robolectric's has none
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric");
        // the screens of the tests before still listen on the static RxBus: a new process starts with a new bus
        try {
            Field bus = RxBus.class.getDeclaredField("sInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // their me tabs also still subscribe to the user-info helper (and take its change list): a new one too
            Field helper = AppUserInfoHelper.class.getDeclaredField("userInfoUtils");
            helper.setAccessible(true);
            helper.set(null, null);
            // FileProvider keeps its folders for the process; each test has other temporary folders
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);
        AppUserInfoHelper.getInstance().clearAllInfo();
        idle();
        return server;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while background work goes on, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /**
     * The next Activity the app started, checked to be of the given type, then created and resumed. Waits for it:
     * ARouter passes its interceptors on a pool thread before it starts the Activity on the main thread.
     */
    public static <T extends Activity> T next(Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent intent = started[0];
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The Intent of the next Activity the app started (waited for, as next() does), without starting it. */
    public static Intent started() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Logs in with the password through the log-in screen that the app routes to. */
    public static void login(String phone, String password) {
        ARouter.getInstance().build("/public/LoginActivity").navigation(RuntimeEnvironment.getApplication());
        LoginActivity login = next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phonenum)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.login_txt).performClick();
        waitFor(() -> AppUserInfoHelper.getInstance().getUserInfo() != null);
        // the app then opens its main screen through ARouter: that start is taken here, so next() sees what follows
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
    }

    public static void login() {
        login(PHONE, PASSWORD);
    }

    private static int registered;

    /** Registers a new phone (he owns nothing yet) with the server's SMS code through the log-in screen; logged in. */
    public static String register(String password) {
        String phone = String.format("136%04d%04d", System.currentTimeMillis() % 10000, ++registered % 10000);
        ARouter.getInstance().build("/public/LoginActivity").navigation(RuntimeEnvironment.getApplication());
        LoginActivity login = next(LoginActivity.class);
        login.findViewById(R.id.tv_register).performClick();
        ((EditText) login.findViewById(R.id.et_phonenum)).setText(phone);
        login.findViewById(R.id.send_code_txt).performClick();
        waitFor(() -> server.smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(server.smsCode(phone));
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.login_txt).performClick();
        waitFor(() -> AppUserInfoHelper.getInstance().getUserInfo() != null);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return phone;
    }

    /** Clicks what shows this text under the view (a tab, a row, a chip): the nearest clickable view around it. */
    public static void click(View root, String text) {
        View v = shown(root, text);
        assertNotNull("not shown: " + text, v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static View shown(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The page that the first web view under the view loaded, as its server answers it (Robolectric renders none). */
    public static String page(View view) throws IOException {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String page = page(((ViewGroup) view).getChildAt(i));
            if (page != null) {
                return page;
            }
        }
        if (!(view instanceof WebView)) {
            return null;
        }
        try (Scanner in = new Scanner(new URL(shadowOf((WebView) view).getLastLoadedUrl()).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** Every text shown under the view, one line each: what the user sees. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
