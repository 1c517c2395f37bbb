/**
 * Stand-in for ImageSelector's image list (com.yuyh.library.imgsel): lists the images of MediaStore (else those
 * in Pictures and DCIM), lets the user pick up to maxNum and returns their paths as the string list "result".
 */
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;

/**
 * Unlike the library's grid of thumbnails, this stub shows one row per image, with the file name
 * beside it. It offers no folder switching, camera, preview or crop, and in multi-select mode a
 * tap beyond maxNum is ignored without notice. When MediaStore returns no rows, it lists only the
 * files directly inside Pictures and DCIM, not those in their subfolders. Done returns RESULT_OK
 * even when nothing is picked.
 */
public class ISListActivity extends Activity {
    private final ArrayList<String> mImages = new ArrayList<>();
    private final ArrayList<String> mPicked = new ArrayList<>();
    private ISListConfig mConfig;
    private Button mDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfig = (ISListConfig) getIntent().getSerializableExtra("config");
        if (Build.VERSION.SDK_INT >= 21) getWindow().setStatusBarColor(mConfig.statusBarColor);
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(mConfig.title);
        title.setTextColor(mConfig.titleColor);
        title.setBackgroundColor(mConfig.titleBgColor);
        title.setPadding(pad, pad, pad, pad);
        root.addView(title);
        loadImages();
        final ListView list = new ListView(this);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mDone = new Button(this);
        mDone.setBackgroundColor(mConfig.btnBgColor);
        mDone.setTextColor(mConfig.btnTextColor);
        root.addView(mDone);
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public Object getItem(int position) {
                return mImages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                String path = mImages.get(position);
                LinearLayout row = new LinearLayout(ISListActivity.this);
                ImageView thumb = new ImageView(ISListActivity.this);
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(thumb, new LinearLayout.LayoutParams(pad * 5, pad * 5));
                ISNav.getInstance().displayImage(ISListActivity.this, path, thumb);
                TextView name = new TextView(ISListActivity.this);
                name.setText((mPicked.contains(path) ? "✓ " : "") + new File(path).getName());
                name.setPadding(pad, pad, pad, pad);
                row.addView(name);
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = mImages.get(position);
                if (!mConfig.multiSelect) {
                    mPicked.add(path);
                    finishWithResult();
                    return;
                }
                if (!mPicked.remove(path) && mPicked.size() < mConfig.maxNum) mPicked.add(path);
                adapter.notifyDataSetChanged();
                showCount();
            }
        });
        showCount();
        setContentView(root);
    }

    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) mImages.add(cursor.getString(0));
            cursor.close();
        }
        if (!mImages.isEmpty()) return;
        for (String dir : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
            File[] files = Environment.getExternalStoragePublicDirectory(dir).listFiles();
            if (files == null) continue;
            for (File f : files) {
                if (f.isFile() && f.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)")) mImages.add(f.getPath());
            }
        }
    }

    private void showCount() {
        mDone.setText("确定(" + mPicked.size() + "/" + mConfig.maxNum + ")");
    }

    private void finishWithResult() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", mPicked));
        finish();
    }
}
