/*
 * Robolectric tests that drive the community screens against the StubServer that
 * AppTestSupport.setUp provides, with every test starting signed in. Screens are opened through
 * ARouter routes or a direct activity intent, the activity the app started is taken with next, and
 * waitFor polls until the backend's answers reach the views. Rows are found by their visible text:
 * find walks the view tree depth first, and row climbs from that match to the RecyclerView's
 * direct child. join and the reply check then read the views inside that row.
 */
package com.baijiayun.youxuezhibo.module_community;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.AppTestSupport;
import com.baijiayun.youxuezhibo.module_community.activity.CommunityMainActivity;
import com.baijiayun.youxuezhibo.module_community.activity.GroupInfoActivity;
import com.baijiayun.youxuezhibo.module_community.activity.GroupListActivity;
import com.baijiayun.youxuezhibo.module_community.activity.GroupTopicActivity;
import com.baijiayun.youxuezhibo.module_community.activity.MyCommunityActivity;
import com.baijiayun.youxuezhibo.module_community.activity.MyGroupListActivity;
import com.baijiayun.youxuezhibo.module_community.activity.TopicDetailActivity;
import com.baijiayun.youxuezhibo.module_community.activity.TopicPublishActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.baijiayun.youxuezhibo.AppTestSupport.click;
import static com.baijiayun.youxuezhibo.AppTestSupport.next;
import static com.baijiayun.youxuezhibo.AppTestSupport.texts;
import static com.baijiayun.youxuezhibo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the community rests on: who may publish where, joining and leaving, replies, likes, stars and shares. */
@RunWith(RobolectricTestRunner.class)
public class CommunityRulesTest {

    /**
     * The test Application serves as the context for every ARouter navigation and for the topic's
     * intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
        // Joining, leaving, replying, liking and starring below all run as this signed-in user.
        AppTestSupport.login();
    }

    @Test
    public void onlyMembersPublishInAGroup() {
        ARouter.getInstance().build("/community/main").navigation(app);
        CommunityMainActivity main = next(CommunityMainActivity.class);
        // findViewById returns null until the main screen has laid out this view, so the test
        // waits before clicking it.
        waitFor(() -> main.findViewById(R.id.ll_group_more) != null);
        main.findViewById(R.id.ll_group_more).performClick();
        GroupListActivity groups = next(GroupListActivity.class);
        View list = groups.getWindow().getDecorView();
        // join() must not run before the physics row is shown, because find would return null and
        // row would fail climbing from it.
        waitFor(() -> texts(list).contains("物理实验室"));
        // Joining changes the row's button from its not-joined label to the joined one, and only
        // after the backend answers, hence the wait.
        assertEquals("加入", join(list).getText().toString());
        join(list).performClick();
        waitFor(() -> "已加入".contentEquals(join(list).getText()));

        main.findViewById(R.id.iv_edit).performClick();
        TopicPublishActivity publish = next(TopicPublishActivity.class);
        Spinner spinner = publish.findViewById(R.id.sp_group);
        waitFor(() -> spinner.getCount() == 2);
        TextView send = ((TopBarView) publish.findViewById(R.id.top_bar_view)).getRightTextView();
        send.performClick();
        // The empty title and content are rejected before any request, so the toast is read at
        // once with no wait.
        assertEquals("标题和内容不能为空", ShadowToast.getTextOfLatestToast());

        // leaving asks first; the screen still offers the group, the backend refuses it
        join(list).performClick();
        // Quitting a group first shows a confirmation dialog, and the tap on its confirm button
        // makes the leave go through.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> "加入".contentEquals(join(list).getText()));
        // This publish screen was filled before the leave, so it still offers physics as its last
        // entry. Selecting that entry is what lets the backend's refusal be checked.
        spinner.setSelection(spinner.getAdapter().getCount() - 1);
        assertEquals("物理实验室", spinner.getSelectedItem());
        ((EditText) publish.findViewById(R.id.et_title)).setText("单摆实验");
        ((EditText) publish.findViewById(R.id.et_content)).setText("周期和摆长的关系");
        send.performClick();
        // The refusal arrives as a toast from the backend's reply. assertFalse(isFinishing) then
        // shows that the screen stays open after a refused publish.
        waitFor(() -> "请先加入该小组".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(publish.isFinishing());

        main.findViewById(R.id.iv_edit).performClick();
        // A fresh publish screen reloads the group list, which now holds one entry.
        Spinner again = next(TopicPublishActivity.class).findViewById(R.id.sp_group);
        waitFor(() -> again.getCount() == 1);
        assertEquals("数学学习小组", again.getItemAtPosition(0));
    }

    @Test
    public void replyLikeStarAndShareATopic() {
        // The topic screen is built directly with topic id 1 as an int extra. setup() takes it
        // through create, start and resume so its data load begins.
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent(app, TopicDetailActivity.class).putExtra("extra_topic_id", 1)).setup().get();
        View view = topic.getWindow().getDecorView();
        // The wait needs both the topic's title and one of its comments, since they arrive
        // separately.
        waitFor(() -> texts(view).contains("多做错题本，定期回顾。") && texts(view).contains("如何学好高中数学"));

        // tapping a comment replies to it; the reply shows the comment it answers
        click(view, "错题本很有用，谢谢！");
        EditText input = topic.findViewById(R.id.et_comment);
        // Tapping a comment targets the reply at it, and the hint shows the commenter's name after
        // an @.
        assertEquals("@小红", input.getHint().toString());
        // nanoTime makes the reply text unique, so the contains check cannot match an older reply
        // with the same words.
        String reply = "每周整理一次 " + System.nanoTime();
        input.setText(reply);
        topic.findViewById(R.id.tv_send).performClick();
        // An emptied input together with the reply in the list means the send completed.
        waitFor(() -> input.length() == 0 && texts(view).contains(reply));
        // row climbs from the reply's text to its list row, whose tv_parent_comment must quote the
        // comment that was tapped.
        assertEquals("错题本很有用，谢谢！", ((TextView) row(view, reply).findViewById(R.id.tv_parent_comment)).getText().toString());

        ImageView like = topic.findViewById(R.id.iv_top_rate);
        like.performClick();
        // The like state is read from the resource the drawable was created from:
        // community_top_rated after the first tap, then community_top_rate after the second.
        waitFor(() -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.community_top_rated);
        like.performClick();
        waitFor(() -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.community_top_rate);

        ImageView star = topic.findViewById(R.id.iv_star);
        star.performClick();
        // The star works the same way with common_star_after and common_star.
        waitFor(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.common_star_after);
        ARouter.getInstance().build("/community/mycommunity").navigation(app);
        MyCommunityActivity mine = next(MyCommunityActivity.class);
        // While the topic is starred, the first fragment of my community lists it. The star view
        // still belongs to the topic screen, which stays usable underneath.
        waitFor(() -> texts(mine.getSupportFragmentManager().getFragments().get(0).getView()).contains("如何学好高中数学"));
        star.performClick();
        waitFor(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.common_star);

        topic.findViewById(R.id.iv_share).performClick();
        // The share dialog appears asynchronously, so the wait needs a showing dialog that already
        // lists its WeChat entry.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("微信"));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信");
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myGroupOpensWithItsOwnTopicsAndMembers() {
        ARouter.getInstance().build("/community/main").navigation(app);
        CommunityMainActivity main = next(CommunityMainActivity.class);
        waitFor(() -> main.findViewById(R.id.ll_group_more) != null);
        main.findViewById(R.id.ll_group_more).performClick();
        ((TopBarView) next(GroupListActivity.class).findViewById(R.id.top_bar_view)).getRightTextView().performClick();
        View mine = next(MyGroupListActivity.class).getWindow().getDecorView();
        waitFor(() -> texts(mine).contains("数学学习小组"));
        click(mine, "数学学习小组");

        // my groups carry the group's id in group_id
        GroupTopicActivity group = next(GroupTopicActivity.class);
        // The group's topic list must show its own topic and, on the next line, none from another
        // group.
        waitFor(() -> texts(group.getWindow().getDecorView()).contains("函数单调性怎么判断"));
        assertFalse(texts(group.getWindow().getDecorView()).contains("每天背多少单词合适"));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the group's detail has come
        // the bar's image beside its text opens the members
        ((ViewGroup) ((TopBarView) group.findViewById(R.id.top_bar_view)).getRightTextView().getParent()).getChildAt(1).performClick();
        // The member screen's whole text is passed as the assertion message, so a failure shows
        // what was on screen.
        String members = texts(next(GroupInfoActivity.class).getWindow().getDecorView());
        assertTrue(members, members.contains("一起讨论数学题目与学习方法") && members.contains("小明同学") && members.contains("小红"));
    }

    /** The join button of the physics group's row. */
    private static TextView join(View list) {
        // This works only while the group list shows the physics row.
        return row(list, "物理实验室").findViewById(R.id.tv_join);
    }

    /** The list row that shows the text. */
    private static View row(View root, String text) {
        // The text must be shown inside a RecyclerView row: the loop stops only at a view whose
        // parent is a RecyclerView.
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View find(View v, String text) {
        // contentEquals compares characters, so styled CharSequence text still matches. The first
        // match in depth-first order wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // The loop condition checks instanceof on every pass, so a leaf view skips the loop and
        // returns null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
