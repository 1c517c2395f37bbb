/*
 * Walks one logged-in user through the library flow via ARouter and Robolectric: the class tabs, a
 * library's detail page, a free purchase, my library, a file download and opening that file. The
 * detail page's web content is checked by fetching the WebView's last URL again, and the download
 * is checked by reading the saved file and comparing it to FORMULA. web and readAll are the
 * helpers for those two checks.
 */
package com.baijiayun.youxuezhibo.module_library;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.youxuezhibo.AppTestSupport;
import com.baijiayun.youxuezhibo.module_library.activity.LibraryDetailActivity;
import com.baijiayun.youxuezhibo.module_library.activity.LibraryMainActivity;
import com.baijiayun.youxuezhibo.module_library.activity.MyLibraryActivity;
import com.baijiayun.youxuezhibo.module_library.activity.MyLibraryFileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static com.baijiayun.youxuezhibo.AppTestSupport.click;
import static com.baijiayun.youxuezhibo.AppTestSupport.next;
import static com.baijiayun.youxuezhibo.AppTestSupport.texts;
import static com.baijiayun.youxuezhibo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Library classes as tabs, a library's detail, buying it (free), my library, downloading and opening a file. */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobTest {

    /**
     * This is the exact text the downloaded file must hold, compared as UTF-8.
     */
    private static final String FORMULA = "集合: A∪B, A∩B\n函数: f(x)=ax+b\n";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
    }

    static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    @Test
    public void browseBuyThenDownloadAndOpenAFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.login();
        ARouter.getInstance().build("/library/main").navigation(app);
        LibraryMainActivity main = next(LibraryMainActivity.class);
        waitFor(() -> screen(main).contains("高一数学公式大全"));
        // Both class tabs show at once.
        assertTrue(screen(main).contains("数学资料") && screen(main).contains("英语资料"));

        // Clicking the teacher's name opens that library's detail screen.
        click(main.getWindow().getDecorView(), "王老师");
        LibraryDetailActivity detail = next(LibraryDetailActivity.class);
        waitFor(() -> screen(detail).contains("王老师"));
        // the details tab shows the library's page
        String page = new String(readAll(new URL(shadowOf(web(detail.getWindow().getDecorView())).getLastLoadedUrl()).openStream()),
                StandardCharsets.UTF_8);
        assertTrue(page, page.contains("高一数学公式大全"));
        // a free library: the order is placed at once and the page shows it bought
        detail.getBottomBuyTextView().performClick();
        waitFor(() -> "已购买".contentEquals(detail.getBottomBuyTextView().getText()));
        // Once bought, the button is disabled as well as relabelled.
        assertFalse(detail.getBottomBuyTextView().isEnabled());

        ARouter.getInstance().build("/library/mylibrary").navigation(app);
        MyLibraryActivity mine = next(MyLibraryActivity.class);
        waitFor(() -> screen(mine).contains("高一数学公式大全"));
        click(mine.getWindow().getDecorView(), "高一数学公式大全");
        MyLibraryFileActivity files = next(MyLibraryFileActivity.class);
        waitFor(() -> screen(files).contains("公式大全.txt"));

        // Write permission is granted only now, just before the download tap.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        files.findViewById(R.id.iv_download).performClick();
        // Files are saved under zywx/library/ plus the library id on external storage; this
        // library uses folder 1.
        File file = new File(Environment.getExternalStorageDirectory(), "zywx/library/1/公式大全.txt");
        // The completion toast is the signal that the file can be read.
        waitFor(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(FORMULA, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        // tapped again, the downloaded file opens in a viewer
        files.findViewById(R.id.iv_download).performClick();
        // getNextStartedActivity hands back the intent the tap started, without launching it.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // A .txt file is opened with the type text/plain.
        assertEquals("text/plain", view.getType());
        assertTrue(view.getData().getPath(), view.getData().getPath().endsWith("/zywx/library/1/公式大全.txt"));
    }

    /**
     * Searches depth first: children are searched first, in order, and the first WebView found is
     * returned. A view that is not a group is tested itself, and null means the tree has no
     * WebView.
     */
    private static WebView web(View v) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = web(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return v instanceof WebView ? (WebView) v : null;
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) != -1; ) out.write(b, 0, n);
        return out.toByteArray();
    }
}
