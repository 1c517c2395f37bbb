/*
 * Robolectric tests that reach course screens from the home tab, from my learning, or straight
 * from list routes, and check what each screen shows. Screens are read with texts as one string in
 * which each shown text ends with a newline, so the assertions depend on the order in which views
 * are walked. main signs in and opens the main layout route, returning the MainActivity that next
 * picks up. The list test opens its routes without signing in.
 */
package com.baijiayun.youxuezhibo.module_course;

import android.app.Application;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.videoplayer.proxy.VideoPlayerProxyActivity;
import com.baijiayun.youxuezhibo.AppTestSupport;
import com.baijiayun.youxuezhibo.module_course.activity.CourseChapterNewActivity;
import com.baijiayun.youxuezhibo.module_course.activity.CourseFaceListActivity;
import com.baijiayun.youxuezhibo.module_course.activity.CourseInfoActivity;
import com.baijiayun.youxuezhibo.module_course.activity.SubjectListActivity;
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
import static com.baijiayun.youxuezhibo.module_course.CourseFlows.screen;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A course's detail, a bought course's chapters, the face-to-face and subject course lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class CourseJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
    }

    /**
     * main signs in on each call, so only tests that call it run as a signed-in user.
     */
    private MainActivity main() {
        AppTestSupport.login();
        ARouter.getInstance().build("/main/mainlayout").navigation(app);
        return next(MainActivity.class);
    }

    @Test
    public void aCourseRowOfTheHomeTabOpensItsDetail() {
        View home = screen(main());
        waitFor(() -> texts(home).contains("高一数学同步直播课"));
        // tapTitle matches the end of a title and climbs to the nearest clickable parent, which is
        // the course row.
        CourseFlows.tapTitle(home, "高一数学同步直播课");
        View info = screen(next(CourseInfoActivity.class));
        waitFor(() -> texts(info).contains("集合的运算"));
        String shown = texts(info);
        // The whole text is passed as the failure message. endsWith requires the buy button's
        // label to be the last text on the detail screen.
        assertTrue(shown, shown.contains("高一数学同步直播课\n") && shown.contains("| 共3节 |")
                && shown.contains("授课老师\n全部\n王老师\n李老师\n") && shown.contains("课程详情\n课程大纲\n课件资料\n课程评论\n")
                && shown.contains("第一章 集合\n[直播]\n集合的概念\n") && shown.endsWith("立即学习\n"));
    }

    @Test
    public void aBoughtCourseOfMyLearningShowsItsChaptersAndPlaysALesson() {
        MainActivity main = main();
        click(screen(main), "我的学习");
        // The list id comes from module_main's R, because this package's own R is the course
        // module's.
        View mine = main.findViewById(com.baijiayun.youxuezhibo.module_main.R.id.my_course_recyclerView);
        waitFor(() -> texts(mine).contains("高一数学同步直播课"));
        click(mine, "高一数学同步直播课");
        View chapters = screen(next(CourseChapterNewActivity.class));
        waitFor(() -> texts(chapters).contains("集合的运算"));
        String shown = texts(chapters);
        assertTrue(shown, shown.contains("高一数学同步直播课\n") && shown.contains("章节\n资料\n第一章 集合\n[未开始]\n集合的概念\n")
                && shown.contains("[回放]\n集合的运算\n") && shown.contains("观看回放\n第二章 函数\n") && shown.contains("集合讲义\n"));
        // (?s) lets . cross newlines, and the lesson line must read two two-digit numbers joined
        // by a dash followed by the fixed 19:00~20:30 slot. That keeps the date part unpinned.
        assertTrue(shown, shown.matches("(?s).*\n集合的运算\n\\d\\d-\\d\\d 19:00~20:30\n.*"));
        // The second chapter shows only its heading, not its lessons.
        assertFalse(shown.contains("函数的概念"));
        click(chapters, "观看回放");
        String player = texts(screen(next(VideoPlayerProxyActivity.class)));
        // The player screen prints its extras as text, so the lesson's video id can be read from
        // it.
        assertTrue(player, player.contains("视频播放\n") && player.contains("video_id: 30002"));
    }

    @Test
    public void faceToFaceAndSubjectListsShowTheirCourses() {
        ARouter.getInstance().build("/course/facelist").navigation(app);
        View face = screen(next(CourseFaceListActivity.class));
        waitFor(() -> texts(face).contains("高二化学面授班"));
        String shown = texts(face);
        // The face list begins with its title, then the grade tabs in order, then the filter
        // entry.
        assertTrue(shown, shown.startsWith("面授课程\n全部\n初一\n初二\n初三\n高一\n高二\n高三\n筛选\n")
                && shown.contains("南京市鼓楼区中山路1号\n赵老师\n"));

        // The subject list route takes a type, the subject's id as a string and its name, which
        // becomes the screen's first text.
        ARouter.getInstance().build("/course/subjectlist").withInt("type", 1).withString("subject_id", "1")
                .withString("subject_name", "数学").navigation(app);
        View subject = screen(next(SubjectListActivity.class));
        waitFor(() -> texts(subject).contains("初一数学思维训练"));
        shown = texts(subject);
        // the course's group-buy and coupon tags: one image each, on a character before its title
        assertTrue(shown, shown.startsWith("数学\n") && shown.contains("\ncc高一数学同步直播课\n"));
        // Courses of another subject must not appear in the math list.
        assertFalse(shown.contains("英语"));
    }
}
