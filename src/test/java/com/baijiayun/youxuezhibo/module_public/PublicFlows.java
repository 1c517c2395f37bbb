package com.baijiayun.youxuezhibo.module_public;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_public.activity.AddressActivity;
import com.baijiayun.youxuezhibo.module_public.activity.AddressEditActivity;
import com.baijiayun.youxuezhibo.module_public.activity.LoginActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;


import static com.baijiayun.youxuezhibo.AppTestSupport.next;
import static com.baijiayun.youxuezhibo.AppTestSupport.texts;
import static com.baijiayun.youxuezhibo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the public part's tests share: fresh phone numbers, a new user registered through the log-in screen. */
final class PublicFlows {

    private static final AtomicInteger SEQ = new AtomicInteger();

    private PublicFlows() {
    }

    /** A phone number no user has yet. */
    static String newPhone() {
        return String.format("135%04d%04d", System.currentTimeMillis() % 10000, SEQ.incrementAndGet() % 10000);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Sends the code request of the screen and waits for the server's answer. */
    static void sendCode(Activity a, String phone) {
        type(a, a instanceof LoginActivity ? R.id.et_phonenum : R.id.phone_edit, phone);
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(R.id.send_code_txt).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
    }


    /** Adds an address through the edit screen, picking the first region the picker offers, and back to the list. */
    static void addAddress(AddressActivity list, String name, String detail) {
        ((TopBarView) list.findViewById(R.id.topbarview)).getRightTextView().performClick();
        AddressEditActivity edit = next(AddressEditActivity.class);
        type(edit, R.id.et_name, name);
        type(edit, R.id.et_phone, "13700000001");
        type(edit, R.id.et_detail_address, detail);
        edit.findViewById(R.id.tv_address).performClick();
        dialogWith(R.id.tv_confirm).findViewById(R.id.tv_confirm).performClick();
        assertEquals("北京市 北京市 东城区", ((TextView) edit.findViewById(R.id.tv_address)).getText().toString());
        ((TopBarView) edit.findViewById(R.id.topbarview)).getRightTextView().performClick();
        waitFor(edit::isFinishing);
        returnResult(list, edit);
    }

    /** The dialog shown last, once it is one that holds this view. */
    static Dialog dialogWith(int id) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The list row (the RecyclerView's child) that shows this text, or null. */
    static View row(View view, String text) {
        if (view.getParent() instanceof RecyclerView && texts(view).contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Drops the activities started so far (the main screen a log-in opens). */
    static void drainStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** Hands the result the callee finished with back to the caller that started it for a result. */
    static void returnResult(Activity caller, Activity callee) {
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        com.baijiayun.youxuezhibo.AppTestSupport.idle();
    }
}
