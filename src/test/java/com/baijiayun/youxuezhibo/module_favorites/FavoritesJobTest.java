/*
 * Drives the app through Robolectric as a logged-in user: course 6 is starred on its detail page
 * and found in the favorites list, which is reached from the main screen's 个人 tab. The course is
 * then opened from that list and unstarred. Every step waits on visible text or on an activity's
 * result code before going on.
 */
package com.baijiayun.youxuezhibo.module_favorites;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.youxuezhibo.AppTestSupport;
import com.baijiayun.youxuezhibo.module_course.activity.CourseInfoActivity;
import com.baijiayun.youxuezhibo.module_favorites.activity.FavoritesActivity;
import com.baijiayun.youxuezhibo.module_main.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.baijiayun.youxuezhibo.AppTestSupport.click;
import static com.baijiayun.youxuezhibo.AppTestSupport.next;
import static com.baijiayun.youxuezhibo.AppTestSupport.texts;
import static com.baijiayun.youxuezhibo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A course collected on its detail page shows in the me tab's favorites, opens from there and, taken out, leaves. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesJobTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
    }

    @Test
    public void collectedCourseShowsInFavoritesAndOpens() {
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.login();
        // The course is picked by the course_id extra, and that extra is checked again when the
        // course is opened from the list.
        ARouter.getInstance().build("/course/info").withString("course_id", "6").navigation(app);
        CourseInfoActivity course = next(CourseInfoActivity.class);
        waitFor(() -> texts(course.getWindow().getDecorView()).contains("高三英语阅读提分"));
        course.findViewById(R.id.iv_star).performClick();
        // Starring sets RESULT_OK on the detail activity, and waiting for it ends the star step
        // before the main screen is built.
        waitFor(() -> shadowOf(course).getResultCode() == Activity.RESULT_OK);

        // MainActivity is built directly rather than through a route; its 个人 tab and then the 我的收藏
        // entry lead to the list.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.getWindow().getDecorView(), "个人");
        // The tab switch is left to settle before the entry inside it is searched for.
        AppTestSupport.idle();
        click(main.getWindow().getDecorView(), "我的收藏");
        FavoritesActivity favorites = next(FavoritesActivity.class);
        RecyclerView list = favorites.findViewById(R.id.recyclerView);
        waitFor(() -> texts(list).contains("高三英语阅读提分"));

        // Only the row whose text holds the course title is clicked, wherever it sits among the
        // list's children.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("高三英语阅读提分")) {
                list.getChildAt(i).performClick();
            }
        }
        // opened from the list, taken out of the favorites there: back on the list it is gone
        CourseInfoActivity again = next(CourseInfoActivity.class);
        assertEquals("6", again.getIntent().getStringExtra("course_id"));
        waitFor(() -> texts(again.getWindow().getDecorView()).contains("高三英语阅读提分"));
        again.findViewById(R.id.iv_star).performClick();
        waitFor(() -> shadowOf(again).getResultCode() == Activity.RESULT_OK);
        // Robolectric does not pass a finished activity's result back on its own, so it is
        // delivered to the favorites screen here, and the screen then drops the course.
        shadowOf(favorites).receiveResult(again.getIntent(), Activity.RESULT_OK, null);
        waitFor(() -> !texts(favorites.getWindow().getDecorView()).contains("高三英语阅读提分"));
    }
}
