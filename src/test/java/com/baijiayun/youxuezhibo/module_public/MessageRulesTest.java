/*
 * Robolectric test of the notice screen and its per-kind message list against the stub backend. A
 * freshly registered user opens the notice route. The test checks each kind's icon through the
 * resource id it was loaded from, then opens the order-message kind and waits for the empty first
 * page.
 */
package com.baijiayun.youxuezhibo.module_public;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.stubserver.StubServer;
import com.baijiayun.youxuezhibo.AppTestSupport;
import com.baijiayun.youxuezhibo.module_public.activity.MessageNotifyActivity;
import com.baijiayun.youxuezhibo.module_public.activity.NoticeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.baijiayun.youxuezhibo.AppTestSupport.click;
import static com.baijiayun.youxuezhibo.AppTestSupport.next;
import static com.baijiayun.youxuezhibo.AppTestSupport.texts;
import static com.baijiayun.youxuezhibo.AppTestSupport.waitFor;
import static com.baijiayun.youxuezhibo.module_public.PublicFlows.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** NoticeAdapter's unread icons by kind, MessageNotifyPresenter's empty first page. */
@RunWith(RobolectricTestRunner.class)
public class MessageRulesTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.setUp();
    }

    /**
     * Robolectric's shadow tells which drawable resource the row's icon was created from; the row
     * is found by its kind title.
     */
    private static int icon(View screen, String kind) {
        return shadowOf(((ImageView) row(screen, kind).findViewById(R.id.notice_img)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aNewUserHasAnUnreadSystemNoticeAndNoOrderMessages() {
        // A new user is registered inside the test; setUp only starts the stub.
        AppTestSupport.register("abc123");
        ARouter.getInstance().build("/public/notice").navigation(RuntimeEnvironment.getApplication());
        View notices = next(NoticeActivity.class).getWindow().getDecorView();
        // The welcome notice's text shows that the list has loaded.
        waitFor(() -> texts(notices).contains("欢迎使用在线课堂"));
        // Only the system notice has an unread item, so only it uses the unread icon variant; the
        // other two kinds keep their plain icons.
        assertEquals(R.drawable.public_platform_notice_unread, icon(notices, "系统通知"));
        assertEquals(R.drawable.public_order_notice, icon(notices, "订单消息"));
        assertEquals(R.drawable.public_course_notice, icon(notices, "课程消息"));
        View row = row(notices, "系统通知");
        // The row spans the full width of its parent.
        assertEquals(((View) row.getParent()).getWidth(), row.getWidth());

        click(notices, "订单消息");
        MessageNotifyActivity messages = next(MessageNotifyActivity.class);
        // The message page's title carries the kind that was clicked.
        assertEquals("订单消息", ((TopBarView) messages.findViewById(R.id.topbarview)).getCenterTextView().getText().toString());
        // The first page for this kind is empty, so the empty-data text appears.
        waitFor(() -> texts(messages.getWindow().getDecorView()).contains("暂无数据"));
    }
}
