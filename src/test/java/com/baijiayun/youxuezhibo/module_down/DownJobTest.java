/*
 * Robolectric test of the offline download flow, run with external storage reported as mounted.
 * setUp clears two download-manager singletons by reflection, so each test builds them anew.
 * waitTicking replaces plain waiting because the download screens move on delayed main-looper
 * messages, which run only as the looper's clock is advanced. The test keeps the my-videos
 * activity open while it visits other screens and checks it again later, as the download finishes
 * and is deleted.
 */
package com.baijiayun.youxuezhibo.module_down;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.videoplayer.proxy.VideoPlayerProxyActivity;
import com.baijiayun.youxuezhibo.AppTestSupport;
import com.baijiayun.youxuezhibo.module_course.activity.CourseChapterNewActivity;
import com.baijiayun.youxuezhibo.module_down.activity.MyVideoActivity;
import com.baijiayun.youxuezhibo.module_down.activity.VideoDownloadingActivity;
import com.baijiayun.youxuezhibo.module_down.activity.VideoListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static com.baijiayun.youxuezhibo.AppTestSupport.click;
import static com.baijiayun.youxuezhibo.AppTestSupport.next;
import static com.baijiayun.youxuezhibo.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A chapter of an owned course downloaded from its chapter screen, seen in my videos (route "/down/downmager"),
 * paused and resumed in the downloading list, played from the offline file and deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class DownJobTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
        // Code that checks Environment.getExternalStorageState now sees mounted storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // a new process: the download managers that tests before left behind start again (as RxBus in AppTestSupport)
        for (Field f : new Field[]{com.baijiayun.common_down.DownloadManager.class.getDeclaredField("videoDownloadManager"),
                com.baijiayun.download.DownloadManager.class.getDeclaredField("instance")}) {
            // Both fields are private statics. setAccessible allows the write, and the null target
            // in set addresses the static field.
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /**
     * Unlike CourseFlows.screen, this returns the screen's text rather than its view.
     */
    static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** As AppTestSupport.waitFor, with the main looper's clock going on: the download screens poll on delayed messages. */
    static void waitTicking(BooleanSupplier done) throws InterruptedException {
        // The deadline is 20 seconds of real time. Each round sleeps 20 ms so background threads
        // can progress, then moves the main looper's clock 10 ms forward, running any message that
        // becomes due.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** The list row showing this text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only laid-out children are checked, so the row must be on screen.
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in\n" + texts(list));
    }

    @Test
    public void chapterDownloadedPausedResumedPlayedAndDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.login();
        // my videos, empty at first; once that shows, the download manager has loaded its saved tasks
        ARouter.getInstance().build("/down/downmager").navigation(app);
        MyVideoActivity empty = next(MyVideoActivity.class);
        // The empty list is awaited before any download starts, so the manager's saved tasks are
        // loaded first.
        waitTicking(() -> screen(empty).contains("暂无数据"));
        ARouter.getInstance().build("/course/chapter").withString("course_id", "1").navigation(app);
        CourseChapterNewActivity chapter = next(CourseChapterNewActivity.class);
        waitTicking(() -> screen(chapter).contains("集合的运算"));
        chapter.findViewById(com.baijiayun.youxuezhibo.module_course.R.id.ll_download).performClick();
        AppTestSupport.idle();
        RecyclerView chapters = chapter.findViewById(com.baijiayun.youxuezhibo.module_course.R.id.recyclerView);
        // After ll_download is tapped and the looper idled, the lesson row's iv_download queues
        // the download.
        row(chapters, "集合的运算").findViewById(com.baijiayun.youxuezhibo.module_course.R.id.iv_download).performClick();
        waitTicking(() -> "已加入下载队列".equals(ShadowToast.getTextOfLatestToast()));
        // the download SDK has asked the backend for the lesson's file and holds its task
        waitTicking(() -> com.baijiayun.download.DownloadManager.getInstance(app).getAllTasks().size() == 1);

        ARouter.getInstance().build("/down/downmager").navigation(app);
        MyVideoActivity mine = next(MyVideoActivity.class);
        // The my-videos screen counts tasks in progress, here one.
        waitTicking(() -> screen(mine).contains("正在缓存(1)"));
        assertTrue(screen(mine), screen(mine).contains("集合的运算"));

        click(mine.getWindow().getDecorView(), "正在缓存(1)");
        VideoDownloadingActivity downloading = next(VideoDownloadingActivity.class);
        waitTicking(() -> screen(downloading).contains("集合的运算"));
        // Tapping the downloading row pauses the task, and tapping it again resumes it.
        click(downloading.getWindow().getDecorView(), "集合的运算");
        waitTicking(() -> screen(downloading).contains("已暂停"));
        click(downloading.getWindow().getDecorView(), "集合的运算");
        waitTicking(() -> !screen(downloading).contains("已暂停"));

        // done, the lesson moves from the downloading row to its course's folder
        waitTicking(() -> screen(mine).contains("高一数学同步直播课"));
        String folders = screen(mine);
        assertFalse(folders, folders.contains("正在缓存"));
        // Equal first and last positions mean the one-video label does not appear twice.
        assertEquals(folders, folders.indexOf("1个视频"), folders.lastIndexOf("1个视频"));
        click(mine.getWindow().getDecorView(), "高一数学同步直播课");
        VideoListActivity videos = next(VideoListActivity.class);
        waitTicking(() -> screen(videos).contains("集合的运算"));
        assertTrue(screen(videos), screen(videos).contains("时长 01:30:00"));

        click(videos.getWindow().getDecorView(), "集合的运算");
        VideoPlayerProxyActivity player = next(VideoPlayerProxyActivity.class);
        String played = player.getIntent().getStringExtra("videoPath");
        // Playback gets the local file's path as videoPath, and the player screen shows it with
        // the offline flag set.
        assertTrue(screen(player), screen(player).contains("isOffline: true") && screen(player).contains("videoPath: " + played));
        File video = new File(played);
        // The file must hold exactly 5400 * 32 = 172800 bytes.
        assertEquals(5400 * 32, video.length());

        RecyclerView list = videos.findViewById(R.id.recyclerView);
        // A long press starts selection, then tv_delete removes the lesson.
        row(list, "集合的运算").performLongClick();
        videos.findViewById(R.id.tv_delete).performClick();
        // Deleting empties both the course's video list and my videos, and removes the file from
        // disk.
        waitTicking(() -> screen(videos).contains("暂无数据") && screen(mine).contains("暂无数据"));
        assertFalse(video.exists());
    }
}
