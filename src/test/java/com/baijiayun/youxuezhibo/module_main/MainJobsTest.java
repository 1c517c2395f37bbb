/*
 * Checks the main screen as a logged-in user on a 360 by 760 dp screen. setUp opens MainActivity
 * through ARouter before each test. tab reaches the bottom bar's four tabs by index, and coloured
 * tells a highlighted label from a grey one. The tests cover tab switching, the home tab's grade
 * and subjects, course search with suggestions and history, and the my-learning tab with its
 * calendar.
 */
package com.baijiayun.youxuezhibo.module_main;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.youxuezhibo.AppTestSupport;
import com.baijiayun.youxuezhibo.module_main.ui.CourseSearchActivity;
import com.baijiayun.youxuezhibo.module_main.ui.LearnCalendarActivity;
import com.baijiayun.youxuezhibo.module_main.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.baijiayun.youxuezhibo.AppTestSupport.click;
import static com.baijiayun.youxuezhibo.AppTestSupport.next;
import static com.baijiayun.youxuezhibo.AppTestSupport.texts;
import static com.baijiayun.youxuezhibo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main screen's tabs, the home tab, course search and the my-learning tab, as a logged-in user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class MainJobsTest {

    /**
     * Set fresh for each test by setUp, already logged in and on the main screen.
     */
    private MainActivity main;
    private View root;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
        AppTestSupport.login();
        ARouter.getInstance().build("/main/mainlayout").navigation(RuntimeEnvironment.getApplication());
        main = next(MainActivity.class);
        root = main.getWindow().getDecorView();
    }

    /** The bottom bar's tab views, in order. */
    static View tab(MainActivity main, int index) {
        // The index counts the bar's children, 0 to 3 here.
        return ((ViewGroup) main.findViewById(R.id.ll_bottom_tabs)).getChildAt(index);
    }

    /**
     * A label counts as highlighted when its red and blue channels differ. A grey such as
     * 0xFF333333 has red and blue both 0x33, so it counts as plain.
     */
    private static boolean coloured(View tab) {
        int colour = ((TextView) tab.findViewById(R.id.tv_tab)).getCurrentTextColor();
        return Color.red(colour) != Color.blue(colour);
    }

    @Test
    public void mainScreenHasFourTabsThatSwitchTheContent() {
        // Each title gets a trailing space, hence the space at the end of the expected string.
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            titles.append(((TextView) tab(main, i).findViewById(R.id.tv_tab)).getText()).append(' ');
        }
        assertEquals("课程 我的学习 名师 个人 ", titles.toString());
        // The search field marks the home tab as loaded.
        waitFor(() -> texts(root).contains("搜索课程"));
        tab(main, 1).performClick();
        waitFor(() -> texts(root).contains("高二化学面授班"));
        // Switching replaces the content, so the home tab's search text is gone.
        assertFalse(texts(root).contains("搜索课程"));
        tab(main, 2).performClick();
        waitFor(() -> texts(root).contains("学科名师"));
        // the selected tab is highlighted, the others plain
        assertTrue(coloured(tab(main, 2)) && !coloured(tab(main, 0)));
        tab(main, 3).performClick();
        waitFor(() -> texts(root).contains("小明同学"));
        assertFalse(texts(root).contains("学科名师"));
        tab(main, 0).performClick();
        waitFor(() -> texts(root).contains("搜索课程"));
    }

    @Test
    public void homeTabShowsTheUsersGradeItsSubjectsAndTheirCourses() {
        waitFor(() -> texts(root).contains("高一数学同步直播课"));
        String home = texts(root);
        // The home tab begins with the grade 高一, then the search field, then the four subject tabs
        // in order.
        assertTrue(home, home.startsWith("高一\n搜索课程\n数学\n英语\n物理\n化学\n"));
        // A course of another grade must not appear.
        assertFalse(home.contains("初一数学思维训练"));
        // the banner shows the server's pictures
        ViewGroup slides = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_banner)).getChildAt(0);
        waitFor(() -> slides.getChildCount() > 0 && ((ImageView) slides.getChildAt(0)).getDrawable() != null);
        TabLayout subjects = main.findViewById(R.id.mtabLayout);
        ((ViewGroup) subjects.getChildAt(0)).getChildAt(1).performClick();
        waitFor(() -> texts(root).contains("高一英语语法精讲"));
        assertTrue(texts(root).contains("免费"));
    }

    @Test
    public void searchSuggestsFindsAndRemembersCoursesOfTheUsersGrade() {
        main.findViewById(R.id.search_layout).performClick();
        CourseSearchActivity search = next(CourseSearchActivity.class);
        View screen = search.getWindow().getDecorView();
        ((EditText) search.findViewById(R.id.search_edit)).setText("英语");
        View suggestions = search.findViewById(R.id.list_view);
        waitFor(() -> texts(suggestions).contains("高一英语语法精讲"));
        // Suggestions keep to the user's grade, so a 高三 course is left out.
        assertFalse(texts(suggestions).contains("高三英语阅读提分"));
        // The 搜索 button moves from suggestions to the result list.
        click(screen, "搜索");
        View results = search.findViewById(R.id.recyclerView);
        waitFor(() -> texts(results).contains("高一英语语法精讲"));
        assertTrue(texts(results).contains("560人已报名"));
        // After going back and clearing the box, the history holds the term just searched.
        search.onBackPressed();
        ((EditText) search.findViewById(R.id.search_edit)).setText("");
        assertTrue(texts(search.findViewById(R.id.history_rl)).contains("英语"));
    }

    @Test
    public void myLearningTabShowsTodaysLessonsAndTheUsersCoursesAndTheCalendar() {
        tab(main, 1).performClick();
        waitFor(() -> texts(root).contains("高二化学面授班"));
        String learn = texts(root);
        assertTrue(learn, learn.contains("今日2节课") && learn.contains("化学反应原理") && learn.contains("《集合的概念》"));
        assertTrue(learn.contains("高一数学同步直播课"));
        // Tapping today's lesson count opens the calendar.
        main.findViewById(R.id.tv_today_course_count).performClick();
        LearnCalendarActivity calendar = next(LearnCalendarActivity.class);
        View day = calendar.findViewById(R.id.recyclerView);
        waitFor(() -> texts(day).contains("化学反应原理"));
        String shown = texts(calendar.getWindow().getDecorView());
        // The calendar's day shows the same two lessons as the tab.
        assertTrue(shown, shown.contains("当天2节课") && shown.contains("集合的概念"));
    }
}
