/*
 * Logs in, grants storage write permission, opens course 1's info screen and switches its pager to
 * the material page. It then clicks the material row and checks the VIEW intent that starts. The
 * intent must carry a text/plain type, a content URI and read permission. The file behind that
 * URI, under the app's external files, must hold the expected text.
 */
package www.baijiayun.module_common;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.youxuezhibo.AppTestSupport;
import com.baijiayun.youxuezhibo.module_course.activity.CourseInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static com.baijiayun.youxuezhibo.AppTestSupport.next;
import static com.baijiayun.youxuezhibo.AppTestSupport.started;
import static com.baijiayun.youxuezhibo.AppTestSupport.texts;
import static com.baijiayun.youxuezhibo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A course's material downloaded through FileDownloadManager (the Aria stand-in fetches it from the backend
 * replacement) and opened in a viewer with a VIEW Intent that shares it through FileProvider7.
 */
@RunWith(RobolectricTestRunner.class)
public class FileDownloadJobTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
    }

    @Test
    public void courseMaterialIsDownloadedThenOpened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.login();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ARouter.getInstance().build("/course/info").withString("course_id", "1").navigation(app);
        CourseInfoActivity course = next(CourseInfoActivity.class);
        // The pager and its adapter exist only once the course has loaded, so both are waited for
        // before the page is switched.
        waitFor(() -> course.findViewById(com.baijiayun.youxuezhibo.module_course.R.id.vp) != null
                && ((ViewPager) course.findViewById(com.baijiayun.youxuezhibo.module_course.R.id.vp)).getAdapter() != null);
        // the "课件资料" tab
        ((ViewPager) course.findViewById(com.baijiayun.youxuezhibo.module_course.R.id.vp)).setCurrentItem(2);
        waitFor(() -> texts(course.getWindow().getDecorView()).contains("集合讲义"));
        View row = null;
        // Only a touchable whose parent is a RecyclerView and whose texts contain the title
        // counts, which selects the row rather than a view inside it; if several match, the last
        // one is kept.
        for (View v : course.getWindow().getDecorView().getTouchables()) {
            if (v.getParent() instanceof RecyclerView && texts(v).contains("集合讲义")) row = v;
        }
        row.performClick();

        // started hands back the intent that the row click launched.
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        assertEquals("content", view.getData().getScheme());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // the file the provider shares: in the app's external files ("external_files" in res/xml/file_paths.xml)
        File file = new File(app.getExternalFilesDir(null), view.getData().getPath().substring("/external_files/".length()));
        // The bytes are decoded as UTF-8 and must match the material text exactly, trailing
        // newline included.
        assertEquals("集合讲义：集合的含义与表示、集合间的基本关系、集合的基本运算。\n",
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
