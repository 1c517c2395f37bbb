/*
 * Robolectric tests of the launch screen: started as a launcher, it shows the app name and
 * finishes after a wait, leaving MainActivity; started by a deep link, it finishes in onCreate and
 * passes the link's query parameters to MainActivity.
 */
package com.baijiayun.youxuezhibo.module_main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.baijiayun.youxuezhibo.AppTestSupport;
import com.baijiayun.youxuezhibo.module_main.ui.MainActivity;
import com.baijiayun.youxuezhibo.module_main.ui.SplanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher shows the splash, then opens MainActivity; a deep link hands its parameters on. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
    }

    @Test
    public void splashOpensTheMainScreenAfterASecond() {
        // setup runs create, start and resume, as a launcher start does.
        ActivityController<SplanActivity> splash = Robolectric.buildActivity(SplanActivity.class,
                new Intent(Intent.ACTION_MAIN)).setup();
        assertTrue(AppTestSupport.texts(splash.get().getWindow().getDecorView())
                .contains(RuntimeEnvironment.getApplication().getString(R.string.app_name)));
        // The splash finishes itself once its wait is over; next then returns the main screen it
        // launched.
        AppTestSupport.waitFor(() -> splash.get().isFinishing());
        MainActivity main = AppTestSupport.next(MainActivity.class);
        assertTrue(AppTestSupport.texts(main.getWindow().getDecorView()).contains("课程"));
    }

    @Test
    public void deepLinkSkipsTheWaitAndHandsOnItsParameters() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("youxueol://classroom/open?type=1&id=7"));
        // Only create is run, so finishing and launching must both happen in onCreate, with no
        // wait.
        SplanActivity splash = Robolectric.buildActivity(SplanActivity.class, link).create().get();
        assertTrue(splash.isFinishing());
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The link's query parameters arrive as strings in a bundle under "extra_uri": type=1 and
        // id=7 become "1" and "7".
        Bundle params = started.getBundleExtra("extra_uri");
        assertEquals("7", params.getString("id"));
        assertEquals("1", params.getString("type"));
    }
}
