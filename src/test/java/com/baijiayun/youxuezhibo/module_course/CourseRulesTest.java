/*
 * Robolectric tests of the course detail page's rules, each opening a course by id through
 * CourseFlows.open and checking the buy button's label and what a tap starts. Signed-out,
 * registered and logged-in states are switched with AppTestSupport between steps, so order within
 * a test matters: the taps that must ask for a log-in come before register. A started screen is
 * checked as an intent through started, or as a live activity through next when its content is
 * read. dialog idles the main looper before reading the latest dialog.
 */
package com.baijiayun.youxuezhibo.module_course;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.stubserver.StubServer;
import com.baijiayun.videoplayer.proxy.VideoPlayerProxyActivity;
import com.baijiayun.youxuezhibo.AppTestSupport;
import com.baijiayun.youxuezhibo.module_course.activity.CourseFaceListActivity;
import com.baijiayun.youxuezhibo.module_course.activity.CourseInfoActivity;
import com.baijiayun.youxuezhibo.module_order.activity.AgainOrderActivity;
import com.baijiayun.youxuezhibo.module_public.activity.LoginActivity;
import com.baijiayun.youxuezhibo.module_teacher.activity.TeacherDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.baijiayun.youxuezhibo.AppTestSupport.click;
import static com.baijiayun.youxuezhibo.AppTestSupport.next;
import static com.baijiayun.youxuezhibo.AppTestSupport.started;
import static com.baijiayun.youxuezhibo.AppTestSupport.texts;
import static com.baijiayun.youxuezhibo.AppTestSupport.waitFor;
import static com.baijiayun.youxuezhibo.module_course.CourseFlows.open;
import static com.baijiayun.youxuezhibo.module_course.CourseFlows.screen;
import static com.baijiayun.youxuezhibo.module_course.CourseFlows.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the course jobs rest on: the buy button's branches, coupons, teachers, comments, related courses, share, the face filter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class CourseRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.setUp();
    }

    private static String buyText(CourseInfoActivity info) {
        return info.getBottomBuyTextView().getText().toString();
    }

    private static Dialog dialog() {
        // Idling first lets a dialog shown from a posted task exist before ShadowDialog is asked
        // for it.
        AppTestSupport.idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void buyingAsksForALogInOrdersAFreeCourseAtOnceAndOpensTheOrderPageForAPaidOne() {
        CourseInfoActivity paid = open("3");
        assertEquals("立即购买", buyText(paid));
        paid.getBottomBuyTextView().performClick();
        // Signed out, the paid course's buy tap starts LoginActivity instead of an order.
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        AppTestSupport.register(AppTestSupport.PASSWORD);
        CourseInfoActivity free = open("2");
        assertEquals("加入学习", buyText(free));
        assertFalse(texts(screen(free)).contains("讲师："));
        free.getBottomBuyTextView().performClick();
        // Joining a free course turns the label into the watch label, and the next line confirms
        // no activity was started.
        waitFor(() -> "立即观看".equals(buyText(free)));
        assertNull(shadowOf(app).getNextStartedActivity());
        // The second tap on the same button plays the course, here video 30011.
        free.getBottomBuyTextView().performClick();
        String player = texts(screen(next(VideoPlayerProxyActivity.class)));
        assertTrue(player, player.contains("video_id: 30011"));

        CourseInfoActivity group = open("1");
        assertTrue(texts(screen(group)).contains("2人团\n"));
        TextView single = group.findViewById(www.baijiayun.module_common.R.id.tv_single_buy);
        // The single-buy price 199.00 reaches the order page as shop_price 19900, in hundredths,
        // with shop_type 1.
        assertEquals("\uffe5199.00", single.getText().toString());
        single.performClick();
        Intent order = started();
        assertEquals(AgainOrderActivity.class.getName(), order.getComponent().getClassName());
        // getIntExtra defaults to 0, so a missing extra fails these checks instead of passing.
        assertEquals(1, order.getIntExtra("shop_id", 0));
        assertEquals(19900, order.getIntExtra("shop_price", 0));
        assertEquals(1, order.getIntExtra("shop_type", 0));

        CourseInfoActivity face = open("4");
        assertEquals("立即报名", buyText(face));
        face.getBottomBuyTextView().performClick();
        order = started();
        assertEquals(AgainOrderActivity.class.getName(), order.getComponent().getClassName());
        // The face course orders with shop_type 6 and price 99900.
        assertEquals(6, order.getIntExtra("shop_type", 0));
        assertEquals(99900, order.getIntExtra("shop_price", 0));
    }

    @Test
    public void anOwnedCourseOpensItsOutlineAndAnOwnedFaceCourseIsSignedUp() {
        AppTestSupport.login();
        CourseInfoActivity owned = open("1");
        assertEquals("立即学习", buyText(owned));
        owned.getBottomBuyTextView().performClick();
        // For an owned course the button switches the detail pager to index 1, the outline tab
        // that follows the detail tab.
        assertEquals(1, ((ViewPager) owned.findViewById(www.baijiayun.module_common.R.id.vp)).getCurrentItem());

        CourseInfoActivity face = open("4");
        assertEquals("已报名", buyText(face));
        // A signed-up face course shows a disabled button and reveals its location text.
        assertFalse(face.getBottomBuyTextView().isEnabled());
        assertTrue(texts(screen(face)).contains("南京市鼓楼区中山路1号\n"));
    }

    /** Taps the outline's lesson row showing this title. */
    private static void tapLesson(CourseInfoActivity info, String title) {
        ExpandableListView outline = info.findViewById(R.id.course_exl);
        // Only the rows currently laid out are scanned. The flat position is the first visible
        // position plus the child's index, because the list's children are just its visible rows.
        for (int i = 0; i < outline.getChildCount(); i++) {
            if (texts(outline.getChildAt(i)).contains(title + "\n")) {
                outline.performItemClick(outline.getChildAt(i), outline.getFirstVisiblePosition() + i, 0);
                return;
            }
        }
        // When the title is not found, the failure lists the outline's text.
        throw new AssertionError(title + " not in\n" + texts(outline));
    }

    @Test
    public void anOutlineLessonPlaysWhenFreeOrBoughtAndAsksForALogInFirst() {
        // Signed out, any lesson tap asks for a log-in first.
        tapLesson(open("1"), "集合的运算");
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        AppTestSupport.register(AppTestSupport.PASSWORD);
        CourseInfoActivity info = open("1");
        tapLesson(info, "集合的概念");
        // Signed in without buying, the first lesson is refused with a toast and starts nothing.
        // The second lesson plays, as video 30002.
        waitFor(() -> "请先购买课程".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
        tapLesson(info, "集合的运算");
        String player = texts(screen(next(VideoPlayerProxyActivity.class)));
        assertTrue(player, player.contains("video_id: 30002"));
    }

    @Test
    public void aCouponIsCollectedOnceAfterALogIn() {
        CourseInfoActivity info = open("1");
        // Signed out, opening the coupons asks for a log-in.
        info.findViewById(R.id.promotion_coupon_layout).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        AppTestSupport.register(AppTestSupport.PASSWORD);
        info = open("1");
        info.findViewById(R.id.promotion_coupon_layout).performClick();
        // Row 1 of the coupon dialog is the math-course coupon. performItemClick collects it, and
        // its label changes once the backend answers.
        ListView coupons = dialog().findViewById(www.baijiayun.module_common.R.id.coupon_select_dialog_listView);
        assertEquals("数学课专享50元", ((TextView) coupons.getChildAt(1).findViewById(www.baijiayun.module_common.R.id.coupon_name_txt)).getText().toString());
        assertTrue(texts(coupons.getChildAt(1)).contains("立即领取"));
        coupons.performItemClick(coupons.getChildAt(1), 1, 1);
        waitFor(() -> texts(coupons.getChildAt(1)).contains("已领取"));

        info = open("1");
        info.findViewById(R.id.promotion_coupon_layout).performClick();
        ListView again = dialog().findViewById(www.baijiayun.module_common.R.id.coupon_select_dialog_listView);
        // A reopened page still shows row 1 as collected while row 0 can still be collected, so
        // collecting marks only that coupon for this user.
        assertTrue(texts(again.getChildAt(1)).contains("已领取") && texts(again.getChildAt(0)).contains("立即领取"));
    }

    @Test
    public void teachersCommentsRelatedCoursesAndShareOfACourse() {
        CourseInfoActivity info = open("1");
        info.findViewById(R.id.teacher_arrow).performClick();
        View teachers = dialog().getWindow().getDecorView();
        // The teacher dialog lists both teachers in order. Tapping the second starts its detail
        // with teacher_id "2" as a string extra.
        assertTrue(texts(teachers), texts(teachers).contains("王老师\n李老师\n"));
        click(teachers, "李老师");
        Intent teacher = started();
        assertEquals(TeacherDetailActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals("2", teacher.getStringExtra("teacher_id"));

        // tab taps the comments tab by title, and its comments load asynchronously.
        tab(screen(info), "课程评论");
        waitFor(() -> texts(screen(info)).contains("王老师讲得很清楚！"));
        assertTrue(texts(screen(info)), texts(screen(info)).contains("讲解清晰"));

        CourseInfoActivity system = open("8");
        // Course 8 has zero lessons and its own related-courses tab. Tapping a related course
        // opens course 7, whose id travels as a string.
        assertTrue(texts(screen(system)), texts(screen(system)).contains("共0节 | 45人已报名\n"));
        tab(screen(system), "关联课程");
        waitFor(() -> texts(screen(system)).contains("高一物理必修一"));
        CourseFlows.tapTitle(screen(system), "高一物理必修一");
        assertEquals("7", started().getStringExtra("course_id"));

        // The share check runs signed in.
        AppTestSupport.login();
        CourseInfoActivity shared = open("1");
        shared.findViewById(www.baijiayun.module_common.R.id.iv_share).performClick();
        // The wait calls dialog() on each poll, so the looper is idled every round until the share
        // dialog lists WeChat.
        waitFor(() -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("微信"));
        click(dialog().getWindow().getDecorView(), "微信");
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theFaceFilterPicksTheGradeTabAndTheSubject() {
        ARouter.getInstance().build("/course/facelist").navigation(app);
        CourseFaceListActivity face = next(CourseFaceListActivity.class);
        waitFor(() -> texts(screen(face)).contains("高二化学面授班"));
        // the subject is left at its first entry (all subjects) the first time
        for (String[] pick : new String[][]{{"高二", null, "高二化学面授班"}, {"高二", "数学", "暂无面授课程"}}) {
            click(screen(face), "筛选");
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            // Idling lets the popup fill its lists before they are read.
            AppTestSupport.idle();
            // each heading stands over its own list: the grades, then the subjects
            String shown = texts(popup.getContentView());
            assertTrue(shown, shown.startsWith("年级\n") && shown.indexOf("高二") < shown.indexOf("科目\n")
                    && shown.indexOf("科目\n") < shown.indexOf("数学"));
            // pick[0], the grade, is tapped in subjectrecyclerView and pick[1] in
            // typerecyclerView, then the done button applies the filter.
            click(popup.getContentView().findViewById(www.baijiayun.module_common.R.id.subjectrecyclerView), pick[0]);
            if (pick[1] != null) {
                click(popup.getContentView().findViewById(www.baijiayun.module_common.R.id.typerecyclerView), pick[1]);
            }
            click(popup.getContentView(), "完成");
            // Index 5 is the sixth tab: all, then three junior grades, then the first two senior
            // grades. That makes it the grade picked.
            assertEquals(5, face.getVp().getCurrentItem());
            // The wait reads the view of the pager's fragment at that index, which loads its
            // courses asynchronously.
            waitFor(() -> texts(face.getVpAdapter().getItem(5).getView()).contains(pick[2]));
        }
    }
}
