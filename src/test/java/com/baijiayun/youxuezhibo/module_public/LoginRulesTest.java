/*
 * Robolectric tests of the log-in screen's password, code, register, forgotten-password and
 * third-party flows against the stub backend. Each test creates its users itself: either an
 * unknown phone from PublicFlows.newPhone or AppTestSupport.register. SMS codes are read from the
 * stub server. Outcomes are judged by toasts, by whether the page finishes and by the stored user
 * info. PasswordSettingsActivity serves three purposes (set password, find password, bind phone),
 * and each test identifies which one by its title; its result is handed back to the log-in screen
 * through returnResult.
 */
package com.baijiayun.youxuezhibo.module_public;

import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.stubserver.StubServer;
import com.baijiayun.youxuezhibo.AppTestSupport;
import com.baijiayun.youxuezhibo.module_public.activity.LoginActivity;
import com.baijiayun.youxuezhibo.module_public.activity.PasswordSettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import www.baijiayun.module_common.helper.AppUserInfoHelper;

import static com.baijiayun.youxuezhibo.AppTestSupport.PHONE;
import static com.baijiayun.youxuezhibo.AppTestSupport.next;
import static com.baijiayun.youxuezhibo.AppTestSupport.waitFor;
import static com.baijiayun.youxuezhibo.module_public.PublicFlows.returnResult;
import static com.baijiayun.youxuezhibo.module_public.PublicFlows.sendCode;
import static com.baijiayun.youxuezhibo.module_public.PublicFlows.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LoginPresent's branches by log-in type and mode, its error paths, and PasswordSettingsActivity's modes. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    /**
     * Read by the tests to fetch the SMS code the stub issued for a phone.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // No user is registered here, so each test starts logged out.
        server = AppTestSupport.setUp();
    }

    private static LoginActivity openLogin() {
        ARouter.getInstance().build("/public/LoginActivity").navigation(RuntimeEnvironment.getApplication());
        return next(LoginActivity.class);
    }

    /**
     * The toast count is taken before the click and compared afterwards, so a repeated identical
     * message still ends the wait. The wait also ends when the page finishes, which covers both a
     * refusal and a successful log-in.
     */
    private static void loginClick(LoginActivity login) {
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.login_txt).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts || login.isFinishing());
    }

    private static String title(PasswordSettingsActivity page) {
        return ((TopBarView) page.findViewById(R.id.topbarview)).getCenterTextView().getText().toString();
    }

    @Test
    public void passwordLoginRefusesEmptyFieldsBadPhonesAndWrongPasswords() {
        LoginActivity login = openLogin();
        // With both fields empty, the emptiness check answers first.
        loginClick(login);
        assertEquals("手机号或密码不能为空", ShadowToast.getTextOfLatestToast());
        // A number of the right length that the phone check rejects, sent with a well-formed
        // password.
        type(login, R.id.et_phonenum, "12345678901");
        type(login, R.id.et_password, "123456");
        loginClick(login);
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        // PHONE is the existing account, so only the wrong password is left to refuse, which is
        // the backend's answer. No user is stored and the page stays open.
        type(login, R.id.et_phonenum, PHONE);
        type(login, R.id.et_password, "wrong1");
        loginClick(login);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(AppUserInfoHelper.getInstance().getUserInfo());
        assertFalse(login.isFinishing());
    }

    /** A code log-in of an unknown phone makes a new user, who sets his password before he is logged in. */
    @Test
    public void aNewPhoneLogsInByCodeAndSetsItsPasswordFirst() {
        String phone = PublicFlows.newPhone();
        LoginActivity login = openLogin();
        // After the switch the link offers password log-in, and checking its label confirms that
        // code mode is active.
        login.findViewById(R.id.login_type_change_txt).performClick();
        assertEquals(login.getString(R.string.public_pwd_login), ((TextView) login.findViewById(R.id.login_type_change_txt)).getText());
        sendCode(login, phone);
        type(login, R.id.et_code, server.smsCode(phone));
        // Clicked directly rather than through loginClick, since success here opens the password
        // page without a toast and without finishing the log-in screen.
        login.findViewById(R.id.login_txt).performClick();

        PasswordSettingsActivity page = next(PasswordSettingsActivity.class);
        assertEquals(login.getString(R.string.public_set_pwd), title(page));
        // An empty password is refused, and the user is still not logged in at this point.
        page.findViewById(R.id.submit_txt).performClick();
        assertEquals(login.getString(R.string.public_pwd_empty), ShadowToast.getTextOfLatestToast());
        assertNull(AppUserInfoHelper.getInstance().getUserInfo());
        type(page, R.id.pwd_edit, "first1");
        page.findViewById(R.id.submit_txt).performClick();
        waitFor(page::isFinishing);
        // Only after the password page's result is handed back does the log-in screen finish and
        // store the user.
        returnResult(login, page);
        waitFor(login::isFinishing);
        assertEquals(phone, AppUserInfoHelper.getInstance().getUserInfo().getUserPhone());

        // the backend holds the password
        AppUserInfoHelper.getInstance().clearAllInfo();
        // the main screen that the log-in opens: ARouter starts it after a pool thread, so it is waited for
        AppTestSupport.started();
        // A password log-in with the new password proves that the backend saved it.
        AppTestSupport.login(phone, "first1");
    }

    @Test
    public void registerRefusesAKnownPhoneAndMakesANewUser() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.tv_register).performClick();
        TextView button = login.findViewById(R.id.login_txt);
        // The button's label shows that register mode is active.
        assertEquals(login.getString(R.string.public_register), button.getText().toString());
        sendCode(login, PHONE);
        // A known phone is refused before any countdown starts, so the send button stays enabled
        // with its usual label.
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        TextView send = login.findViewById(R.id.send_code_txt);
        assertTrue(send.isEnabled());
        assertEquals(login.getString(R.string.common_sendcode), send.getText().toString());
        // a minute later a new phone is sent its code: the count starts again and runs out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        sendCode(login, PublicFlows.newPhone());
        assertFalse(send.isEnabled());
        // A successful send disables the button and shows the seconds left, here 59.
        assertEquals("59", send.getText().toString());
        // Once another 61 seconds have passed the countdown is over, and the button is enabled
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(send.isEnabled());
        login.findViewById(R.id.tv_register).performClick();

        // register returns the new phone. Clearing the user info and logging in again proves that
        // the backend stored the password.
        String phone = AppTestSupport.register("reg123");
        AppUserInfoHelper.getInstance().clearAllInfo();
        AppTestSupport.login(phone, "reg123");
        assertEquals(phone, AppUserInfoHelper.getInstance().getUserInfo().getUserPhone());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        String phone = AppTestSupport.register("old123");
        // Clearing the stored user makes the log-in screen open as a guest.
        AppUserInfoHelper.getInstance().clearAllInfo();
        LoginActivity login = openLogin();
        // in code mode the link only shows a tip
        login.findViewById(R.id.login_type_change_txt).performClick();
        login.findViewById(R.id.forget_pwd_txt).performClick();
        // No activity was started by the tip.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // Switching back to password mode makes the link open the reset page.
        login.findViewById(R.id.login_type_change_txt).performClick();
        login.findViewById(R.id.forget_pwd_txt).performClick();

        PasswordSettingsActivity page = next(PasswordSettingsActivity.class);
        assertEquals(login.getString(R.string.public_find_phone), title(page));
        sendCode(page, phone);
        // A code that cannot match the real one: if the stub issued 000000 the test types 111111,
        // otherwise it types 000000.
        type(page, R.id.code_edit, "000000".equals(server.smsCode(phone)) ? "111111" : "000000");
        type(page, R.id.pwd_edit, "new123");
        int toasts = ShadowToast.shownToastCount();
        page.findViewById(R.id.submit_txt).performClick();
        // The refusal arrives asynchronously, so the wait is for a new toast rather than the
        // latest text.
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        type(page, R.id.code_edit, server.smsCode(phone));
        page.findViewById(R.id.submit_txt).performClick();
        waitFor(page::isFinishing);

        // The reset password now logs the user in.
        AppTestSupport.login(phone, "new123");
        assertEquals(phone, AppUserInfoHelper.getInstance().getUserInfo().getUserPhone());
    }

    /** An unknown openid is answered 210: the phone is bound first; the next log-in with it goes straight in. */
    @Test
    public void thirdPartyLoginBindsAPhoneOnce() {
        String phone = PublicFlows.newPhone();
        LoginActivity login = openLogin();
        login.findViewById(R.id.login_qq_ll).performClick();
        // Advances the main looper by 600 ms for the delayed step after the third-party button,
        // then waits until an activity has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        PasswordSettingsActivity bind = next(PasswordSettingsActivity.class);
        assertEquals(login.getString(R.string.public_bind_phone), title(bind));
        sendCode(bind, phone);
        type(bind, R.id.code_edit, server.smsCode(phone));
        // The bind page takes a password along with the code.
        type(bind, R.id.pwd_edit, "qq1234");
        bind.findViewById(R.id.submit_txt).performClick();
        waitFor(bind::isFinishing);
        // The log-in screen finishes only after the bind page's result reaches it.
        returnResult(login, bind);
        waitFor(login::isFinishing);
        assertEquals(phone, AppUserInfoHelper.getInstance().getUserInfo().getUserPhone());

        AppUserInfoHelper.getInstance().clearAllInfo();
        // the main screen that the log-in opens: ARouter starts it after a pool thread, so it is waited for
        AppTestSupport.started();
        LoginActivity again = openLogin();
        again.findViewById(R.id.login_qq_ll).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The second third-party log-in finishes the screen directly, with no bind page, and
        // stores the same phone.
        waitFor(again::isFinishing);
        assertEquals(phone, AppUserInfoHelper.getInstance().getUserInfo().getUserPhone());
    }
}
