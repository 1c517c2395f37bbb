/*
 * A UI test that takes a logged-in user from the community home into a group and a topic, posts a
 * comment and then publishes a new topic from the group screen. It ends by opening my community
 * and finding the new topic there, served by the backend. The comment and the title get a
 * System.nanoTime() suffix, so texts already held by the backend cannot end a wait early.
 */
package com.baijiayun.youxuezhibo.module_community;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.AppTestSupport;
import com.baijiayun.youxuezhibo.module_community.activity.CommunityMainActivity;
import com.baijiayun.youxuezhibo.module_community.activity.GroupTopicActivity;
import com.baijiayun.youxuezhibo.module_community.activity.MyCommunityActivity;
import com.baijiayun.youxuezhibo.module_community.activity.TopicDetailActivity;
import com.baijiayun.youxuezhibo.module_community.activity.TopicPublishActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.baijiayun.youxuezhibo.AppTestSupport.click;
import static com.baijiayun.youxuezhibo.AppTestSupport.next;
import static com.baijiayun.youxuezhibo.AppTestSupport.texts;
import static com.baijiayun.youxuezhibo.AppTestSupport.waitFor;

/** Community home, a group, a topic with a new comment, a new topic published in the group. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
        AppTestSupport.login();
    }

    @Test
    public void fromAGroupToATopicCommentAndPublish() {
        ARouter.getInstance().build("/community/main").navigation(RuntimeEnvironment.getApplication());
        // The home screen's decor view; its texts are read again on each pass of the wait.
        View main = next(CommunityMainActivity.class).getWindow().getDecorView();
        waitFor(() -> texts(main).contains("如何学好高中数学"));
        click(main, "数学学习小组");

        GroupTopicActivity group = next(GroupTopicActivity.class);
        View groupView = group.getWindow().getDecorView();
        // Waits for both the topic title and the "已加入" label of the group.
        waitFor(() -> texts(groupView).contains("函数单调性怎么判断") && texts(groupView).contains("已加入"));
        click(groupView, "函数单调性怎么判断");

        TopicDetailActivity topic = next(TopicDetailActivity.class);
        // The title view is filled once the topic's data has loaded.
        waitFor(() -> "函数单调性怎么判断".contentEquals(((TextView) topic.findViewById(R.id.tv_title)).getText()));
        String comment = "用图像判断更直观 " + System.nanoTime();
        EditText commentEt = topic.findViewById(R.id.et_comment);
        // The field is focused before typing, as a tap on it would.
        commentEt.requestFocus();
        commentEt.setText(comment);
        topic.findViewById(R.id.tv_send).performClick();
        // Sending counts as done once the field is cleared and the comment is shown on the topic
        // screen.
        waitFor(() -> commentEt.length() == 0 && texts(topic.getWindow().getDecorView()).contains(comment));

        // The group screen is still open under the topic, so its edit button can be clicked.
        group.findViewById(R.id.iv_edit).performClick();
        TopicPublishActivity publish = next(TopicPublishActivity.class);
        Spinner groups = publish.findViewById(R.id.sp_group);
        // The group spinner must be filled from the server before the topic is sent.
        waitFor(() -> groups.getCount() > 0);
        String title = "新话题 " + System.nanoTime();
        ((EditText) publish.findViewById(R.id.et_title)).setText(title);
        ((EditText) publish.findViewById(R.id.et_content)).setText("三角函数的图像怎么记");
        ((TopBarView) publish.findViewById(R.id.top_bar_view)).getRightTextView().performClick();
        // The publish screen finishes itself once the topic has been sent.
        waitFor(publish::isFinishing);

        // the backend holds it: my community's "joined" tab lists the topics the user published
        ARouter.getInstance().build("/community/mycommunity").navigation(RuntimeEnvironment.getApplication());
        // The test passes once the new title appears on my community's screen.
        View mine = next(MyCommunityActivity.class).getWindow().getDecorView();
        waitFor(() -> texts(mine).contains(title));
    }
}
