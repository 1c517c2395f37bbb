/*
 * Shows one image of the viewer. onCreate takes the URL from the arguments, onCreateView builds
 * the zoomable image with close and save buttons using the activity's Intent extras, and
 * onActivityCreated loads the image with Glide, showing a progress wheel until it arrives or
 * fails. The save button appears only when PAGE_TYPE is 1; saving asks for confirmation, then for
 * storage permission, reloads the image as a bitmap and writes it through saveImageToGallery. A
 * PAGE_NO of -1 makes onCreateView return no view, and the load callbacks then stop at their null
 * checks.
 */
package com.wb.photoLib.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baijiayun.basic.libwapper.permissions.PerMissionsManager;
import com.baijiayun.basic.libwapper.permissions.interfaces.PerMissionCall;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nj.baijiayun.imageloader.loader.ImageLoader;
import com.nj.baijiayun.imageloader.target.BitmapTarget;
import com.wb.photoLib.R;
import com.wb.photoLib.view.PhotoViewAttacher;
import com.wb.photoLib.view.ProgressWheel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import www.baijiayun.module_common.widget.BJYDialogFactory;
import www.baijiayun.module_common.widget.dialog.CommonMDDialog;

public class ImageDetailFragment extends Fragment {

    /**
     * Image address from the arguments; it is used both for display and for the bitmap reloaded on
     * save.
     */
    private String mImageUrl;
    private ImageView mImageView;
    private ProgressWheel progressBar;
    private PhotoViewAttacher mAttacher;
    private ImageView close;
    private Dialog mDiaLog;
    private TextView save;
    private int index;
    /**
     * Copied from the activity's PAGE_TYPE extra; 1 makes the save button visible after a
     * successful load.
     */
    private int imageType;
    /**
     * Copied from the activity's PAGE_NO extra, not from the arguments; -1 means the extra was
     * missing.
     */
    private int currentPage;

    /**
     * Stores the URL under "url" and the page under "index"; onCreate reads both back.
     */
    public static ImageDetailFragment newInstance(String imageUrl,int currentPage) {
        final ImageDetailFragment fragment = new ImageDetailFragment();
        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        args.putInt("index", currentPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the URL stays null and index falls back to -1.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
        index = getArguments() != null ? getArguments().getInt("index") : -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both values come from the hosting activity's Intent, so every page in the pager sees the
        // same ones.
        imageType = getActivity().getIntent().getIntExtra("PAGE_TYPE", 0);
        currentPage = getActivity().getIntent().getIntExtra("PAGE_NO", -1);
        // Returning null shows a toast and leaves all view fields null, and the Glide callbacks in
        // onActivityCreated check for that before touching them.
        if (currentPage == -1){
            Toast.makeText(getActivity(), "参数错误", Toast.LENGTH_SHORT).show();
            return null;
        }
        Log.e("userPerMissionStatus: ", ""+currentPage);
        final View v = inflater.inflate(R.layout.image_layout, container, false);
        mImageView = v.findViewById(R.id.iv1);
        close = v.findViewById(R.id.image_close);
        save = v.findViewById(R.id.image_save);
        // Attaches zoom handling to the image view; update is called after each drawable change
        // below.
        mAttacher = new PhotoViewAttacher(mImageView);
        progressBar = v.findViewById(R.id.progress_wheel);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the whole viewer activity, not just this page.
                getActivity().finish();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving runs as a chain of confirm dialog, storage permission request, bitmap
                // load and file write, with each step started only from the previous step's
                // callback.
                final CommonMDDialog commonMDDialog = BJYDialogFactory.buildMDDialog(getActivity());

                commonMDDialog.setTitleTxt(R.string.common_tip).setContentTxt("是否保存图片?").setNegativeTxt(R.string.common_cancel).setPositiveTxt(R.string.common_confirm).setOnPositiveClickListener(new CommonMDDialog.OnPositiveClickListener() {
                    @Override
                    public void positiveClick() {
                        PerMissionsManager.newInstance().getUserPerMissions(getActivity(), new PerMissionCall() {
                            @Override
                            public void userPerMissionStatus(boolean userPerMissionStatus) {
                                // The dialog is dismissed whatever the permission result, so a
                                // refusal simply closes it with no message.
                                if (commonMDDialog != null) {
                                    commonMDDialog.dismiss();
                                }
                                if (userPerMissionStatus) {
                                    Toast.makeText(getActivity(), "保存中...", Toast.LENGTH_SHORT).show();
                                    // Loads the image again as a Bitmap rather than reusing the
                                    // displayed drawable, because saveImageToGallery needs a
                                    // Bitmap to compress.
                                    ImageLoader.with(getActivity()).asBitmap().load(mImageUrl).error(R.drawable.clazz_file_empty).into(new BitmapTarget() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            File file = saveImageToGallery(getActivity(), resource, mImageUrl);
                                            // A null file means the write failed; a failed gallery
                                            // insert on its own still counts as success.
                                            if (file == null) {
                                                Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            Toast.makeText(getActivity(), "保存成功:" + file.getPath(), Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {

                                        }
                                    });
                                }
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    }
                }).show();
            }
        });
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // progressBar is null when onCreateView returned early; otherwise the wheel stays visible
        // until a load callback hides it.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // The request is started with this fragment, so Glide ties it to the fragment's lifecycle.
        Glide.with(this).load(mImageUrl).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (mImageView == null || progressBar == null || mAttacher == null || close == null){
                    return;
                }
                mImageView.setImageDrawable(resource);
                progressBar.setVisibility(View.GONE);
                mAttacher.update();
                close.setVisibility(View.VISIBLE);
                // Only PAGE_TYPE 1 shows the save button; lookBigImage passes 0, so single-image
                // views never offer saving.
                if (imageType ==1){
                    save.setVisibility(View.VISIBLE);
                }else {
                    save.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (mImageView == null || progressBar == null || mAttacher == null || close == null){
                    return;
                }
                // On failure a fixed placeholder replaces the image, and only the close button is
                // revealed.
                mImageView.setImageResource(R.drawable.clazz_file_empty);
                progressBar.setVisibility(View.GONE);
                close.setVisibility(View.VISIBLE);
                // Update the PhotoView
                mAttacher.update();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * Writes the bitmap as a JPEG under hqs/image on external storage, adds it to the gallery and
     * returns the file. Write errors are printed, and null is returned.
     */
    public File saveImageToGallery(Context context, Bitmap bmp, String path) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory() + "/hqs/image/");
        // The result of mkdirs is ignored; if the folder cannot be made, opening the stream throws
        // FileNotFoundException and null is returned.
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        // Names the file by the current time in milliseconds.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting; a false result returns null, and the
            // finally block still closes the stream.
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                return null;
            }
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // 把文件插入到系统图库
        try {
            // Adds the written file to the system gallery; a failure here is only printed, and the
            // file is still returned.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // 通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        // 返回图片
        return file;
    }
}
