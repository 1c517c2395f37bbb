package www.baijiayun.module_common.helper;

import android.content.Context;

import java.io.File;

/** Folders the app keeps its files in. */
public class FileStorageManager {

    /** Downloaded course ware, in the app's external files (internal files when there is none). */
    public static String getCourseWareDir(Context context) {
        File dir = context.getExternalFilesDir("courseware");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "courseware");
        }
        return dir.getAbsolutePath();
    }
}
