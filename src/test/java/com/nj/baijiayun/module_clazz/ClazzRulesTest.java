/*
 * Checks homework rules against the backend after shared setup and login. The work list's tabs
 * separate homeworks by state, and a marked homework leads to a score screen listing each
 * question. The detail screen shows a deadline a week out, refuses to submit with no picture, and
 * hides submit and the user's work for a closed homework. Screens are opened through ARouter
 * routes whose extras carry the course or homework ids.
 */
package com.nj.baijiayun.module_clazz;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.youxuezhibo.AppTestSupport;
import com.nj.baijiayun.module_clazz.activity.ClazzWorkInfoActivity;
import com.nj.baijiayun.module_clazz.activity.WorkListActivity;
import com.nj.baijiayun.module_clazz.activity.WorkScoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static com.baijiayun.youxuezhibo.AppTestSupport.click;
import static com.baijiayun.youxuezhibo.AppTestSupport.next;
import static com.baijiayun.youxuezhibo.AppTestSupport.texts;
import static com.baijiayun.youxuezhibo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules homework rests on: lists by state, the states of the detail screen, marks and answer card, submitting nothing. */
@RunWith(RobolectricTestRunner.class)
public class ClazzRulesTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
        AppTestSupport.login();
    }

    @Test
    public void listsByStateAndTheMarkedHomeworksScores() {
        ARouter.getInstance().build("/clazz/worklist").withString("courseId", "1").navigation(RuntimeEnvironment.getApplication());
        WorkListActivity works = next(WorkListActivity.class);
        // The fragment for tab 4 may not have a view yet, so the wait checks for a view before
        // reading its texts.
        works.getabLayout().getTabAt(4).select();
        waitFor(() -> works.fragments.get(4).getView() != null && texts(works.fragments.get(4).getView()).contains("集合练习二"));
        works.getabLayout().getTabAt(2).select();
        View done = works.fragments.get(2).getView();
        waitFor(() -> texts(done).contains("集合练习三"));
        // Tab 2 holds the marked homework but not the one shown in tab 4, so the lists are split
        // by state; 92 is its score.
        assertFalse(texts(done).contains("集合练习二"));
        assertTrue(texts(done).contains("92"));
        click(done, "集合练习三");

        ClazzWorkInfoActivity info = next(ClazzWorkInfoActivity.class);
        View infoView = info.getWindow().getDecorView();
        waitFor(() -> texts(infoView).contains("步骤完整，注意书写"));
        assertTrue(texts(infoView).contains("已完成"));
        // A completed homework hides the submit button.
        assertEquals(View.GONE, info.findViewById(R.id.btn_work_commit).getVisibility());
        info.findViewById(R.id.tv_work_lookinfo).performClick();

        // Title, total and each question with its score sit on successive lines, and the question
        // scores add up to the total: 40 plus 52 gives 92.
        String scores = texts(next(WorkScoreActivity.class).getWindow().getDecorView());
        assertTrue(scores, scores.contains("集合练习三\n") && scores.contains("92\n"));
        assertTrue(scores, scores.contains("第1题\n40\n") && scores.contains("第2题\n52\n"));
    }

    @Test
    public void detailShowsTheDeadlineAndSubmitsNothingUnpicked() {
        // homeWorkId and type are both route extras; id 1 with type 1 opens a homework that still
        // takes submissions, while id 2 with type 4 below shows as closed.
        ARouter.getInstance().build("/clazz/workinfo").withInt("homeWorkId", 1).withInt("type", 1)
                .navigation(RuntimeEnvironment.getApplication());
        ClazzWorkInfoActivity open = next(ClazzWorkInfoActivity.class);
        waitFor(() -> texts(open.getWindow().getDecorView()).contains("集合练习一"));
        // The expected deadline is midnight seven days from today: hour and minute are set to
        // zero, then seven days are added. Seconds are left as they are because the yyyy-MM-dd
        // HH:mm format drops them.
        Calendar deadline = Calendar.getInstance();
        deadline.set(Calendar.HOUR_OF_DAY, 0);
        deadline.set(Calendar.MINUTE, 0);
        deadline.add(Calendar.DAY_OF_MONTH, 7);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(deadline.getTime()),
                ((TextView) open.findViewById(R.id.tv_work_end_time)).getText().toString());
        open.findViewById(R.id.btn_work_commit).performClick();
        // With no image picked, submit only shows a toast and the screen stays open.
        assertEquals("请选择需要上传的图片", ShadowToast.getTextOfLatestToast());
        assertFalse(open.isFinishing());

        // a closed homework offers no submit and, with nothing handed in, no work of the user's
        ARouter.getInstance().build("/clazz/workinfo").withInt("homeWorkId", 2).withInt("type", 4)
                .navigation(RuntimeEnvironment.getApplication());
        ClazzWorkInfoActivity closed = next(ClazzWorkInfoActivity.class);
        waitFor(() -> texts(closed.getWindow().getDecorView()).contains("集合练习二"));
        assertTrue(texts(closed.getWindow().getDecorView()).contains("已关闭"));
        assertEquals(View.GONE, closed.findViewById(R.id.btn_work_commit).getVisibility());
        assertEquals(View.GONE, closed.findViewById(R.id.my_work_ll).getVisibility());
    }
}
