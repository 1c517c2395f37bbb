/** Stand-in for ImageSelector's ImageLoader (com.yuyh.library.imgsel): loads a thumbnail for the picker. */
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
