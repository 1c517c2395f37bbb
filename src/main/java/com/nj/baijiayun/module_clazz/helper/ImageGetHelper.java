/*
 * Image helpers built on a photo viewer and the ISNav picker. lookBigImage opens a single image in
 * LookPhotoActivity. initISNav registers a Glide loader that ISNav uses to draw images. openImage
 * requests storage and camera permissions and, once they are granted, launches a multi-select
 * picker capped at num images. The picker result returns to the activity under requestCode.
 */
package com.nj.baijiayun.module_clazz.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;

import com.baijiayun.basic.libwapper.permissions.PerMissionsManager;
import com.baijiayun.basic.libwapper.permissions.interfaces.PerMissionCall;
import com.bumptech.glide.Glide;
import com.wb.photoLib.LookPhotoActivity;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;

public class ImageGetHelper {

    /*打开大图*/
    public static void lookBigImage(Context context, String path) {

        // Opens the viewer at page 0 with a one-element path list.
        Intent intent = new Intent();
        intent.setClass(context, LookPhotoActivity.class);
        intent.putExtra("PAGE_NO", 0);
        intent.putExtra("PAGE_TYPE", 0);

        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        intent.putExtra("IMAGE_TAG", paths);
        context.startActivity(intent);
    }

    /**
     * Registers the loader ISNav calls to show each picked or listed image, loading paths through
     * Glide.
     */
    public static void initISNav() {
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
    }

    public static void openImage(final Activity activity, final int num, final int requestCode) {
        PerMissionsManager.newInstance().getUserPerMissions(activity, new PerMissionCall() {
            @Override
            public void userPerMissionStatus(boolean ok) {
                // If either permission is refused, the picker is not opened and no message is
                // shown.
                if (ok) {
                    // Previous selections are not remembered, a camera entry is offered, and the
                    // selection count is capped at num.
                    ISListConfig config = new ISListConfig.Builder()
                            .multiSelect(true)
                            .rememberSelected(false)
                            .btnBgColor(Color.parseColor("#C8161D"))
                            .btnTextColor(Color.parseColor("#FFFFFF"))
                            .statusBarColor(Color.parseColor("#C8161D"))
                            .title("图片")
                            .titleColor(Color.WHITE)
                            .needCamera(true)
                            .titleBgColor(Color.parseColor("#C8161D"))
                            .maxNum(num)
                            .build();
                    // The chosen images arrive in the activity's onActivityResult under the given
                    // requestCode.
                    ISNav.getInstance().toListActivity(activity, config, requestCode);
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }


}
