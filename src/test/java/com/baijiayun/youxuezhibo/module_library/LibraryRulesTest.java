/*
 * Checks LibraryDetailActivity and the library helpers through Robolectric. Library 2 is opened
 * logged out and then logged in: download asks for login, then for a purchase, and its running
 * group offers a 6.00 order beside the 9.90 single price. The list's prices show without a login.
 * LibraryManager.isFileExists only finds names inside a library's own folder.
 * LibraryDrawableHelper maps file kinds to icons, ignoring case.
 */
package com.baijiayun.youxuezhibo.module_library;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.youxuezhibo.AppTestSupport;
import com.baijiayun.youxuezhibo.module_library.activity.LibraryDetailActivity;
import com.baijiayun.youxuezhibo.module_library.activity.LibraryMainActivity;
import com.baijiayun.youxuezhibo.module_library.helper.LibraryDrawableHelper;
import com.baijiayun.youxuezhibo.module_library.manager.LibraryManager;
import com.baijiayun.youxuezhibo.module_order.activity.AgainOrderActivity;
import com.baijiayun.youxuezhibo.module_public.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import static com.baijiayun.youxuezhibo.AppTestSupport.next;
import static com.baijiayun.youxuezhibo.AppTestSupport.texts;
import static com.baijiayun.youxuezhibo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LibraryDetailActivity while not bought (logged out, logged in, a group running), list prices, file names and kinds. */
@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
        app = RuntimeEnvironment.getApplication();
        // Storage permission is granted up front, before every test.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Opens library 2 and returns once its file list shows 高频词汇.txt.
     */
    private LibraryDetailActivity openWords() {
        ARouter.getInstance().build("/library/detail").withInt("extra_library_id", 2).navigation(app);
        LibraryDetailActivity detail = next(LibraryDetailActivity.class);
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("高频词汇.txt"));
        return detail;
    }

    @Test
    public void notBoughtAsksToLogInOrBuyBeforeDownloadingAndJoinsAGroup() {
        // Logged out, tapping download leads to the login screen.
        LibraryDetailActivity detail = openWords();
        detail.findViewById(R.id.iv_download).performClick();
        next(LoginActivity.class);

        AppTestSupport.login();
        // The screen is reopened after login, so it reflects the logged-in state.
        detail = openWords();
        // the file row spans the list: its name is not squeezed
        ArrayList<View> name = new ArrayList<>();
        detail.getWindow().getDecorView().findViewsWithText(name, "高频词汇.txt", View.FIND_VIEWS_WITH_TEXT);
        // A width of more than half the window counts as not squeezed.
        assertTrue(name.get(0).getWidth() > detail.getWindow().getDecorView().getWidth() / 2);
        // a group is running: the single price stands beside it, the group's owner can be joined
        View single = detail.findViewById(R.id.tv_single_buy);
        assertEquals(View.VISIBLE, single.getVisibility());
        // The plain bottom buy button is hidden while the single and group prices show.
        assertEquals(View.GONE, detail.getBottomBuyTextView().getVisibility());
        assertTrue(((android.widget.TextView) single).getText().toString().contains("9.90"));
        detail.findViewById(R.id.iv_download).performClick();
        // Logged in but not bought, tapping download only gives a toast.
        assertEquals("请先购买课程", ShadowToast.getTextOfLatestToast());

        // The group button leads to an order for 英语高频词汇 at the group price 6.00, against 9.90
        // bought alone.
        detail.findViewById(R.id.tv_group_buy).performClick();
        AgainOrderActivity order = next(AgainOrderActivity.class);
        waitFor(() -> texts(order.getWindow().getDecorView()).contains("英语高频词汇"));
        assertTrue(texts(order.getWindow().getDecorView()).contains("6.00"));
    }

    @Test
    public void listShowsFreeAndGroupPricesPerClass() {
        // There is no login here, so the list and its prices show to a logged-out user.
        ARouter.getInstance().build("/library/main").navigation(app);
        LibraryMainActivity main = next(LibraryMainActivity.class);
        // the second class's page is loaded beside the first
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("免费")
                && texts(main.getWindow().getDecorView()).contains("¥9.90"));
        String shown = texts(main.getWindow().getDecorView());
        // 免费, ¥6.00 and ¥9.90 must all be on screen together.
        assertTrue(shown, shown.contains("免费") && shown.contains("¥6.00") && shown.contains("¥9.90"));
    }

    @Test
    public void fileNamesLeavingTheLibraryFolderAreRefused() throws Exception {
        File words = new File(Environment.getExternalStorageDirectory(), "zywx/library/2/高频词汇.txt");
        // mkdirs returns false if the folder exists and createNewFile returns false if the file
        // exists, so this needs storage without either.
        assertTrue(words.getParentFile().mkdirs() && words.createNewFile());
        // The name is looked up inside zywx/library/ plus the id, so the real file is found under
        // id 2.
        assertTrue(LibraryManager.getInstance().isFileExists(2, "高频词汇.txt"));
        // Under id 1, ../2/高频词汇.txt would reach that same file, yet it is reported missing, so
        // names that climb out of their library's folder are refused.
        assertFalse(LibraryManager.getInstance().isFileExists(1, "../2/高频词汇.txt"));
    }

    @Test
    public void fileKindsPickTheirIcons() {
        // Matching ignores case, so DOCX gives the Word icon; txt and null both fall back to
        // library_file.
        assertEquals(R.drawable.course_pdf, LibraryDrawableHelper.getDrawable("pdf"));
        assertEquals(R.drawable.course_word, LibraryDrawableHelper.getDrawable("DOCX"));
        assertEquals(R.drawable.course_excel, LibraryDrawableHelper.getDrawable("xls"));
        assertEquals(R.drawable.course_ppt, LibraryDrawableHelper.getDrawable("pptx"));
        assertEquals(R.drawable.library_file, LibraryDrawableHelper.getDrawable("txt"));
        assertEquals(R.drawable.library_file, LibraryDrawableHelper.getDrawable(null));
    }
}
