/*
 * Full-screen image viewer that reads a list of image URLs and a start page from the launching
 * Intent. It builds a pager with one ImageDetailFragment per URL and jumps to the start page.
 * lookBigImage is the entry point for a single image.
 */
package com.wb.photoLib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.wb.photoLib.adapter.ImageViewpageAdapter;
import com.wb.photoLib.view.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

public class LookPhotoActivity extends FragmentActivity {
    private List<String> imags;
    public static final String IMAGES_TAG = "IMAGE_TAG";
    public static final String PAGE_TAG = "PAGE_NO";
    private HackyViewPager mPager;
    private int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_photo);
        imags = getIntent().getStringArrayListExtra(IMAGES_TAG);
        // -1 is the fallback when PAGE_NO is missing; ImageDetailFragment reads the same extra and
        // shows an error toast instead of a page on -1.
        currentPage = getIntent().getIntExtra(PAGE_TAG, -1);
        Log.e("onCreate: ", ""+currentPage);

        if (imags==null || imags.size() == 0){
            Log.e("缺少图片传递数值", "请检查IMAGES_TAG标识是否有值");
            return;
        }
        // A page of -10 leaves the screen empty without building the pager.
        if (currentPage == -10){
            return;
        }

        initView();
    }

    private void initView() {
        mPager = (HackyViewPager) findViewById(R.id.pager);
        ImageViewpageAdapter adapter = new ImageViewpageAdapter(getSupportFragmentManager(),imags,currentPage);
        mPager.setAdapter(adapter);
        Log.e("initView: ", ""+mPager.getCurrentItem());
        mPager.setCurrentItem(currentPage);
    }

    /**
     * Opens the viewer on one image at page 0 with PAGE_TYPE 0, which keeps the fragment's save
     * button hidden.
     */
    public static void lookBigImage(Context context, String iamge){
        Intent intent = new Intent();
        intent.setClass(context, LookPhotoActivity.class);
        intent.putExtra(PAGE_TAG, 0);
        intent.putExtra("PAGE_TYPE", 0);
        List<String> imags = new ArrayList<>();
        imags.add(iamge);
        intent.putExtra(IMAGES_TAG, (ArrayList<String>) imags);
        context.startActivity(intent);
    }
}
