/*
 * Robolectric tests of the promotion route against the stub backend with a freshly registered user
 * who is not yet a promoter. The agreement dialog is found by its checkbox. Confirming requires
 * the box to be ticked, and cancelling finishes the page. After a confirmed agreement, reopening
 * the route shows the lists directly, and sharing a row opens the share dialog with the promotion
 * tip.
 */
package com.baijiayun.youxuezhibo.module_public;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.stubserver.StubServer;
import com.baijiayun.youxuezhibo.AppTestSupport;
import com.baijiayun.youxuezhibo.module_public.activity.PromotionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.baijiayun.youxuezhibo.AppTestSupport.click;
import static com.baijiayun.youxuezhibo.AppTestSupport.next;
import static com.baijiayun.youxuezhibo.AppTestSupport.texts;
import static com.baijiayun.youxuezhibo.AppTestSupport.waitFor;
import static com.baijiayun.youxuezhibo.module_public.PublicFlows.dialogWith;
import static com.baijiayun.youxuezhibo.module_public.PublicFlows.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** PromotionPresenter: the agreement for non-promoters (210), promoters straight to the lists, sharing a row. */
@RunWith(RobolectricTestRunner.class)
public class PromotionRulesTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.setUp();
        // A new user is not a promoter, which is why each test begins at the agreement.
        AppTestSupport.register("abc123");
    }

    private static PromotionActivity open() {
        ARouter.getInstance().build("/public/promotion").navigation(RuntimeEnvironment.getApplication());
        return next(PromotionActivity.class);
    }

    @Test
    public void theAgreementMustBeTickedAndCancelLeaves() throws Exception {
        PromotionActivity promotion = open();
        // The agreement dialog is identified by its checkbox.
        Dialog agreement = dialogWith(R.id.cb_agree_protocol);
        assertTrue(AppTestSupport.page(agreement.getWindow().getDecorView()).contains("推广员协议"));
        agreement.findViewById(R.id.tv_confirm).performClick();
        // Confirming without the tick only shows the tip, and the dialog stays open.
        assertEquals(promotion.getString(R.string.public_check_protocol_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.tv_cancel).performClick();
        // Cancel finishes the promotion page itself.
        assertTrue(promotion.isFinishing());
        // still no promoter: the agreement comes again
        open();
        // Reopening shows a new agreement dialog instance, since the user is still not a promoter.
        assertFalse(dialogWith(R.id.cb_agree_protocol) == agreement);
    }

    @Test
    public void aPromoterGoesStraightToTheListsAndSharesARow() {
        open();
        Dialog agreement = dialogWith(R.id.cb_agree_protocol);
        ((CheckBox) agreement.findViewById(R.id.cb_agree_protocol)).setChecked(true);
        // Ticked and confirmed, the dialog closes once the backend has accepted the user as a
        // promoter.
        agreement.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> !agreement.isShowing());

        View screen = open().getWindow().getDecorView();
        // All three titles must be shown, while the fourth title checked below must not appear.
        waitFor(() -> texts(screen).contains("高一数学同步直播课") && texts(screen).contains("高考数学真题汇编")
                && texts(screen).contains("英语高频词汇"));
        assertFalse(texts(screen).contains("英语语法大全"));
        // no second agreement
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Any dialog that is shown is either the first agreement or has no agreement checkbox.
            assertTrue(d == agreement || d.findViewById(R.id.cb_agree_protocol) == null);
        }

        row(screen, "高一数学同步直播课").findViewById(R.id.iv_share).performClick();
        View share = dialogWith(R.id.ll_content).getWindow().getDecorView();
        // The share dialog opened from a row carries the promotion share tip.
        assertTrue(texts(share).contains(RuntimeEnvironment.getApplication().getString(R.string.public_promotion_share_tip)));
        click(share, "QQ");
        // Picking a share target ends with the success toast.
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
