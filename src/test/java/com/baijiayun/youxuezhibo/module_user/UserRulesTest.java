/*
 * Checks the validation and routing rules behind the user screens, each test on a backend of its
 * own. loginTo starts an OwnBackend from the seed plus the test's change and then logs in against
 * it; the changes are an emptied real name, zeroed region ids, a newer app version, extra coupons,
 * zero or two plans, or a VIP record. Helpers from UserJobsTest open routes, find rows and dialogs
 * and pass results back. tearDown stops every backend a test started, including both of those in
 * the plan-count test.
 */
package com.baijiayun.youxuezhibo.module_user;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.AppTestSupport;
import com.baijiayun.youxuezhibo.module_public.activity.AddressActivity;
import com.baijiayun.youxuezhibo.module_user.activity.CouponActivity;
import com.baijiayun.youxuezhibo.module_user.activity.FeedBackactivity;
import com.baijiayun.youxuezhibo.module_user.activity.LearningCardActivity;
import com.baijiayun.youxuezhibo.module_user.activity.LearningCardConvertActivity;
import com.baijiayun.youxuezhibo.module_user.activity.MemberCenterActivity;
import com.baijiayun.youxuezhibo.module_user.activity.MemberEmptyActivity;
import com.baijiayun.youxuezhibo.module_user.activity.MemberListActivity;
import com.baijiayun.youxuezhibo.module_user.activity.MemberStoreActivity;
import com.baijiayun.youxuezhibo.module_user.activity.SettingsActivity;
import com.baijiayun.youxuezhibo.module_user.activity.UserActivity;
import com.baijiayun.youxuezhibo.module_user.activity.UserNameEditActivity;
import com.baijiayun.youxuezhibo.module_user.activity.UserSexEditActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Consumer;

import www.baijiayun.module_common.helper.AppUserInfoHelper;

import static com.baijiayun.youxuezhibo.AppTestSupport.idle;
import static com.baijiayun.youxuezhibo.AppTestSupport.next;
import static com.baijiayun.youxuezhibo.AppTestSupport.texts;
import static com.baijiayun.youxuezhibo.AppTestSupport.waitFor;
import static com.baijiayun.youxuezhibo.module_user.UserJobsTest.clickRightText;
import static com.baijiayun.youxuezhibo.module_user.UserJobsTest.dialogSaying;
import static com.baijiayun.youxuezhibo.module_user.UserJobsTest.open;
import static com.baijiayun.youxuezhibo.module_user.UserJobsTest.returnResult;
import static com.baijiayun.youxuezhibo.module_user.UserJobsTest.row;
import static com.baijiayun.youxuezhibo.module_user.UserJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the profile, settings, coupon, card and membership tests rest on: profile edits, feedback, coupon states, card conversion, VIP routing. */
@RunWith(RobolectricTestRunner.class)
public class UserRulesTest {

    @Before
    public void setUp() throws Exception {
        // No backend starts here; each test's loginTo starts one with its own seed change.
        AppTestSupport.setUp();
    }

    @After
    public void tearDown() {
        OwnBackend.stopAll();
    }

    /**
     * The backend must be started, which moves the base URL, before the log-in.
     */
    private static void loginTo(Consumer<JsonObject> seedChange) throws Exception {
        OwnBackend.start(seedChange);
        AppTestSupport.login();
    }

    private static JsonObject user(JsonObject seed) {
        // The tests make their per-user seed changes here, and those changes show on the logged-in
        // user, e.g. is_vip.
        return seed.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private static JsonElement json(String text) {
        // Gson's JsonParser parses leniently, so it accepts the unquoted keys and single-quoted
        // strings the tests write.
        return new JsonParser().parse(text);
    }

    private static String toast() {
        // idle() first lets a toast posted by the last click be shown before it is read.
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theRealNameIsSetOnceAndNoNameMayBeEmpty() throws Exception {
        // An empty real name leaves the row editable, which the first part of the test needs.
        loginTo(seed -> user(seed).addProperty("user_name", ""));
        UserActivity profile = open("/user/updatauser", UserActivity.class);
        row(profile, 2).performClick();
        UserNameEditActivity edit = next(UserNameEditActivity.class);
        EditText name = edit.findViewById(R.id.change_name_edit);
        // Only spaces count as empty: the tip toast shows and the editor stays open.
        name.setText("  ");
        clickRightText(edit);
        assertEquals(edit.getString(R.string.user_info_tip), toast());
        assertFalse(edit.isFinishing());
        name.setText("王大明");
        clickRightText(edit);
        returnResult(edit, profile);
        assertTrue(shown(profile).contains("王大明"));
        UserActivity again = open("/user/updatauser", UserActivity.class);
        // Once a real name is set, clicking the row starts no editor, which the null check below
        // proves.
        row(again, 2).performClick();
        idle();
        assertTrue(shown(again).contains("王大明"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void sexAndAvatarAreSaved() throws Exception {
        loginTo(seed -> { });
        UserActivity profile = open("/user/updatauser", UserActivity.class);
        row(profile, 4).performClick();
        UserSexEditActivity sex = next(UserSexEditActivity.class);
        // The seed user shows as female; choosing male hides the female check mark.
        assertEquals(View.VISIBLE, sex.findViewById(R.id.female_selected_img).getVisibility());
        sex.findViewById(R.id.male_layout).performClick();
        assertEquals(View.GONE, sex.findViewById(R.id.female_selected_img).getVisibility());
        clickRightText(sex);
        returnResult(sex, profile);
        // The storage permissions are granted before the avatar flow, which reads the picked file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(profile, 0).performClick();
        AppTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        // The pick request is captured so it can be answered below with a file.
        waitFor(() -> shadowOf(profile).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        // A 64×64 JPEG is written to the cache dir and returned as the pick's data URI, so the
        // upload gets a real image file.
        File photo = new File(profile.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The stored avatar must become a URL on the current server under uploads/avatar_1_.
        waitFor(() -> AppUserInfoHelper.getInstance().getUserInfo().getUserAval().startsWith(HttpManager.getInstance().getBaseUrl() + "uploads/avatar_1_"));
        UserActivity again = open("/user/updatauser", UserActivity.class);
        row(again, 4);
        assertTrue(shown(again), shown(again).contains("男"));
    }

    @Test
    public void birthdayAddressAndGradeArePickedAndSaved() throws Exception {
        // Zeroed region ids make the region row show its "please choose" hint.
        loginTo(seed -> {
            for (String f : new String[]{"province_id", "city_id", "area_id"}) user(seed).addProperty(f, "0");
        });
        UserActivity profile = open("/user/updatauser", UserActivity.class);
        row(profile, 5).performClick();
        // Accepts the picker's preset date, which is checked after reopening.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(row(profile, 6)).contains("请选择"));
        row(profile, 6).performClick();
        // Confirms the region picker's first choice, the same region the address test expects.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        row(profile, 7).performClick();
        // Picks the first grade item.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A fresh profile must show all three picks, so they were saved and not only drawn.
        UserActivity again = open("/user/updatauser", UserActivity.class);
        assertTrue(texts(row(again, 5)).contains("2008-05-01"));
        assertTrue(texts(row(again, 6)).contains("北京市 北京市 东城区"));
        assertEquals("年级\n初一\n", texts(row(again, 7)));
    }

    @Test
    public void feedbackRefusesAnEmptyText() throws Exception {
        loginTo(seed -> { });
        SettingsActivity settings = open("/user/set", SettingsActivity.class);
        settings.findViewById(R.id.tv_feedback).performClick();
        FeedBackactivity feedback = next(FeedBackactivity.class);
        ((EditText) feedback.findViewById(R.id.feedback_et_content)).setText("   ");
        feedback.findViewById(R.id.submit_txt).performClick();
        // Feedback made of spaces is refused and the screen stays open.
        assertEquals("不能为空", toast());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void aNewerVersionIsPromptedAndCancelledOrDownloaded() throws Exception {
        // The prompt must show this version's name and description.
        loginTo(seed -> seed.add("app_version", json("[{version_code: 2, version_name: '1.1', version_desc: '新增学习报告'}]")));
        SettingsActivity settings = open("/user/set", SettingsActivity.class);
        settings.findViewById(R.id.ll_version).performClick();
        AlertDialog prompt = (AlertDialog) dialogSaying("新增学习报告");
        assertTrue(texts(prompt.getWindow().getDecorView()).contains("发现新版本 1.1"));
        // Cancel closes the prompt; the check is then run again to reach the download.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(prompt.isShowing());
        settings.findViewById(R.id.ll_version).performClick();
        ((AlertDialog) dialogSaying("新增学习报告")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The file is named after version_name, and its body, which names both the version and the
        // code, is compared exactly.
        File apk = new File(settings.getCacheDir(), "1.1.apk");
        waitFor(apk::exists);
        assertEquals("package of version 1.1 (2)\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void couponTabsShowAllThenUnusedUsedAndExpiredCoupons() throws Exception {
        // Coupon 2 has states 1; coupon 3 has states 0 but an expire_at of -60, which the expired
        // tab is expected to show.
        loginTo(seed -> {
            JsonArray mine = seed.getAsJsonArray("user_coupons");
            mine.add(json("{id: 2, user_id: 1, coupon_id: 2, states: 1, created_at: -86400, expire_at: 2505600}"));
            mine.add(json("{id: 3, user_id: 1, coupon_id: 3, states: 0, created_at: -86400, expire_at: -60}"));
        });
        CouponActivity coupons = open("/user/coupon", CouponActivity.class);
        ViewPager pager = coupons.findViewById(R.id.viewpager);
        String[] names = {"新人立减20元", "数学课专享50元", "文库5元券"};
        // Each string lists the indexes into names that a tab must show: tab 0 all three, then
        // tabs 1, 2 and 3 one each. So coupon 3, states 0 but past expiry, shows only as expired.
        String[] tabs = {"012", "0", "1", "2"};
        for (int tab = 0; tab < tabs.length; tab++) {
            pager.setCurrentItem(tab);
            String expected = tabs[tab];
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
            // Waits for the tab's first expected name (for "1", names[1]) before checking every
            // name.
            waitFor(() -> page.getView() != null && texts(page.getView()).contains(names[expected.charAt(0) - '0']));
            for (int n = 0; n < names.length; n++) {
                // '0' + n is the digit's char code, so a name must show exactly when its digit is
                // in the string: for "0" and n = 2, indexOf('2') is -1, so the third name must be
                // absent.
                assertEquals(expected + names[n], expected.indexOf('0' + n) >= 0, texts(page.getView()).contains(names[n]));
            }
        }
    }

    @Test
    public void cardConversionNeedsNumberPasswordAndAnAddressNotGivenUp() throws Exception {
        loginTo(seed -> { });
        LearningCardActivity cards = open("/user/learningcard", LearningCardActivity.class);
        clickRightText(cards);
        LearningCardConvertActivity convert = next(LearningCardConvertActivity.class);
        EditText number = convert.findViewById(R.id.code_number_edit), password = convert.findViewById(R.id.pwd_edit);
        convert.findViewById(R.id.convert_txt).performClick();
        // With both fields empty the click only toasts.
        assertEquals(convert.getString(R.string.user_learning_card_redemption_toast), toast());
        number.setText("CARD0002");
        password.setText("000000");
        convert.findViewById(R.id.convert_txt).performClick();
        // A wrong password fails on the server, so the code waits for that toast.
        waitFor(() -> "卡号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        password.setText("666666");
        convert.findViewById(R.id.convert_txt).performClick();
        String askAddress = convert.getString(R.string.user_learning_card_address_tip);
        dialogSaying(askAddress).findViewById(R.id.tv_positive).performClick();
        AddressActivity addresses = next(AddressActivity.class);
        row(addresses, 0).performClick();
        returnResult(addresses, convert);
        // Declining the region in the confirm dialog does not keep the address.
        dialogSaying("江苏省 南京市 鼓楼区").findViewById(R.id.tv_negative).performClick();
        // A new attempt asks for an address again.
        convert.findViewById(R.id.convert_txt).performClick();
        dialogSaying(askAddress);
    }

    @Test
    public void nonMembersAreSentByTheNumberOfPlans() throws Exception {
        // With no plans, the route leads to the empty-membership screen.
        loginTo(seed -> seed.add("vip_plans", new JsonArray()));
        MemberEmptyActivity empty = open("/user/membercenter", MemberEmptyActivity.class);
        assertTrue(shown(empty).contains(empty.getString(R.string.user_member_empty)));
        // A second backend in the same test moves the base URL again; tearDown stops both.
        loginTo(seed -> {
            // deepCopy gives the added plan its own object, with a new id and name.
            JsonObject second = seed.getAsJsonArray("vip_plans").get(0).getAsJsonObject().deepCopy();
            second.addProperty("id", 9);
            second.addProperty("classify_name", "超级会员");
            seed.getAsJsonArray("vip_plans").add(second);
        });
        // With two plans the same route leads to the plan list instead.
        MemberListActivity list = open("/user/membercenter", MemberListActivity.class);
        View second = row(list, 1);
        assertTrue(shown(list), shown(list).contains("优学会员") && shown(list).contains("超级会员"));
        second.findViewById(R.id.join_vip_txt).performClick();
        MemberStoreActivity store = next(MemberStoreActivity.class);
        // The store opens with no plan chosen, so the action toasts and starts nothing.
        store.findViewById(R.id.action_txt).performClick();
        assertEquals("请选择vip类型", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void membersGoOnToTheMemberCenter() throws Exception {
        // Seconds, matching the 86400-per-day step of end_at, so the membership runs 30 days from
        // now.
        long now = System.currentTimeMillis() / 1000;
        loginTo(seed -> {
            user(seed).addProperty("is_vip", 1);
            seed.add("user_vips", json("[{id: 1, user_id: 1, vip_classify_id: 3, created_at: " + now + ", end_at: " + (now + 86400 * 30) + "}]"));
        });
        MemberCenterActivity center = open("/user/membercenter", MemberCenterActivity.class);
        // A member is routed to the member center, which shows the plan, the user and a benefit.
        waitFor(() -> shown(center).contains("年卡会员"));
        assertTrue(shown(center), shown(center).contains("小明同学") && shown(center).contains("课程8折"));
    }
}
