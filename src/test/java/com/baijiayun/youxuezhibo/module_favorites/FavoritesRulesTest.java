package com.baijiayun.youxuezhibo.module_favorites;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.youxuezhibo.AppTestSupport;
import com.baijiayun.youxuezhibo.module_favorites.activity.FavoritesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.baijiayun.youxuezhibo.AppTestSupport.texts;
import static com.baijiayun.youxuezhibo.AppTestSupport.waitFor;

/** A user who collected nothing sees the empty state. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesRulesTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
    }

    @Test
    public void nothingCollectedShowsTheEmptyState() {
        AppTestSupport.login("13900000000", "654321");
        ARouter.getInstance().build("/favorites/favorites").navigation(RuntimeEnvironment.getApplication());
        FavoritesActivity favorites = AppTestSupport.next(FavoritesActivity.class);
        String empty = RuntimeEnvironment.getApplication().getString(R.string.basic_status_empty);
        waitFor(() -> texts(favorites.getWindow().getDecorView()).contains(empty));
    }
}
