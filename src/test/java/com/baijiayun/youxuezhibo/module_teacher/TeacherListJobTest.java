/*
 * Exercises the main screen's teachers tab against the stub server. main() opens the main screen
 * by its route, and teacherTab() clicks the bottom-bar label and returns the third fragment's
 * view; the detail tests reuse both. The tests check the first classify's list, how first- and
 * second-level classify clicks change it, that scrolling to the end adds a page, and that a load
 * failed on a dead base URL is reloaded by retry with its classify kept.
 */
package com.baijiayun.youxuezhibo.module_teacher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.BaseApplication;
import com.baijiayun.stubserver.StubServer;
import com.baijiayun.youxuezhibo.AppTestSupport;
import com.baijiayun.youxuezhibo.module_main.ui.MainActivity;
import com.baijiayun.youxuezhibo.module_public.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static com.baijiayun.youxuezhibo.AppTestSupport.click;
import static com.baijiayun.youxuezhibo.AppTestSupport.next;
import static com.baijiayun.youxuezhibo.AppTestSupport.texts;
import static com.baijiayun.youxuezhibo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** MainActivity's teachers tab (a logged-in user's): classify filters, the list, paging, retry. */
@RunWith(RobolectricTestRunner.class)
public class TeacherListJobTest {

    /**
     * Both waited for and clicked, since the error row itself is the retry control.
     */
    private static final String ERROR = "加载失败，点击重试";
    /**
     * Kept so the retry test can point the app back at the live server.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.setUp();
    }

    /**
     * Opened by route whether or not a user is logged in; callers that need the list log in first.
     */
    static MainActivity main() {
        ARouter.getInstance().build("/main/mainlayout").navigation(RuntimeEnvironment.getApplication());
        return next(MainActivity.class);
    }

    /** The teachers tab, opened by a click on "名师" in the bottom bar. */
    static View teacherTab(MainActivity main) {
        click(main.getWindow().getDecorView(), "名师");
        AppTestSupport.idle();
        // The fragment is looked up by position 2 after idle(), so changing the number or order of
        // the tabs changes which view this returns.
        return main.getSupportFragmentManager().getFragments().get(2).getView();
    }

    /**
     * Splitting on line breaks makes contains match whole texts only: a list holding "理科" matches
     * "理科", while a longer text containing it does not.
     */
    private static List<String> shown(View view) {
        return Arrays.asList(texts(view).split("\n"));
    }

    @Test
    public void teacherTabListsTheTeachersOfTheFirstClassify() {
        MainActivity main = main();
        click(main.getWindow().getDecorView(), "名师");
        // Without a user the tab click starts LoginActivity; the test logs in only after checking
        // this.
        assertEquals(LoginActivity.class.getName(), AppTestSupport.started().getComponent().getClassName());
        AppTestSupport.login();
        View tab = teacherTab(main);
        waitFor(() -> texts(tab).contains("李老师"));
        assertTrue(shown(tab).containsAll(Arrays.asList("学科名师", "面授老师", "理科", "文科", "王老师", "高中数学教研组长，教龄15年", "张老师")));
        // A teacher of the other first classify must not be listed.
        assertFalse(shown(tab).contains("赵老师"));
        // the highlighted second-level entry says what is listed: the whole first classify, 理科 and 文科
        assertEquals("全部", ((TextView) ((RecyclerView) tab.findViewById(R.id.second_classify_recyclerView)).getChildAt(0)).getText().toString());
    }

    @Test
    public void firstAndSecondClassifyNarrowTheList() {
        AppTestSupport.login();
        View tab = teacherTab(main());
        waitFor(() -> texts(tab).contains("李老师"));
        click(tab, "面授老师");
        waitFor(() -> shown(tab).contains("赵老师"));
        assertTrue(shown(tab).contains("化学"));
        // The first-classify switch replaces both the second-level entries and the list.
        assertFalse(shown(tab).contains("王老师") || shown(tab).contains("理科"));
        click(tab, "学科名师");
        waitFor(() -> shown(tab).contains("王老师"));
        click(tab, "文科");
        // The second-level choice narrows the list within the first classify.
        waitFor(() -> shown(tab).contains("张老师") && !shown(tab).contains("王老师"));
        assertFalse(shown(tab).contains("李老师"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        AppTestSupport.login();
        View tab = teacherTab(main());
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // The first page holds 10 teachers, and a scroll far past the end must bring the count to
        // 11, so the second page adds one.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        list.scrollBy(0, 100000);
        AppTestSupport.idle();
        assertTrue(shown(tab).contains("孙老师"));
    }

    @Test
    public void retryLoadsWhatFailedAgain() {
        AppTestSupport.login();
        // Loopback port 1, where the test expects nothing to answer, so every request fails.
        String dead = "http://127.0.0.1:1/";
        BaseApplication.getInstance().setBaseUrl(dead);
        View tab = teacherTab(main());
        waitFor(() -> shown(tab).contains(ERROR));
        // The URL is restored before the click, so only the retry can bring the list.
        BaseApplication.getInstance().setBaseUrl(server.baseUrl());
        click(tab, ERROR);
        waitFor(() -> shown(tab).contains("李老师"));

        // a failed list keeps its classify: retry lists the face-to-face teachers only
        BaseApplication.getInstance().setBaseUrl(dead);
        // The face-to-face classify is clicked while the URL is dead, so its load fails; the retry
        // below must then list that classify alone.
        click(tab, "面授老师");
        waitFor(() -> shown(tab).contains(ERROR));
        BaseApplication.getInstance().setBaseUrl(server.baseUrl());
        click(tab, ERROR);
        waitFor(() -> shown(tab).contains("赵老师"));
        assertFalse(shown(tab).contains("王老师"));
    }
}
