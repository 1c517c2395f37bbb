package com.baijiayun.youxuezhibo.module_course;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.stubserver.StubServer;
import com.baijiayun.youxuezhibo.module_course.activity.CourseInfoActivity;
import com.baijiayun.youxuezhibo.module_public.activity.LoginActivity;

import org.robolectric.RuntimeEnvironment;

import www.baijiayun.module_common.helper.AppUserInfoHelper;

import static com.baijiayun.youxuezhibo.AppTestSupport.next;
import static com.baijiayun.youxuezhibo.AppTestSupport.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps the course tests share: a course page opened by its route, a tab or row tapped, a new user. */
final class CourseFlows {

    private static int seq;

    private CourseFlows() {
    }

    /** The course page of this id, opened the way the app's lists open it, once its data is shown. */
    static CourseInfoActivity open(String id) {
        ARouter.getInstance().build("/course/info").withString("course_id", id).navigation(RuntimeEnvironment.getApplication());
        CourseInfoActivity info = next(CourseInfoActivity.class);
        waitFor(() -> ((TextView) info.findViewById(R.id.tv_title)).length() > 0);
        return info;
    }

    static View screen(android.app.Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Taps the tab with this title. */
    static void tab(View view, String title) {
        if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if (title.contentEquals(tabs.getTabAt(i).getText())) {
                    ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
                    return;
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            tab(((ViewGroup) view).getChildAt(i), title);
        }
    }

    /** Taps the row whose title ends with this text (course titles begin with their sales icons). */
    static void tapTitle(View root, String title) {
        View v = titled(root, title);
        assertNotNull("not shown: " + title, v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static View titled(View view, String title) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().endsWith(title)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = titled(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Registers a new user through the log-in screen (he owns nothing yet) and leaves him logged in. */
    static void newUser(StubServer server) {
        String phone = String.format("136%08d", (System.currentTimeMillis() / 10 + ++seq) % 100000000);
        ARouter.getInstance().build("/public/LoginActivity").navigation(RuntimeEnvironment.getApplication());
        LoginActivity login = next(LoginActivity.class);
        login.findViewById(R.id.tv_register).performClick();
        ((EditText) login.findViewById(R.id.et_phonenum)).setText(phone);
        login.findViewById(R.id.send_code_txt).performClick();
        waitFor(() -> server.smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(server.smsCode(phone));
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.login_txt).performClick();
        waitFor(() -> AppUserInfoHelper.getInstance().getUserInfo() != null);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
    }
}
