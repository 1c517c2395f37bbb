/*
 * Covers the me tab's user screens, each opened by its route through open(): profile edits,
 * settings, coupons, learning card conversion and the membership store. setUp starts an OwnBackend
 * with the seed unchanged before logging in, so every write lands on a server owned by this test,
 * and tearDown stops it. The static helpers here (open, shown, row, clickRightText, dialogSaying,
 * returnResult) are also imported by UserRulesTest.
 */
package com.baijiayun.youxuezhibo.module_user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.AppTestSupport;
import com.baijiayun.youxuezhibo.module_order.activity.PayOrderActivity;
import com.baijiayun.youxuezhibo.module_public.activity.AddressActivity;
import com.baijiayun.youxuezhibo.module_user.activity.AboutWeActivity;
import com.baijiayun.youxuezhibo.module_user.activity.CouponActivity;
import com.baijiayun.youxuezhibo.module_user.activity.FeedBackactivity;
import com.baijiayun.youxuezhibo.module_user.activity.LearningCardActivity;
import com.baijiayun.youxuezhibo.module_user.activity.LearningCardConvertActivity;
import com.baijiayun.youxuezhibo.module_user.activity.MemberStoreActivity;
import com.baijiayun.youxuezhibo.module_user.activity.SettingsActivity;
import com.baijiayun.youxuezhibo.module_user.activity.UserActivity;
import com.baijiayun.youxuezhibo.module_user.activity.UserNameEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import www.baijiayun.module_common.helper.AppUserInfoHelper;

import static com.baijiayun.youxuezhibo.AppTestSupport.login;
import static com.baijiayun.youxuezhibo.AppTestSupport.next;
import static com.baijiayun.youxuezhibo.AppTestSupport.texts;
import static com.baijiayun.youxuezhibo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile, settings, coupons, learning cards and membership, reached through the me tab's routes. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {

    /**
     * Order matters: OwnBackend.start moves the app's base URL to the new server, so login() has
     * to come after it to log in there.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
        OwnBackend.start(seed -> { });
        login();
    }

    @After
    public void tearDown() {
        // Stops setUp's backend together with any other backend the test started.
        OwnBackend.stopAll();
    }

    /** Opens a route of the me tab and returns the activity it started. */
    static <T extends Activity> T open(String path, Class<T> type) {
        // Clearing first keeps an activity started earlier, such as the main screen a log-in
        // opens, from being taken for the route's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ARouter.getInstance().build(path).navigation(RuntimeEnvironment.getApplication());
        return next(type);
    }

    /** What the activity's screen shows. */
    static String shown(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** A row of the activity's list, scrolled into view. */
    static View row(Activity activity, int position) {
        // A RecyclerView only binds rows near its visible range, so a far position has no view
        // holder until it is scrolled to and laid out, which the wait covers.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Used to save an edit and to open the conversion screen from the card list.
     */
    static void clickRightText(Activity activity) {
        ((TopBarView) activity.findViewById(R.id.topbarview)).getRightTextView().performClick();
    }

    /** The dialog on screen once it shows the text. */
    static Dialog dialogSaying(String text) {
        // Matching the text as well as checking that the dialog is showing keeps an earlier dialog
        // that is still the latest from being returned.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    /** Hands the finished activity's result back to the one that started it, as the system does. */
    static void returnResult(Activity finished, Activity caller) {
        // The result is read only once the activity is finishing; receiveResult takes the finished
        // activity's own intent as the request it answers.
        waitFor(finished::isFinishing);
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppTestSupport.idle();
    }

    @Test
    public void profileShowsTheUserAndSavesANewNickname() {
        UserActivity profile = open("/user/updatauser", UserActivity.class);
        // Scrolling to row 3 binds the rows above it, so the nickname and phone are among the
        // screen's texts.
        row(profile, 3);
        assertTrue(shown(profile), shown(profile).contains("小明同学") && shown(profile).contains(AppTestSupport.PHONE));
        // texts() ends each text with a line break, so the grade row holds exactly its label and
        // value.
        assertEquals("年级\n高一\n", texts(row(profile, 7)));
        row(profile, 1).performClick();
        UserNameEditActivity edit = next(UserNameEditActivity.class);
        ((EditText) edit.findViewById(R.id.change_name_edit)).setText("爱学习的小明");
        clickRightText(edit);
        returnResult(edit, profile);
        assertTrue(shown(profile).contains("爱学习的小明"));
        // A fresh profile screen must still show the new nickname, so it was kept and not only
        // drawn on the first screen.
        UserActivity again = open("/user/updatauser", UserActivity.class);
        row(again, 1);
        assertTrue(shown(again).contains("爱学习的小明"));
    }

    @Test
    public void settingsCheckTheVersionShowAboutSendFeedbackAndLogOut() {
        SettingsActivity settings = open("/user/set", SettingsActivity.class);
        settings.findViewById(R.id.ll_version).performClick();
        // The check must report the current version in a dialog, which is dismissed before the
        // next step.
        dialogSaying("已是最新版本 1.0").dismiss();
        settings.findViewById(R.id.tv_aboutwe).performClick();
        AboutWeActivity about = next(AboutWeActivity.class);
        waitFor(() -> shown(about).contains("在线课堂是一款在线学习应用"));
        settings.findViewById(R.id.tv_feedback).performClick();
        FeedBackactivity feedback = next(FeedBackactivity.class);
        ((EditText) feedback.findViewById(R.id.feedback_et_content)).setText("希望多些物理直播课");
        feedback.findViewById(R.id.submit_txt).performClick();
        // Submitting finishes the feedback screen and shows the thanks toast.
        waitFor(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // Log-out clears the stored user and finishes settings at once, with no wait.
        settings.findViewById(R.id.btn_logout).performClick();
        assertNull(AppUserInfoHelper.getInstance().getUserInfo());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void couponsListTheUsersCoupons() {
        CouponActivity coupons = open("/user/coupon", CouponActivity.class);
        waitFor(() -> shown(coupons).contains("新人立减20元"));
        assertTrue(shown(coupons).contains("适用范围：全部课程"));
    }

    @Test
    public void aLearningCardIsConvertedWithAnAddressAndListed() {
        LearningCardActivity cards = open("/user/learningcard", LearningCardActivity.class);
        clickRightText(cards);
        LearningCardConvertActivity convert = next(LearningCardConvertActivity.class);
        ((EditText) convert.findViewById(R.id.code_number_edit)).setText("CARD0002");
        ((EditText) convert.findViewById(R.id.pwd_edit)).setText("666666");
        // A valid number and password bring a dialog asking for an address; its positive button
        // opens the address list.
        convert.findViewById(R.id.convert_txt).performClick();
        dialogSaying(convert.getString(R.string.user_learning_card_address_tip)).findViewById(R.id.tv_positive).performClick();
        AddressActivity addresses = next(AddressActivity.class);
        // The first address is picked and returned as the address screen's result.
        row(addresses, 0).performClick();
        returnResult(addresses, convert);
        // The picked region shows in a confirm dialog; a success dialog follows, and its confirm
        // returns to the card list.
        dialogSaying("江苏省 南京市 鼓楼区").findViewById(R.id.tv_positive).performClick();
        dialogSaying(convert.getString(R.string.user_convert_success)).findViewById(R.id.tv_positive).performClick();
        returnResult(convert, cards);
        waitFor(() -> shown(cards).contains("高一物理学习卡"));
        assertTrue(shown(cards).contains("卡号：CARD0002"));
    }

    @Test
    public void aNonMemberChoosesAPlanAndGoesOnToPay() {
        MemberStoreActivity store = open("/user/membercenter", MemberStoreActivity.class);
        // Both seeded plans are listed for a user who is not a member.
        assertTrue(shown(store), shown(store).contains("月卡会员") && shown(store).contains("年卡会员"));
        ((android.view.ViewGroup) ((android.view.ViewGroup) store.findViewById(R.id.vip_container_layout)).getChildAt(0))
                .getChildAt(1).performClick();
        // A plan is chosen (the first group's second child) before the action, which must then
        // start the pay screen.
        store.findViewById(R.id.action_txt).performClick();
        // Peeked first so the wait does not consume the intent that the next line takes.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        // The extras carry the plan's price, the shop type and a non-empty order number.
        assertEquals(19800, pay.getIntExtra("orderPrice", 0));
        assertEquals(5, pay.getIntExtra("shopType", 0));
        assertTrue(pay.getStringExtra("orderNum").length() > 0);
    }
}
