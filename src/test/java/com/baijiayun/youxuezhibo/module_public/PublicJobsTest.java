/*
 * Drives the public screens under Robolectric against the stub server that AppTestSupport.setUp()
 * returns. Each test reaches its screen by a click or an ARouter route, acts on the views, then
 * polls with waitFor until the shown texts or the stored user match the seed. PublicFlows supplies
 * the shared steps: sending a code, adding an address, finding a dialog and draining started
 * activities. The server field lets the log-in test read back the SMS code the server issued.
 */
package com.baijiayun.youxuezhibo.module_public;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.stubserver.StubServer;
import com.baijiayun.youxuezhibo.AppTestSupport;
import com.baijiayun.youxuezhibo.module_main.ui.MainActivity;
import com.baijiayun.youxuezhibo.module_public.activity.AddressActivity;
import com.baijiayun.youxuezhibo.module_public.activity.LoginActivity;
import com.baijiayun.youxuezhibo.module_public.activity.MessageNotifyActivity;
import com.baijiayun.youxuezhibo.module_public.activity.NewsDetailActivity;
import com.baijiayun.youxuezhibo.module_public.activity.NewsListActivity;
import com.baijiayun.youxuezhibo.module_public.activity.NoticeActivity;
import com.baijiayun.youxuezhibo.module_public.activity.PromotionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import www.baijiayun.module_common.bean.UserLoginBean;
import www.baijiayun.module_common.helper.AppUserInfoHelper;

import static com.baijiayun.youxuezhibo.AppTestSupport.PHONE;
import static com.baijiayun.youxuezhibo.AppTestSupport.click;
import static com.baijiayun.youxuezhibo.AppTestSupport.next;
import static com.baijiayun.youxuezhibo.AppTestSupport.texts;
import static com.baijiayun.youxuezhibo.AppTestSupport.waitFor;
import static com.baijiayun.youxuezhibo.module_public.PublicFlows.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Log-in, addresses, news, messages and notices, promotion. */
@RunWith(RobolectricTestRunner.class)
public class PublicJobsTest {

    /**
     * Kept so the code log-in can ask the server which SMS code it sent to PHONE.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test gets the server of its own setUp call.
        server = AppTestSupport.setUp();
    }

    /** The me tab's log-in area opens the log-in screen; a log-in with the server's SMS code fills the tab. */
    @Test
    public void codeLoginFromTheMeTab() {
        // Built directly and with no log-in step before it, so the me tab shows its
        // log-in/register entry.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = main.getWindow().getDecorView();
        click(screen, "个人");
        // The click on login_layout only happens once the not-logged-in label has rendered.
        waitFor(() -> texts(screen).contains(main.getString(R.string.common_login_register)));
        main.findViewById(R.id.login_layout).performClick();
        LoginActivity login = next(LoginActivity.class);
        login.findViewById(R.id.login_type_change_txt).performClick();
        // sendCode returns only after a new toast, so the server already holds a code for PHONE
        // when smsCode reads it.
        PublicFlows.sendCode(login, PHONE);
        type(login, R.id.et_code, server.smsCode(PHONE));
        login.findViewById(R.id.login_txt).performClick();
        // The user is read only after the log-in screen finishes.
        waitFor(login::isFinishing);
        UserLoginBean user = AppUserInfoHelper.getInstance().getUserInfo();
        assertEquals(PHONE, user.getUserPhone());
        // The stored nickname must appear on the same tab, which is not reopened.
        waitFor(() -> texts(screen).contains(user.getUserNiceName()));
    }

    /** A new address, with a region picked, shows in the list after saving. */
    @Test
    public void addAnAddressWithARegion() {
        // A fresh registered user starts with no addresses, which the wait on rl_empty below
        // relies on.
        AppTestSupport.register("abc123");
        ARouter.getInstance().build("/public/address").navigation(RuntimeEnvironment.getApplication());
        AddressActivity list = next(AddressActivity.class);
        waitFor(() -> list.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        // Picks the picker's first region, saves, and passes the edit screen's result back to the
        // list.
        PublicFlows.addAddress(list, "赵六", "人民路8号");
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("人民路8号"));
        assertTrue(texts(list.getWindow().getDecorView()).contains("赵六"));
    }

    /** News types as tabs with their lists; an article (its page from the server) with its comments takes a new comment. */
    @Test
    public void newsTabsArticleAndComment() throws Exception {
        // The activities the log-in started are drained so that next finds the news list.
        AppTestSupport.login();
        PublicFlows.drainStarted();
        ARouter.getInstance().build("/public/newslist").navigation(RuntimeEnvironment.getApplication());
        View list = next(NewsListActivity.class).getWindow().getDecorView();
        // A type's tab label and an article of the first type must both be shown.
        waitFor(() -> texts(list).contains("教育资讯") && texts(list).contains("今年中考政策解读"));
        click(list, "学习方法");
        waitFor(() -> texts(list).contains("如何高效记单词"));
        click(list, "今年中考政策解读");

        NewsDetailActivity detail = next(NewsDetailActivity.class);
        View article = detail.getWindow().getDecorView();
        // The title and a seeded comment together show that both the article and its comments
        // loaded.
        waitFor(() -> texts(article).contains("今年中考政策解读") && texts(article).contains("很有用，谢谢分享"));
        // (?s) lets .* span lines, so the date-time can sit on any line; only its seconds are
        // fixed, and the day, hour and minute match any digits.
        assertTrue(texts(article), texts(article).matches("(?s).*\n2024-09-0\\d \\d\\d:\\d\\d:45\n.*"));
        assertTrue(AppTestSupport.page(article).contains("今年中考在科目设置与计分方式上有新变化"));
        // nanoTime keeps the comment unique, so the wait cannot be met by an older comment.
        String comment = "讲得清楚 " + System.nanoTime();
        EditText edit = detail.findViewById(R.id.comment_edit);
        edit.requestFocus();
        edit.setText(comment);
        detail.findViewById(R.id.send_txt).performClick();
        waitFor(() -> texts(article).contains(comment));
    }

    /** The notices show each kind's newest message; a kind opens its message list. */
    @Test
    public void noticesOpenTheSystemMessages() {
        AppTestSupport.login();
        PublicFlows.drainStarted();
        ARouter.getInstance().build("/public/notice").navigation(RuntimeEnvironment.getApplication());
        View notices = next(NoticeActivity.class).getWindow().getDecorView();
        // Waits for the system kind's newest message before clicking that kind by its label.
        waitFor(() -> texts(notices).contains("欢迎使用在线课堂"));
        click(notices, RuntimeEnvironment.getApplication().getString(R.string.public_system_notice));

        MessageNotifyActivity messages = next(MessageNotifyActivity.class);
        TopBarView bar = messages.findViewById(R.id.topbarview);
        // The message list's title must name the kind that was clicked.
        assertEquals("系统通知", bar.getCenterTextView().getText().toString());
        waitFor(() -> texts(messages.getWindow().getDecorView()).contains("欢迎使用在线课堂"));
    }

    /** A new user agrees to the promoter agreement, becomes a promoter and sees what he can promote. */
    @Test
    public void becomeAPromoterAndSeeTheLists() {
        // A fresh user is the case the agreement dialog is expected for.
        AppTestSupport.register("abc123");
        ARouter.getInstance().build("/public/promotion").navigation(RuntimeEnvironment.getApplication());
        PromotionActivity promotion = next(PromotionActivity.class);
        Dialog agreement = PublicFlows.dialogWith(R.id.cb_agree_protocol);
        ((CheckBox) agreement.findViewById(R.id.cb_agree_protocol)).setChecked(true);
        agreement.findViewById(R.id.tv_confirm).performClick();
        View screen = promotion.getWindow().getDecorView();
        // Two seeded courses must be listed and a third must not, and the dialog must be closed by
        // the confirm.
        waitFor(() -> texts(screen).contains("高一数学同步直播课") && texts(screen).contains("初三物理中考冲刺"));
        assertFalse(agreement.isShowing());
        assertFalse(texts(screen).contains("高一英语语法精讲"));
    }
}
