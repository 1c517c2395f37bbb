/*
 * Robolectric tests of the address list and edit screens against the stub backend, each run with a
 * freshly registered user. A test opens the list by its route, adds addresses through PublicFlows
 * and finds rows by their detail text. It then reopens the list through openList, so the check
 * reads what the backend now holds rather than the adapter's local patch. isDefault reads a row's
 * default box, and waitFor covers every asynchronous reply.
 */
package com.baijiayun.youxuezhibo.module_public;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.stubserver.StubServer;
import com.baijiayun.youxuezhibo.AppTestSupport;
import com.baijiayun.youxuezhibo.module_public.activity.AddressActivity;
import com.baijiayun.youxuezhibo.module_public.activity.AddressEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.baijiayun.youxuezhibo.AppTestSupport.next;
import static com.baijiayun.youxuezhibo.AppTestSupport.texts;
import static com.baijiayun.youxuezhibo.AppTestSupport.waitFor;
import static com.baijiayun.youxuezhibo.module_public.PublicFlows.row;
import static com.baijiayun.youxuezhibo.module_public.PublicFlows.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** AddressPresenter's default and delete, AddressEditPresenter's edit and the form check. */
@RunWith(RobolectricTestRunner.class)
public class AddressRulesTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.setUp();
        // A new user per test is why the list starts empty, as both tests wait for rl_empty before
        // adding anything.
        AppTestSupport.register("abc123");
    }

    /**
     * Each call starts a new list activity. It returns only once the given text is shown, meaning
     * the backend's list has been loaded and rendered.
     */
    private static AddressActivity openList(String shown) {
        ARouter.getInstance().build("/public/address").navigation(RuntimeEnvironment.getApplication());
        AddressActivity list = next(AddressActivity.class);
        waitFor(() -> texts(list.getWindow().getDecorView()).contains(shown));
        return list;
    }

    /**
     * The row is located by its detail text, so two addresses with the same detail would be
     * ambiguous.
     */
    private static boolean isDefault(View screen, String detail) {
        return ((CheckBox) row(screen, detail).findViewById(R.id.cb_default)).isChecked();
    }

    @Test
    public void theDefaultComesFirstAndADeletedAddressIsGone() {
        ARouter.getInstance().build("/public/address").navigation(RuntimeEnvironment.getApplication());
        AddressActivity list = next(AddressActivity.class);
        View screen = list.getWindow().getDecorView();
        // Adding only after the empty state shows makes the first address land on an empty list.
        waitFor(() -> list.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        PublicFlows.addAddress(list, "甲", "一号路");
        waitFor(() -> texts(screen).contains("一号路"));
        PublicFlows.addAddress(list, "乙", "二号路");
        waitFor(() -> texts(screen).contains("二号路"));
        // The first address becomes the default without being ticked; the second one does not.
        assertTrue(isDefault(screen, "一号路"));
        assertFalse(isDefault(screen, "二号路"));

        // The change goes through the backend, so both boxes are polled until the old default has
        // been cleared.
        row(screen, "二号路").findViewById(R.id.cb_default).performClick();
        waitFor(() -> isDefault(screen, "二号路") && !isDefault(screen, "一号路"));
        // the new default can't be unticked; the old one can be ticked again
        assertFalse(row(screen, "二号路").findViewById(R.id.cb_default).isEnabled());
        assertTrue(row(screen, "一号路").findViewById(R.id.cb_default).isEnabled());
        // A fresh list confirms that the default moved on the backend and not only in the adapter.
        View again = openList("二号路").getWindow().getDecorView();
        assertTrue(isDefault(again, "二号路"));
        assertFalse(isDefault(again, "一号路"));

        row(again, "一号路").findViewById(R.id.tv_delete).performClick();
        // Delete asks for confirmation, and the positive button of that dialog carries it out.
        PublicFlows.dialogWith(R.id.tv_positive).findViewById(R.id.tv_positive).performClick();
        // The same screen is polled first, so the reopened list below is loaded after the delete
        // has finished.
        waitFor(() -> !texts(again).contains("一号路"));
        assertFalse(texts(openList("二号路").getWindow().getDecorView()).contains("一号路"));
    }

    @Test
    public void anEditPatchesItsRowAndAnIncompleteFormIsRefused() {
        ARouter.getInstance().build("/public/address").navigation(RuntimeEnvironment.getApplication());
        AddressActivity list = next(AddressActivity.class);
        View screen = list.getWindow().getDecorView();
        waitFor(() -> list.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        PublicFlows.addAddress(list, "丙", "三号路");
        waitFor(() -> texts(screen).contains("三号路"));

        row(screen, "三号路").findViewById(R.id.tv_edit).performClick();
        AddressEditActivity edit = next(AddressEditActivity.class);
        // the region came back from the backend
        assertEquals("北京市 北京市 东城区", ((TextView) edit.findViewById(R.id.tv_address)).getText().toString());
        // Clearing the detail field leaves the form incomplete.
        type(edit, R.id.et_detail_address, "");
        TopBarView bar = edit.findViewById(R.id.topbarview);
        bar.getRightTextView().performClick();
        // The save is refused with the empty-field tip, and the edit page stays open.
        assertEquals(edit.getString(R.string.public_address_empty_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        type(edit, R.id.et_detail_address, "四号路");
        bar.getRightTextView().performClick();
        waitFor(edit::isFinishing);
        // Hands the finished edit's result to the list, which patches the row from it.
        PublicFlows.returnResult(list, edit);
        waitFor(() -> texts(screen).contains("四号路"));
        // The edited row replaces the old one instead of being added beside it.
        assertFalse(texts(screen).contains("三号路"));
        // Reopening shows that the backend holds the edited address too.
        assertFalse(texts(openList("四号路").getWindow().getDecorView()).contains("三号路"));
    }
}
