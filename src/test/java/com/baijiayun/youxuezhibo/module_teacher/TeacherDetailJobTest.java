/*
 * Checks the teacher detail screen reached from the teachers tab. setUp logs in first, since
 * without a user the tab click starts LoginActivity (see TeacherListJobTest). detailOfLi opens one
 * seeded teacher's detail and waits until the header counts three courses. The tests then check
 * the shown texts, the intent that a course row starts, and the retry error for an unknown id.
 */
package com.baijiayun.youxuezhibo.module_teacher;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.youxuezhibo.AppTestSupport;
import com.baijiayun.youxuezhibo.module_course.activity.CourseInfoActivity;
import com.baijiayun.youxuezhibo.module_teacher.activity.TeacherDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.baijiayun.youxuezhibo.AppTestSupport.click;
import static com.baijiayun.youxuezhibo.AppTestSupport.next;
import static com.baijiayun.youxuezhibo.AppTestSupport.texts;
import static com.baijiayun.youxuezhibo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A row of the teachers tab opens TeacherDetailActivity with the teacher and the teacher's courses. */
@RunWith(RobolectricTestRunner.class)
public class TeacherDetailJobTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
        AppTestSupport.login();
    }

    /**
     * Waiting for the row before the click, and for the course count after it, keeps both tests
     * from acting on a screen that is still loading.
     */
    private static View detailOfLi() {
        View tab = TeacherListJobTest.teacherTab(TeacherListJobTest.main());
        waitFor(() -> texts(tab).contains("李老师"));
        click(tab, "李老师");
        View screen = next(TeacherDetailActivity.class).getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("全部课程(3)"));
        return screen;
    }

    @Test
    public void aTeacherRowOpensTheDetailWithTheCourses() {
        String shown = texts(detailOfLi());
        assertTrue(shown, shown.contains("李老师") && shown.contains("物理竞赛教练，擅长中考冲刺")
                && shown.contains("高一数学同步直播课") && shown.contains("初三物理中考冲刺"));
    }

    @Test
    public void aCourseOpensItsInfoAndAnUnknownTeacherShowsTheError() {
        click(detailOfLi(), "¥299.00"); // the row of 初三物理中考冲刺
        // The course row starts CourseInfoActivity and carries the id as a string extra, here "3".
        Intent course = AppTestSupport.started();
        assertEquals(CourseInfoActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("3", course.getStringExtra("course_id"));

        // The seed has no teacher with this id, so the screen must show the retry error instead of
        // a detail.
        ARouter.getInstance().build("/teacher/teacherdetail").withString(TeacherDetailActivity.EXTRA_TEACHER_ID, "999")
                .navigation(RuntimeEnvironment.getApplication());
        View unknown = next(TeacherDetailActivity.class).getWindow().getDecorView();
        waitFor(() -> texts(unknown).contains("加载失败，点击重试"));
    }
}
