/*
 * Checks the favorites screen through Robolectric for two users. A user with nothing collected
 * sees the basic empty text. A freshly registered user who stars a book finds it on the second of
 * the screen's three pages while the courses page stays empty. After unstarring it on the book's
 * own page, that user sees the books page empty out only after a pull down, which pullDown fakes
 * with raw touch events.
 */
package com.baijiayun.youxuezhibo.module_favorites;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.adapter.CommonPagerAdapter;
import com.baijiayun.youxuezhibo.AppTestSupport;
import com.baijiayun.youxuezhibo.module_books.activity.BooksDetailActivity;
import com.baijiayun.youxuezhibo.module_favorites.activity.FavoritesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.baijiayun.youxuezhibo.AppTestSupport.texts;
import static com.baijiayun.youxuezhibo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A user who collected nothing sees the empty state; what he stars shows on the page of its type, and a pull reloads it. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesRulesTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
    }

    @Test
    public void nothingCollectedShowsTheEmptyState() {
        // This is an account other than the default login, with nothing collected, so the screen
        // shows the empty text.
        AppTestSupport.login("13900000000", "654321");
        ARouter.getInstance().build("/favorites/favorites").navigation(RuntimeEnvironment.getApplication());
        FavoritesActivity favorites = AppTestSupport.next(FavoritesActivity.class);
        // The empty text is read from the string resource, so the check follows that resource.
        String empty = RuntimeEnvironment.getApplication().getString(R.string.basic_status_empty);
        waitFor(() -> texts(favorites.getWindow().getDecorView()).contains(empty));
    }

    /** Pages by type: courses, books, library files. */
    @Test
    public void aStarredBookShowsOnTheBooksPage() {
        // A new registration means anything on the favorites pages comes from the star click
        // below.
        AppTestSupport.register("fav123");
        ARouter.getInstance().build("/books/detail").withInt(BooksDetailActivity.EXTRA_ID, 2).navigation(RuntimeEnvironment.getApplication());
        BooksDetailActivity book = AppTestSupport.next(BooksDetailActivity.class);
        waitFor(() -> texts(book.getWindow().getDecorView()).contains("系统梳理高中英语语法"));
        book.findViewById(R.id.iv_star).performClick();
        waitFor(() -> shadowOf(book).getResultCode() == Activity.RESULT_OK);

        ARouter.getInstance().build("/favorites/favorites").navigation(RuntimeEnvironment.getApplication());
        FavoritesActivity favorites = AppTestSupport.next(FavoritesActivity.class);
        ViewPager pager = favorites.findViewById(R.id.viewpager);
        CommonPagerAdapter pages = (CommonPagerAdapter) pager.getAdapter();
        // The pages run courses, books and library files, so index 1 is the books page.
        assertEquals(3, pages.getCount());
        pager.setCurrentItem(1);
        // The expected text has the title and the price ¥36.00 on adjacent lines.
        waitFor(() -> texts(pages.getItem(1).getView()).contains("英语语法大全\n¥36.00"));
        // the courses page has loaded too, and holds none of it
        String empty = RuntimeEnvironment.getApplication().getString(R.string.basic_status_empty);
        waitFor(() -> texts(pages.getItem(0).getView()).contains(empty));

        // taken out on its own page, not from the list: a pull on the books page empties it
        ARouter.getInstance().build("/books/detail").withInt(BooksDetailActivity.EXTRA_ID, 2).navigation(RuntimeEnvironment.getApplication());
        BooksDetailActivity again = AppTestSupport.next(BooksDetailActivity.class);
        waitFor(() -> texts(again.getWindow().getDecorView()).contains("系统梳理高中英语语法"));
        // A second star click takes the book out; the open favorites page keeps showing it until
        // the pull.
        again.findViewById(R.id.iv_star).performClick();
        waitFor(() -> shadowOf(again).getResultCode() == Activity.RESULT_OK);
        pullDown(pages.getItem(1).getView().findViewById(R.id.refreshLayout));
        waitFor(() -> texts(pages.getItem(1).getView()).contains(empty));
    }

    /**
     * Fakes a downward drag: DOWN at y 0, MOVE to 100, 400 and 800, then UP at 800, all at x 10.
     * Every event shares time t, so the whole 800-pixel drag takes no time.
     */
    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 400},
                {MotionEvent.ACTION_MOVE, 800}, {MotionEvent.ACTION_UP, 800}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
        }
    }
}
