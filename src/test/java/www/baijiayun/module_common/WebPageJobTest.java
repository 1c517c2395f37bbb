/*
 * Checks that two screens load the expected addresses into their web views. From the log-in
 * screen, tapping the protocol link must open a page titled 用户协议 ("user agreement") that loaded
 * the agreement address. Routing to a course with id "1" must then show a web view loaded with the
 * stub server's base URL plus "course/1". Both screens are reached through ARouter, and next()
 * returns the activity that was started.
 */
package www.baijiayun.module_common;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.stubserver.StubServer;
import com.baijiayun.youxuezhibo.AppTestSupport;
import com.baijiayun.youxuezhibo.module_course.activity.CourseInfoActivity;
import com.baijiayun.youxuezhibo.module_public.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import www.baijiayun.module_common.activity.BjyWebViewActivity;

import static com.baijiayun.youxuezhibo.AppTestSupport.next;
import static com.baijiayun.youxuezhibo.AppTestSupport.texts;
import static com.baijiayun.youxuezhibo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages - the log-in screen's user agreement in BjyWebViewActivity, a course's detail page in BjyWebViewFragment. */
@RunWith(RobolectricTestRunner.class)
public class WebPageJobTest {

    /** The first web view under the view. */
    static WebView web(View view) {
        // A depth-first search in child order, returning the first WebView found, including the
        // view itself. The instanceof test in the loop condition means a plain view ends the loop
        // at once and yields null.
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = web(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The decor view is the window's top view, so searches and text reads also cover the title
     * area and not only the content view.
     */
    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Set from AppTestSupport.setUp before each test; its baseUrl() is the prefix the course page
     * must load.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.setUp();
    }

    @Test
    public void agreementAndCourseDetailPagesShowTheirAddresses() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/public/LoginActivity").navigation(app);
        LoginActivity login = next(LoginActivity.class);
        login.findViewById(com.baijiayun.youxuezhibo.module_public.R.id.tv_protocol1).performClick();
        BjyWebViewActivity page = next(BjyWebViewActivity.class);
        // texts(...) as the message prints every text found if "用户协议" is missing.
        assertTrue(texts(root(page)), texts(root(page)).contains("用户协议"));
        // Robolectric's shadow reports the last URL passed to loadUrl; a page that loaded two
        // addresses is judged by the second.
        assertEquals("http://portal.example/user.html", shadowOf(web(root(page))).getLastLoadedUrl());

        // course_id is passed as the string "1", which is why the expected address ends in
        // "course/1".
        ARouter.getInstance().build("/course/info").withString("course_id", "1").navigation(app);
        CourseInfoActivity course = next(CourseInfoActivity.class);
        // The course's web view is looked up only once one exists in the window, so the URL is not
        // read from a null view.
        waitFor(() -> web(root(course)) != null);
        // The expected address is built from the stub server's own base URL, so the check does not
        // depend on which port the server was given.
        assertEquals(server.baseUrl() + "course/1", shadowOf(web(root(course))).getLastLoadedUrl());
    }
}
