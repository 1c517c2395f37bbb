/*
 * Checks the photo viewer end to end under Robolectric: two 2x2 PNGs written to the cache are
 * handed to LookPhotoActivity as a homework grid would, then the test checks the pager's pages,
 * moves to the other image, saves it and checks the saved file and the gallery. The pager is read
 * only through shown(), which finds the page scrolled into view. ShadowGallery stands in for
 * MediaStore's insertImage, so the gallery entry the activity adds can be queried back at the end.
 * The success toast carries the saved path, and the file checks rest on it.
 */
package www.baijiayun.module_common;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.baijiayun.youxuezhibo.AppTestSupport;
import com.wb.photoLib.LookPhotoActivity;
import com.wb.photoLib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.baijiayun.youxuezhibo.AppTestSupport.click;
import static com.baijiayun.youxuezhibo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A homework's images in LookPhotoActivity, opened at the one tapped, paged through, one saved to the gallery. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoViewerJobTest.ShadowGallery.class)
public class PhotoViewerJobTest {

    /**
     * The device's gallery: the media store takes the saved image as a new entry. (The framework's own decodes the file
     * with ImageDecoder, which Robolectric's legacy graphics cannot do for a file on SDK 35.)
     */
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowGallery {
        /**
         * Replaces MediaStore.Images.Media.insertImage for this test. Only the title and a JPEG
         * mime type are stored; the path and description are not read. A null Uri from insert
         * comes back as the string "null" through String.valueOf, not as null.
         */
        @Implementation
        protected static String insertImage(ContentResolver resolver, String path, String name, String description) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            return String.valueOf(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
        }
    }

    /** The image page the pager shows. */
    static View shown(ViewPager pager) {
        // A page is the shown one when its left edge sits at the pager's scroll offset. For
        // example, with a 480-pixel pager and no page margin, item 1's page starts at 480 and is
        // shown once scrollX is 480. The iv1 check passes over children that are not image pages.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() - pager.getScrollX() == 0 && page.findViewById(R.id.iv1) != null) return page;
        }
        // Null while no image page is laid out at the scroll position; each wait below checks for
        // null before using the page.
        return null;
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
    }

    @Test
    public void imagesArePagedAndOneIsSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> paths = new ArrayList<>();
        // paths.size() is read before each add, so the red image becomes hw0.png and the blue one
        // hw1.png.
        for (int colour : new int[]{Color.RED, Color.BLUE}) {
            File image = new File(app.getCacheDir(), "hw" + paths.size() + ".png");
            try (FileOutputStream out = new FileOutputStream(image)) {
                Bitmap.createBitmap(new int[]{colour, colour, colour, colour}, 2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(image.getPath());
        }
        // as a homework's image grid sends it (WorkFileHolder): the images, the one tapped, with saving
        Intent intent = new Intent(app, LookPhotoActivity.class);
        // PAGE_NO 1 is the index of the tapped image, which the current-item check below expects.
        intent.putExtra("PAGE_NO", 1);
        intent.putExtra("PAGE_TYPE", 1);
        // The cast picks putExtra's Serializable overload; the static type List has no overload of
        // its own, while the ArrayList behind it is Serializable.
        intent.putExtra("IMAGE_TAG", (Serializable) paths);
        // setup() drives the activity through create, start, post-create, resume and visible, so
        // the pager is attached before it is read.
        LookPhotoActivity photos = Robolectric.buildActivity(LookPhotoActivity.class, intent).setup().get();
        ViewPager pager = photos.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Opens on index 1, the blue hw1.png, not on the first page.
        assertEquals(1, pager.getCurrentItem());
        // The drawable is read only once the shown page and its visible save button exist.
        waitFor(() -> shown(pager) != null && shown(pager).findViewById(R.id.image_save).getVisibility() == View.VISIBLE);
        assertNotNull(((ImageView) shown(pager).findViewById(R.id.iv1)).getDrawable());

        // Passing false jumps to page 0 (red hw0.png) with no smooth scroll; the same wait then
        // finds the new page's save button.
        pager.setCurrentItem(0, false);
        waitFor(() -> shown(pager) != null && shown(pager).findViewById(R.id.image_save).getVisibility() == View.VISIBLE);

        // The storage permission is granted before the click, so the save runs with it already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shown(pager).findViewById(R.id.image_save).performClick();
        // Confirms the save by clicking the "确定" (OK) button in the most recently shown dialog.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存成功:"));
        // The toast reads "保存成功:" ("saved successfully:") followed by the path, so cutting off the
        // prefix leaves the saved file's path.
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("保存成功:".length()));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "hqs/image"), saved.getParentFile());
        assertTrue(saved.length() > 0);
        // The folder must hold exactly the one saved file; a second file or a leftover one fails
        // here.
        assertEquals(Arrays.asList(saved.getName()), Arrays.asList(saved.getParentFile().list()));
        try (Cursor gallery = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.TITLE}, null, null, null)) {
            // A row exists only if the activity called insertImage, which ShadowGallery answers. A
            // title equal to the file name shows that the name was passed as insertImage's name.
            assertTrue(gallery.moveToFirst());
            assertEquals(saved.getName(), gallery.getString(0));
        }
    }
}
