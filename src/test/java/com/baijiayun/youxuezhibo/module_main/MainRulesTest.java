/*
 * Robolectric tests that drive the main screen, reached through the "/main/mainlayout" route, and
 * check its tabs, back key, event-bus messages, grade picker, pull-to-refresh, search history and
 * my-courses list against canned replies. Every test starts from AppTestSupport.setUp; most then
 * open the screen through openMain and poll the view tree's text with waitFor, because replies and
 * ARouter launches land asynchronously. started takes the next launch recorded on the application
 * shadow and checks its class, so successive calls read launches in the order they happened. Tests
 * that need a user call AppTestSupport.login or register before opening the screen.
 */
package com.baijiayun.youxuezhibo.module_main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.helper.SharedPrefsHelper;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.stubserver.StubServer;
import com.baijiayun.youxuezhibo.AppTestSupport;
import com.baijiayun.youxuezhibo.module_course.activity.CourseChapterNewActivity;
import com.baijiayun.youxuezhibo.module_course.activity.CourseInfoActivity;
import com.baijiayun.youxuezhibo.module_main.ui.CourseSearchActivity;
import com.baijiayun.youxuezhibo.module_main.ui.LearnCalendarActivity;
import com.baijiayun.youxuezhibo.module_main.ui.MainActivity;
import com.baijiayun.youxuezhibo.module_public.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.taskBean.RxLoginBean;
import www.baijiayun.module_common.taskBean.RxMessageBean;

import static com.baijiayun.youxuezhibo.AppTestSupport.click;
import static com.baijiayun.youxuezhibo.AppTestSupport.next;
import static com.baijiayun.youxuezhibo.AppTestSupport.texts;
import static com.baijiayun.youxuezhibo.AppTestSupport.waitFor;
import static com.baijiayun.youxuezhibo.module_main.MainJobsTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the main screen, the home tab, the search and the my-learning tab rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class MainRulesTest {

    /**
     * Set afresh from AppTestSupport.setUp before each test.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.setUp();
    }

    private static MainActivity openMain() {
        // Going through the route rather than building the Activity directly lets ARouter's route
        // table and interceptors run, as they do in the app; next then returns the MainActivity
        // that launch created.
        ARouter.getInstance().build("/main/mainlayout").navigation(RuntimeEnvironment.getApplication());
        return next(MainActivity.class);
    }

    /** The Intent of the next Activity the app started (ARouter starts it a moment later). */
    private static Intent started(Class<?> type) {
        // A one-element array lets the lambda store the polled Intent, since a lambda may only
        // capture effectively final locals.
        Intent[] intent = new Intent[1];
        // Robolectric's getNextStartedActivity removes the Intent it returns, so each poll
        // consumes one launch and a later call sees the one after it; the loop keeps polling until
        // a launch has been recorded.
        waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Fails if the first launch after the previous call belongs to another Activity, even when
        // the expected one follows it.
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }

    private static int count(String text, String part) {
        // The limit -1 keeps trailing empty pieces, so pieces minus one is the number of matches:
        // "ab ab" split on "ab" gives "", " ", "" for a count of 2, where the default limit drops
        // the last empty piece and gives 1. The part is a regex; the course names used here
        // contain no metacharacters.
        return text.split(part, -1).length - 1;
    }

    @Test
    public void learningAndTeacherTabsSendALoggedOutUserToLogIn() {
        MainActivity main = openMain();
        View root = main.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("初一数学思维训练"));
        // Tabs 1 and 2 both need a user: each click launches login with isAgainLogin set and
        // leaves the home list in place.
        for (int i = 1; i <= 2; i++) {
            tab(main, i).performClick();
            assertTrue(started(LoginActivity.class).getBooleanExtra("isAgainLogin", false));
            assertTrue(texts(root).contains("初一数学思维训练"));
        }
        // Tab 3 opens without a user and shows its log-in prompt in place of the home list.
        tab(main, 3).performClick();
        waitFor(() -> texts(root).contains("登录/注册"));
        assertFalse(texts(root).contains("初一数学思维训练"));
    }

    @Test
    public void message3302RefreshesTheNoticeAndLogin777ForcesANewLogIn() {
        AppTestSupport.login();
        MainActivity main = openMain();
        ImageView notice = main.findViewById(R.id.notice_img);
        // -1 is only the default for an absent key, so this waits until the screen has stored a
        // notice state of its own.
        waitFor(() -> SharedPrefsHelper.getCommonInfo(main, "notice_type", -1) != -1);
        // 9 lies outside the 0 and 1 the refresh writes, and the image is cleared, so both the
        // value read back and the redrawn icon can only come from the reload that message 3302
        // starts.
        SharedPrefsHelper.saveCommonInfo(main, "notice_type", 9);
        notice.setImageDrawable(null);
        RxBus.getInstanceBus().post(new RxMessageBean(3302, null, null));
        waitFor(() -> notice.getDrawable() != null);
        int isNew = SharedPrefsHelper.getCommonInfo(main, "notice_type", 9);
        assertTrue(isNew == 0 || isNew == 1);
        // A stored 1 selects the new-notice icon and a 0 the plain one, checked through the
        // resource the drawable was created from.
        assertEquals(isNew == 1 ? R.drawable.main_news_new_icon : R.drawable.main_news_icon,
                shadowOf(notice.getDrawable()).getCreatedFromResId());

        // Login code 777 has to clear the stored user, launch login and finish the main screen,
        // all three checked below.
        RxBus.getInstanceBus().post(new RxLoginBean(777));
        started(LoginActivity.class);
        assertNull(AppUserInfoHelper.getInstance().getUserInfo());
        assertTrue(main.isFinishing());
    }

    @Test
    public void backWarnsOnceAndTheWarningExpiresAfterTwoSeconds() throws Exception {
        MainActivity main = openMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        int toasts = ShadowToast.shownToastCount();
        // true means the screen consumed the key rather than letting the Activity close.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // a second press within 2 s would end the process; after 2 s it only warns again
        Thread.sleep(2100);
        // The sleep moves the wall clock and idleFor moves Robolectric's SystemClock, so the
        // two-second window has passed whichever clock the screen measures it with.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        // Two new toasts since the count was taken: the second press warned again instead of
        // exiting.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aNewUserMustPickAGradeWhichTheServerKeepsAndTheGradeSwitcherChangesTheList() {
        // The phone number returned is used at the end to log the same user in again.
        String phone = AppTestSupport.register("246810");

        MainActivity main = openMain();
        View root = main.getWindow().getDecorView();
        // A freshly registered user gets a grade picker dialog; waiting for 初一 in it ensures its
        // grades have loaded.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("初一"));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Back must not dismiss the picker: a grade has to be chosen.
        picker.onBackPressed();
        assertTrue(picker.isShowing());
        click(picker.getWindow().getDecorView(), "初一");
        // Picking 初一 sets the stored user's grade id to 1.
        waitFor(() -> AppUserInfoHelper.getInstance().getUserInfo().getGradeId() == 1);
        // the list before showed every grade's courses (初一数学思维训练 among them): wait for the 初一 tabs and first row
        waitFor(() -> texts(root).startsWith("初一\n搜索课程\n数学\n英语\nc初一数学思维训练"));

        // The grade header opens a second dialog, the switcher, whose grades load before 高中
        // appears.
        main.findViewById(R.id.selected_grade_layout).performClick();
        Dialog switcher = ShadowDialog.getLatestDialog();
        waitFor(() -> texts(switcher.getWindow().getDecorView()).contains("高中"));
        click(switcher.getWindow().getDecorView(), "高一");
        // 高一 brings more subject tabs (物理 and 化学) and its own course; the switcher closes itself
        // after the choice.
        waitFor(() -> texts(root).startsWith("高一\n搜索课程\n数学\n英语\n物理\n化学\n") && texts(root).contains("高一数学同步直播课"));
        assertFalse(switcher.isShowing());
        // the server keeps the grade picked first; the switcher only changes what the home tab shows
        AppTestSupport.login(phone, "246810");
        // Logging in again reloads the user, whose grade is still the 1 picked first, not the 高一
        // chosen in the switcher.
        assertEquals(1, AppUserInfoHelper.getInstance().getUserInfo().getGradeId());
    }

    /** Drags the list's refresh layout from one height to another, as a finger does. */
    private static void drag(View layout, float from, float to) {
        // One shared down time with event times 10 ms apart and x fixed at 100; y goes start, an
        // eighth of the way, end: from 1200 to 100 that is 1200, 1062.5, 100.
        long t = SystemClock.uptimeMillis();
        float[] ys = {from, from + (to - from) / 8, to};
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, ys[1], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, ys[2], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, ys[2], 0));
    }

    @Test
    public void homeListLoadsTheNextPageOnPullUpAndStartsAgainOnPullDown() {
        MainActivity main = openMain();
        View root = main.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("初一数学思维训练"));
        View refresh = main.findViewById(R.id.mainrefreshLayout);
        View list = main.findViewById(R.id.recyclerView);
        // Dragging upward from low on the screen pulls the list up to load the next page; a
        // negative translation shows the list moved while the finger was down.
        drag(refresh, 1200, 100);
        assertTrue(list.getTranslationY() < 0);
        // The translation returns to 0 once the load-more finishes.
        waitFor(() -> list.getTranslationY() == 0);
        // Dragging downward pulls the list down to refresh from the first page.
        drag(refresh, 100, 1200);
        assertTrue(list.getTranslationY() > 0);
        waitFor(() -> list.getTranslationY() == 0);
        AppTestSupport.idle();
        // After the refresh each course appears once, so the refresh replaced the pages loaded
        // before rather than adding to them.
        assertEquals(1, count(texts(list), "初一数学思维训练"));
        assertEquals(1, count(texts(list), "高一数学同步直播课"));
    }

    @Test
    public void searchKeepsAHistoryGoesBackToItAndShowsWhenNothingIsFound() {
        MainActivity main = openMain();
        main.findViewById(R.id.search_layout).performClick();
        CourseSearchActivity search = next(CourseSearchActivity.class);
        EditText edit = search.findViewById(R.id.search_edit);
        View results = search.findViewById(R.id.multiplestatusview);
        View history = search.findViewById(R.id.history_rl);
        // 英语 is searched twice so the history must keep a repeated word once.
        for (String word : new String[]{"英语", "数学", "英语"}) {
            edit.setText(word);
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // Each search waits for a course that belongs to that word's results.
            waitFor(() -> texts(results).contains(word.equals("英语") ? "高三英语阅读提分" : "初一数学思维训练"));
        }
        // The last search, 英语, replaced the 数学 results.
        assertFalse(texts(results).contains("初一数学思维训练"));
        edit.setText("没有这门课");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A word with no matches shows the empty-state text.
        waitFor(() -> texts(results).contains("暂无数据"));
        // The first back leaves the results for the history; with the text cleared the results
        // view is gone.
        search.onBackPressed();
        edit.setText("");
        assertEquals(View.GONE, results.getVisibility());
        // History is newest first, and the repeated 英语 appears once, in the place of its latest
        // search.
        assertEquals("没有这门课\n英语\n数学\n", texts(history).replace("搜索历史\n", ""));
        // With the history showing, back finishes the screen.
        search.onBackPressed();
        assertTrue(search.isFinishing());

        main.findViewById(R.id.search_layout).performClick();
        CourseSearchActivity again = next(CourseSearchActivity.class);
        View kept = again.findViewById(R.id.history_rl);
        // A new search screen shows the same history, so it outlives the Activity.
        assertTrue(texts(kept).contains("没有这门课\n英语\n数学\n"));
        again.findViewById(R.id.clear_history_img).performClick();
        AppTestSupport.idle();
        assertFalse(texts(kept).contains("英语"));
    }

    @Test
    public void myCoursesOpenByTheirTypeAndACalendarDayWithoutLessonsSaysSo() {
        AppTestSupport.login();
        MainActivity main = openMain();
        // Tab 1 is the my-learning tab, which needs the login done above.
        tab(main, 1).performClick();
        View courses = main.findViewById(R.id.my_course_recyclerView);
        waitFor(() -> texts(courses).contains("高二化学面授班"));
        click(courses, "高一数学同步直播课");
        // Courses open by type: the live course goes to the chapter screen and the face-to-face
        // class to the course info screen, each with its id as a string extra.
        assertEquals("1", started(CourseChapterNewActivity.class).getStringExtra("course_id"));
        click(courses, "高二化学面授班");
        assertEquals("4", started(CourseInfoActivity.class).getStringExtra("course_id"));

        main.findViewById(R.id.tv_today_course_count).performClick();
        LearnCalendarActivity calendar = next(LearnCalendarActivity.class);
        View screen = calendar.getWindow().getDecorView();
        // Today's count opens the calendar, which first shows today's two lessons.
        waitFor(() -> texts(screen).contains("当天2节课"));
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // A day seven days away that always stays in this month: a day up to 14 gives day + 7 (at
        // most 21), a later day gives day - 7 (at least 8); on the 20th it taps 13.
        click(calendar.findViewById(R.id.calendarView), String.valueOf(today <= 14 ? today + 7 : today - 7));
        waitFor(() -> texts(screen).contains("当天没有课程"));
        assertTrue(texts(screen).contains("当日课程"));
        // The other day's list shows the no-lessons text under its heading and none of the lesson
        // titles.
        assertFalse(texts(screen).contains("化学反应原理"));
    }
}
