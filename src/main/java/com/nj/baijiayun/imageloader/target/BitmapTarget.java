package com.nj.baijiayun.imageloader.target;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.CustomTarget;

/**
 * 以 Bitmap 接收加载结果的目标
 */
public abstract class BitmapTarget extends CustomTarget<Bitmap> {
}
