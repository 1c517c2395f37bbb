/*
 * Shows homework attachments as square grid cells: images as thumbnails, other files as a PDF
 * icon. Clicking an image opens LookPhotoActivity over only the image items in the list. Clicking
 * any other file hands its original name and path to FileOpenHelper.openPdfNeedShare. The list of
 * image paths is built from the adapter on the first click and kept in pathList after that.
 */
package com.nj.baijiayun.module_clazz.adapter.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeViewHolder;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.utils.ScreenUtils;
import com.nj.baijiayun.imageloader.loader.ImageLoader;
import com.nj.baijiayun.module_clazz.R;
import com.nj.baijiayun.module_clazz.bean.WorkFileBean;
import com.nj.baijiayun.module_clazz.helper.FileOpenHelper;
import com.wb.photoLib.LookPhotoActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.helper.ImageUtils;

public class WorkFileHolder extends BaseMultTypeViewHolder<WorkFileBean> {
    private List<String> pathList = new ArrayList<>();
    private int itemHeight;


    public WorkFileHolder(ViewGroup parent) {
        super(parent, R.layout.clazz_item_grid);
        int screenWidth = ScreenUtils.getScreenWidth();
        // Three cells share the screen width after 50dp of spacing. For example, 1080px at density
        // 3 gives (1080 - 90 - 60) / 3 = 310px.
        itemHeight = (screenWidth - DensityUtil.dp2px(30) - DensityUtil.dp2px(20)) / 3;
        ViewGroup.LayoutParams layoutParams = getView(R.id.clazz_image).getLayoutParams();
        layoutParams.width = layoutParams.height = itemHeight;
        getView(R.id.clazz_image).setLayoutParams(layoutParams);
        getView(R.id.clazz_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorkFileBean clickModel = getClickModel();
                // The path list is filled only while empty, so later clicks reuse it and don't
                // re-read the adapter.
                if (pathList.size() <= 0)
                    getPathList();
                if (ImageUtils.isImage(clickModel.getPath())) {
                    Intent intent = new Intent();
                    intent.setClass(context, LookPhotoActivity.class);
                    // The adapter position counts non-image items, but the viewer only pages
                    // through images, so getIndex converts the position.
                    intent.putExtra("PAGE_NO", getIndex(getClickPosition()));
                    intent.putExtra("PAGE_TYPE", 1);
                    intent.putExtra("IMAGE_TAG", (Serializable) pathList);
                    context.startActivity(intent);
                } else {
                    FileOpenHelper.openPdfNeedShare((Activity) WorkFileHolder.this.context, getClickModel().getOriginalName(), clickModel.getPath());
                }
            }
        });
    }

    /**
     * 点击位置之前（含）的非图片文件不计入图片预览的下标
     */
    private int getIndex(int clickIndex) {
        // Starts at the clicked position and subtracts one for each non-image item up to and
        // including it. For example, items [pdf, img, img] clicked at 2 give 2 - 1 = 1, the second
        // entry in pathList.
        int index = clickIndex;
        for (int i = 0; i < clickIndex + 1; i++) {
            WorkFileBean item = (WorkFileBean) getBaseMultTypeRvAdapter().getItem(i);
            if (!ImageUtils.isImage(item.getPath())) index--;
        }
        return index;
    }

    /**
     * Returns the first position in pathList whose path equals clickPath, or 0 when none matches.
     */
    private int getImageIndex(String clickPath) {
        int index = 0;
        for (int i = 0; i < pathList.size(); i++) {
            if (clickPath.equals(pathList.get(i))) return index = i;
        }
        return index;
    }

    private void getPathList() {
        for (int i = 0; i < getBaseMultTypeRvAdapter().getItemCount(); i++) {
            WorkFileBean item = (WorkFileBean) getBaseMultTypeRvAdapter().getItem(i);
            // A null item yields a null path, and it is added only when ImageUtils.isImage accepts
            // that path.
            String path = item != null ? item.getPath() : null;
            if (ImageUtils.isImage(path)) pathList.add(item.getPath());
        }
    }

    @Override
    public void bindData(WorkFileBean model, int position, BaseRecyclerAdapter adapter) {
        // Non-image files show the fixed PDF drawable. Both branches fall back to the empty-file
        // drawable if loading fails.
        if (ImageUtils.isImage(model.getPath())) {
            ImageLoader.with(context).load(model.getPath()).error(R.drawable.clazz_file_empty).into((ImageView) getView(R.id.clazz_image));
        } else {
            ImageLoader.with(context).load(R.drawable.clazz_pdf_default).error(R.drawable.clazz_file_empty).into((ImageView) getView(R.id.clazz_image));
        }
    }
}
