/*
 * A single UI test that takes a logged-in user from the books home through a class's list to a
 * book's detail and into an order. It waits on each screen until the backend's text has been
 * drawn. The h2000dp qualifier gives a 2000dp-high screen.
 */
package com.baijiayun.youxuezhibo.module_books;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.youxuezhibo.AppTestSupport;
import com.baijiayun.youxuezhibo.module_books.activity.BooksDetailActivity;
import com.baijiayun.youxuezhibo.module_books.activity.BooksListMainActivity;
import com.baijiayun.youxuezhibo.module_books.activity.BooksMainActivity;
import com.baijiayun.youxuezhibo.module_order.activity.AgainOrderActivity;

import java.util.ArrayList;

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
import static org.junit.Assert.assertTrue;

/** The books home (banner, classes, recommendations), a class's list, a book's detail and buying it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BooksJobTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
    }

    /**
     * All visible texts of the Activity's window, one per line, for contains() checks.
     */
    private static String screen(android.app.Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    @Test
    public void homeClassListDetailAndBuy() {
        AppTestSupport.login();
        ARouter.getInstance().build("/books/main").navigation(RuntimeEnvironment.getApplication());
        BooksMainActivity home = next(BooksMainActivity.class);
        // The "猜你喜欢" heading is the sign that the home data has been drawn.
        waitFor(() -> screen(home).contains("猜你喜欢"));
        String shown = screen(home);
        assertTrue(shown, shown.contains("数学") && shown.contains("英语") && shown.contains("高考数学真题汇编"));
        ArrayList<View> banner = new ArrayList<>();
        // The banner carries its text as a content description, not as shown text, so it is looked
        // up with FIND_VIEWS_WITH_CONTENT_DESCRIPTION; exactly one view must match.
        home.getWindow().getDecorView().findViewsWithText(banner, "图书商城上新", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, banner.size());

        click(home.getWindow().getDecorView(), "英语");
        BooksListMainActivity list = next(BooksListMainActivity.class);
        waitFor(() -> screen(list).contains("英语语法大全"));
        // Clicking "英语" opens the list with its pager on page index 1, not on the first page.
        assertEquals(1, ((ViewPager) list.findViewById(R.id.viewpager)).getCurrentItem());

        click(list.getWindow().getDecorView(), "英语语法大全");
        BooksDetailActivity detail = next(BooksDetailActivity.class);
        waitFor(() -> screen(detail).contains("系统梳理高中英语语法"));
        // The detail must show "35", and the order screen reached below must show "36".
        assertTrue(screen(detail).contains("35"));

        detail.getBottomBuyTextView().performClick();
        AgainOrderActivity order = next(AgainOrderActivity.class);
        waitFor(() -> screen(order).contains("英语语法大全"));
        assertTrue(screen(order).contains("36"));
    }
}
