/*
 * Robolectric tests of the main screen's me tab: logged out, every entry leads to log-in; logged
 * in, the user's name shows, each entry opens its own screen, and the member label follows order
 * messages and log-out. meTab opens the main screen through its route, taps 个人 and returns the
 * fragment view tests search and click. ENTRIES pairs each entry title with the screen a logged-in
 * click should open and drives both entry loops. opens clicks a title and checks the next Activity
 * launched.
 */
package com.baijiayun.youxuezhibo.module_main;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.youxuezhibo.AppTestSupport;
import com.baijiayun.youxuezhibo.module_balance.activity.BalanceMainActivity;
import com.baijiayun.youxuezhibo.module_community.activity.MyCommunityActivity;
import com.baijiayun.youxuezhibo.module_down.activity.MyVideoActivity;
import com.baijiayun.youxuezhibo.module_favorites.activity.FavoritesActivity;
import com.baijiayun.youxuezhibo.module_main.ui.MainActivity;
import com.baijiayun.youxuezhibo.module_order.activity.OrderMainActivity;
import com.baijiayun.youxuezhibo.module_public.activity.AddressActivity;
import com.baijiayun.youxuezhibo.module_public.activity.LoginActivity;
import com.baijiayun.youxuezhibo.module_public.activity.NoticeActivity;
import com.baijiayun.youxuezhibo.module_public.activity.PromotionActivity;
import com.baijiayun.youxuezhibo.module_user.activity.CouponActivity;
import com.baijiayun.youxuezhibo.module_user.activity.LearningCardActivity;
import com.baijiayun.youxuezhibo.module_user.activity.MemberStoreActivity;
import com.baijiayun.youxuezhibo.module_user.activity.SettingsActivity;
import com.baijiayun.youxuezhibo.module_user.activity.UserActivity;
import com.nj.baijiayun.module_clazz.activity.ClazzListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.taskBean.RxOrderMessage;

import static com.baijiayun.youxuezhibo.AppTestSupport.click;
import static com.baijiayun.youxuezhibo.AppTestSupport.next;
import static com.baijiayun.youxuezhibo.AppTestSupport.texts;
import static com.baijiayun.youxuezhibo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** MainActivity's me tab: log-in state, VIP state, each entry opens its screen or log-in when logged out. */
@RunWith(RobolectricTestRunner.class)
public class MeTabJobTest {

    /**
     * The test user's display name; tests wait for it to know the logged-in user has been drawn.
     */
    private static final String NAME = "小明同学";
    /**
     * Insertion order is kept, so the loops click entries in the order listed and a failure names
     * the first entry that went wrong.
     */
    private static final Map<String, Class<?>> ENTRIES = new LinkedHashMap<>();

    static {
        ENTRIES.put("我的订单", OrderMainActivity.class);
        ENTRIES.put("优惠券", CouponActivity.class);
        ENTRIES.put("学习卡", LearningCardActivity.class);
        ENTRIES.put("我的会员", MemberStoreActivity.class); // VipInterceptor: a non-VIP user goes to the store
        ENTRIES.put("我的余额", BalanceMainActivity.class);
        ENTRIES.put("我的班级", ClazzListActivity.class);
        ENTRIES.put("我的收藏", FavoritesActivity.class);
        ENTRIES.put("下载管理", MyVideoActivity.class);
        ENTRIES.put("我的圈子", MyCommunityActivity.class);
        ENTRIES.put("推广", PromotionActivity.class);
        ENTRIES.put("通知通告", NoticeActivity.class);
        ENTRIES.put("收货地址", AddressActivity.class);
        ENTRIES.put("设置", SettingsActivity.class);
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
    }

    /** The me tab, opened by a click on "个人" in MainActivity's bottom bar. */
    private static View meTab() {
        ARouter.getInstance().build("/main/mainlayout").navigation(RuntimeEnvironment.getApplication());
        MainActivity main = next(MainActivity.class);
        click(main.getWindow().getDecorView(), "个人");
        // Idling lets the fragment transaction from the tab click run, so the fragment has a view
        // to return.
        AppTestSupport.idle();
        // Index 3 is the fourth fragment the manager holds, the one 个人 brings up.
        return main.getSupportFragmentManager().getFragments().get(3).getView();
    }

    private static List<String> shown(View view) {
        // Splitting the newline-joined texts gives one item per line, so contains matches whole
        // lines: "会员" does not match the line "开通会员".
        return Arrays.asList(texts(view).split("\n"));
    }

    /** Clicks the entry and returns the Intent of the Activity it started, checked to be of that type. */
    private static Intent opens(View me, String entry, Class<?> screen) {
        click(me, entry);
        Intent started = AppTestSupport.started();
        // The entry title is the assert message, so a failure names the entry.
        assertEquals(entry, screen.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void meTabAsksToLogInThenShowsTheUser() {
        View me = meTab();
        // Logged out, the tab's log-in prompt opens the login screen itself.
        opens(me, "登录/注册", LoginActivity.class);
        AppTestSupport.login();
        waitFor(() -> shown(me).contains(NAME));
        // A freshly logged-in user is not a member, so the offer to join shows.
        assertTrue(shown(me).contains("开通会员"));
        opens(me, "我的订单", OrderMainActivity.class);
    }

    @Test
    public void loggedOutEveryEntryOpensLogIn() {
        View me = meTab();
        for (String entry : ENTRIES.keySet()) {
            // each entry shows an icon beside its title
            ArrayList<View> title = new ArrayList<>();
            me.findViewsWithText(title, entry, View.FIND_VIEWS_WITH_TEXT);
            // The title's parent row holds the iv_attr_icon image, which must have a drawable.
            assertNotNull(entry, ((ImageView) ((View) title.get(0).getParent()).findViewById(R.id.iv_attr_icon)).getDrawable());
            // isAgainLogin is set on each launch the logged-out entries make.
            assertTrue(entry, opens(me, entry, LoginActivity.class).getBooleanExtra("isAgainLogin", false));
        }
    }

    @Test
    public void loggedInEachEntryOpensItsScreen() {
        AppTestSupport.login();
        View me = meTab();
        waitFor(() -> shown(me).contains(NAME));
        for (Map.Entry<String, Class<?>> entry : ENTRIES.entrySet()) {
            opens(me, entry.getKey(), entry.getValue());
        }
        // Beyond the listed entries, the name opens the user screen and the join offer the member
        // store.
        opens(me, NAME, UserActivity.class);
        opens(me, "开通会员", MemberStoreActivity.class);
    }

    @Test
    public void vipStateFollowsAMembershipPurchaseAndLogOut() {
        AppTestSupport.login();
        View me = meTab();
        waitFor(() -> shown(me).contains(NAME));
        // The first order message leaves the join offer in place; the second turns the label into
        // 会员.
        RxBus.getInstanceBus().post(new RxOrderMessage(333, 2, 1));
        AppTestSupport.idle();
        assertTrue(shown(me).contains("开通会员"));
        RxBus.getInstanceBus().post(new RxOrderMessage(333, 5, 1));
        waitFor(() -> shown(me).contains("会员"));
        assertFalse(shown(me).contains("开通会员"));
        // Clearing the stored user without posting any message is enough for the tab to return to
        // its logged-out state.
        AppUserInfoHelper.getInstance().clearAllInfo();
        waitFor(() -> shown(me).contains("登录/注册"));
        assertFalse(shown(me).contains("会员") || shown(me).contains(NAME));
    }
}
