/*
 * Loads carousel images through GlideManager into plain ImageViews it creates, reading each banner
 * entry as a BannerBean and using its image field.
 */
package com.baijiayun.youxuezhibo.module_main.loader;

import android.content.Context;
import android.widget.ImageView;

import com.baijiayun.basic.glide.GlideManager;
import com.youth.banner.loader.ImageLoader;

import www.baijiayun.module_common.bean.BannerBean;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Every object handed to the banner must be a BannerBean, or this cast throws
        // ClassCastException.
        BannerBean indexBannerData = (BannerBean) path;
        GlideManager.getInstance().setCommonPhoto(imageView,context,indexBannerData.getBanner_img());

    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView simpleDraweeView = new ImageView(context);
        return simpleDraweeView;

    }
}
