/*
 * UI tests for the books screens while no one is logged in, since setUp does not log in. One test
 * clicks rows of the home list by adapter position and checks the book id that each start carries.
 * The other searches by author, checks that only that author's book is found, and shows that
 * buying it leads to the log-in screen.
 */
package com.baijiayun.youxuezhibo.module_books;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.youxuezhibo.AppTestSupport;
import com.baijiayun.youxuezhibo.module_books.activity.BooksDetailActivity;
import com.baijiayun.youxuezhibo.module_books.activity.BooksMainActivity;
import com.baijiayun.youxuezhibo.module_books.activity.BooksSearchActivity;
import com.baijiayun.youxuezhibo.module_public.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.baijiayun.youxuezhibo.AppTestSupport.click;
import static com.baijiayun.youxuezhibo.AppTestSupport.next;
import static com.baijiayun.youxuezhibo.AppTestSupport.texts;
import static com.baijiayun.youxuezhibo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The books home's flattened rows, the search by author and buying while logged out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BooksRulesTest {

    /**
     * Used both to navigate through ARouter and to read the Activities started through the shadow.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void homeRowsOpenTheirOwnBook() {
        ARouter.getInstance().build("/books/main").navigation(app);
        BooksMainActivity home = next(BooksMainActivity.class);
        // findViewHolderForAdapterPosition only returns holders for rows that are laid out, which
        // the tall h2000dp screen allows down to position 8.
        RecyclerView rows = home.findViewById(R.id.recyclerView);
        waitFor(() -> texts(rows).contains("猜你喜欢"));
        // banner, classes, tip + 高考数学真题汇编, tip + 英语语法大全, tip + best sellers 高考数学真题汇编, 英语语法大全
        int[][] rowToBook = {{3, 1}, {5, 2}, {7, 1}, {8, 2}};
        for (int[] r : rowToBook) {
            // The started Intent is read right after the click, without waiting. Its EXTRA_ID must
            // equal the paired id; a missing extra gives the default 0 and fails.
            rows.findViewHolderForAdapterPosition(r[0]).itemView.performClick();
            assertEquals(r[1], shadowOf(app).getNextStartedActivity().getIntExtra(BooksDetailActivity.EXTRA_ID, 0));
        }
    }

    @Test
    public void searchFindsByAuthorAndBuyingLoggedOutAsksToLogIn() {
        ARouter.getInstance().build("/books/main").navigation(app);
        BooksMainActivity home = next(BooksMainActivity.class);
        home.findViewById(R.id.search_layout).performClick();
        BooksSearchActivity search = next(BooksSearchActivity.class);
        EditText key = search.findViewById(R.id.search_edit);
        key.setText("张老师");
        // Sends the keyboard's search action, as a user pressing search would.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.recyclerView);
        waitFor(() -> texts(found).contains("英语语法大全"));
        // Only the author's book is found.
        assertFalse(texts(found).contains("高考数学真题汇编"));

        click(found, "英语语法大全");
        BooksDetailActivity detail = next(BooksDetailActivity.class);
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("系统梳理高中英语语法"));
        detail.getBottomBuyTextView().performClick();
        // next() fails unless the Activity started is LoginActivity.
        next(LoginActivity.class);
    }
}
