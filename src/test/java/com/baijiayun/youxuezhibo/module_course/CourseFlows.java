package com.baijiayun.youxuezhibo.module_course;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.youxuezhibo.module_course.activity.CourseInfoActivity;

import org.robolectric.RuntimeEnvironment;


import static com.baijiayun.youxuezhibo.AppTestSupport.next;
import static com.baijiayun.youxuezhibo.AppTestSupport.waitFor;
import static org.junit.Assert.assertNotNull;

/** Steps the course tests share: a course page opened by its route, a tab or row tapped. */
final class CourseFlows {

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

}
