/*
 * Robolectric test of the news detail page against the stub backend. It starts as a guest, reads
 * article 3 and tries to comment, logs in, then posts a uniquely named comment. It toggles that
 * comment's like, reopening the article after each toggle so the count is read back from the
 * backend. open waits for a given text, send types and submits a comment, and likes reads a row's
 * count.
 */
package com.baijiayun.youxuezhibo.module_public;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.AppTestSupport;
import com.baijiayun.youxuezhibo.module_public.activity.LoginActivity;
import com.baijiayun.youxuezhibo.module_public.activity.NewsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.baijiayun.youxuezhibo.AppTestSupport.click;
import static com.baijiayun.youxuezhibo.AppTestSupport.next;
import static com.baijiayun.youxuezhibo.AppTestSupport.texts;
import static com.baijiayun.youxuezhibo.AppTestSupport.waitFor;
import static com.baijiayun.youxuezhibo.module_public.PublicFlows.row;
import static org.junit.Assert.assertEquals;

/** NewsDetailPresenter: reading needs no log-in, commenting does; likes toggle on the backend; sharing. */
@RunWith(RobolectricTestRunner.class)
public class NewsRulesTest {

    @Before
    public void setUp() throws Exception {
        // No user is registered, so the article is first read as a guest.
        AppTestSupport.setUp();
    }

    /** The article the news route opens, as URLJumpHelper opens it, once its text shows. */
    private static NewsDetailActivity open(String shown) {
        // Opens the article with id "3" and waits for the given text, which can be the title or a
        // comment, before returning.
        ARouter.getInstance().build("/public/news").withString("news_id", "3").navigation(RuntimeEnvironment.getApplication());
        NewsDetailActivity detail = next(NewsDetailActivity.class);
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains(shown));
        return detail;
    }

    private static void send(NewsDetailActivity detail, String comment) {
        EditText edit = detail.findViewById(R.id.comment_edit);
        // Focus comes first, then the text, then the send button is clicked.
        edit.requestFocus();
        edit.setText(comment);
        detail.findViewById(R.id.send_txt).performClick();
    }

    private static String likes(NewsDetailActivity detail, String comment) {
        return ((TextView) row(detail.getWindow().getDecorView(), comment).findViewById(R.id.top_txt)).getText().toString();
    }

    @Test
    public void commentsNeedALogInLikesToggleOnTheBackendAndArticlesShare() {
        NewsDetailActivity guest = open("如何高效记单词");
        send(guest, "游客评论");
        // A guest's comment is not posted; instead the log-in screen is started, and next asserts
        // that.
        next(LoginActivity.class);

        AppTestSupport.login();
        PublicFlows.drainStarted();
        // The nano time keeps each run's comment text distinct, so the row found by this text is
        // this run's comment even if the backend keeps earlier ones.
        String comment = "记单词要坚持 " + System.nanoTime();
        NewsDetailActivity detail = open("如何高效记单词");
        send(detail, comment);
        waitFor(() -> row(detail.getWindow().getDecorView(), comment) != null);
        // A new comment starts with 0 likes; one tap makes it 1 and a second tap makes it 0 again.
        assertEquals("0", likes(detail, comment));
        row(detail.getWindow().getDecorView(), comment).findViewById(R.id.top_img).performClick();
        waitFor(() -> "1".equals(likes(detail, comment)));
        // Reopening waits for the comment itself and confirms that the backend holds 1.
        NewsDetailActivity again = open(comment);
        assertEquals("1", likes(again, comment));
        row(again.getWindow().getDecorView(), comment).findViewById(R.id.top_img).performClick();
        waitFor(() -> "0".equals(likes(again, comment)));
        // A third instance confirms that the like was removed on the backend.
        assertEquals("0", likes(open(comment), comment));

        // the share image beside the bar's right text
        TopBarView bar = again.findViewById(R.id.topbarview);
        ((ViewGroup) bar.getRightTextView().getParent()).getChildAt(1).performClick();
        // Picks a share target in the dialog; the success toast confirms the share went through.
        click(PublicFlows.dialogWith(R.id.ll_content).getWindow().getDecorView(), "微信");
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
