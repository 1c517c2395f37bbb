/*
 * Walks a logged-in user from the class list to a class's homework list and then to a homework's
 * detail screen. There an image written into the Pictures folder is picked through the image
 * selector and submitted. The test then checks the submitted tab and reopens the homework to view
 * the returned picture. Each screen comes from next, the activity the previous click or route
 * started, and waitFor polls until the backend data appears in the texts of the views.
 */
package com.nj.baijiayun.module_clazz;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.youxuezhibo.AppTestSupport;
import com.nj.baijiayun.module_clazz.activity.ClazzListActivity;
import com.nj.baijiayun.module_clazz.activity.ClazzWorkInfoActivity;
import com.nj.baijiayun.module_clazz.activity.WorkListActivity;
import com.wb.photoLib.LookPhotoActivity;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static com.baijiayun.youxuezhibo.AppTestSupport.click;
import static com.baijiayun.youxuezhibo.AppTestSupport.next;
import static com.baijiayun.youxuezhibo.AppTestSupport.texts;
import static com.baijiayun.youxuezhibo.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My classes, a class's homework, the homework with a picked image uploaded and submitted, then listed as submitted. */
@RunWith(RobolectricTestRunner.class)
public class ClazzJobTest {

    /** A 4x4 red PNG. */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGP4z8AARwzEcQCukw/x0F8jngAAAABJRU5ErkJggg==";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
        AppTestSupport.login();
    }

    @Test
    public void pickAnImageUploadAndSubmitTheHomework() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The route is opened through ARouter, and next then hands back the ClazzListActivity it
        // started.
        ARouter.getInstance().build("/clazz/myclazzlist").navigation(app);
        View classes = next(ClazzListActivity.class).getWindow().getDecorView();
        waitFor(() -> texts(classes).contains("高一数学1班"));
        // Each expected text ends in a newline, matching how texts joins view texts, so a role
        // label must be followed directly by its teacher's name.
        assertTrue(texts(classes).contains("讲师\n王老师\n") && texts(classes).contains("助教\n李老师\n"));
        assertTrue(texts(classes).contains("有作业未完成"));
        click(classes, "高一数学1班");

        WorkListActivity works = next(WorkListActivity.class);
        View worksView = works.getWindow().getDecorView();
        waitFor(() -> texts(worksView).contains("集合练习一"));
        click(worksView, "集合练习一");

        ClazzWorkInfoActivity info = next(ClazzWorkInfoActivity.class);
        waitFor(() -> texts(info.getWindow().getDecorView()).contains("请添加作业图片后提交"));

        // the picker lists the images in Pictures once storage may be read
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The image is written only after permissions are granted, so the picker finds exactly
        // this one file in Pictures.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "answer.png"))) {
            out.write(Base64.decode(PNG, Base64.DEFAULT));
        }
        RecyclerView grid = info.findViewById(R.id.rv_my_work);
        waitFor(() -> grid.getChildCount() > 0);
        // The last cell of the work grid is clicked; the test expects this to start an activity
        // for result, which is captured on the next line.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.clazz_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        // Robolectric does not run the started activity by itself, so the picker is built from the
        // captured intent and its result is handed back by hand below.
        ISListActivity picker = Robolectric.buildActivity(ISListActivity.class, pick.intent).setup().get();
        // The image list is found by position: the second child of the first child of the content
        // view. A layout change in the picker would break this cast.
        ListView images = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0))
                .getChildAt(1);
        // Idling lets the list load its rows before the first row is clicked.
        AppTestSupport.idle();
        images.performItemClick(images.getChildAt(0), 0, 0);
        click(picker.getWindow().getDecorView(), "确定(1/10000)");
        // The picker's result code and data are delivered to the detail screen, which completes
        // the round trip started for result.
        shadowOf(info).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        info.findViewById(R.id.btn_work_commit).performClick();
        // A successful upload and submit finishes the detail screen, and waitFor polls until that
        // happens.
        waitFor(info::isFinishing);

        // the lists refresh a moment after: the homework leaves "not submitted", shows with today's submit time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The first tab's fragment must drop the homework before the submitted tab is selected and
        // checked.
        waitFor(() -> !texts(works.fragments.get(0).getView()).contains("集合练习一"));
        works.getabLayout().getTabAt(1).select();
        // The current time is divided by 1000 because TimeUtils.getDate is given seconds here.
        String submitted = "提交时间：" + TimeUtils.getDate(System.currentTimeMillis() / 1000);
        waitFor(() -> texts(worksView).contains(submitted));

        // opened again, the picture handed in comes back from the server: the photo viewer shows it and offers to save it
        click(worksView, "集合练习一");
        // In the reopened detail, the first cell of the user's work holds the picture the server
        // returned.
        RecyclerView mine = next(ClazzWorkInfoActivity.class).findViewById(R.id.rv_my_work);
        waitFor(() -> mine.getChildCount() > 0);
        mine.getChildAt(0).findViewById(R.id.clazz_image).performClick();
        LookPhotoActivity photos = next(LookPhotoActivity.class);
        // The save button becoming visible is the sign that the viewer has loaded the photo.
        waitFor(() -> photos.findViewById(R.id.image_save).getVisibility() == View.VISIBLE);
    }
}
