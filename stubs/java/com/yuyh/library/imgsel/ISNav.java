/** Stand-in for ImageSelector's ISNav (com.yuyh.library.imgsel): holds the thumbnail loader and opens the image list. */
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISListActivity;

public class ISNav {
    private static final ISNav INSTANCE = new ISNav();
    private ImageLoader mLoader;

    public static ISNav getInstance() {
        return INSTANCE;
    }

    public void init(ImageLoader loader) {
        mLoader = loader;
    }

    public void displayImage(Context context, String path, ImageView imageView) {
        if (mLoader != null) mLoader.displayImage(context, path, imageView);
    }

    /** The picked paths come back in the result Intent as the string list "result". */
    public void toListActivity(Activity activity, ISListConfig config, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ISListActivity.class).putExtra("config", config), requestCode);
    }
}
