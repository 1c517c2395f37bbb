/*
 * Drives a grid of locally chosen images followed by one extra "add" cell. The list is held by
 * reference and shared with the caller, so deletes here also change the caller's list. Tapping an
 * image opens LookPhotoActivity on all local paths at that position. The delete icon removes the
 * item and then tells ItemDeleteListener. The trailing cell calls OnNewWorkClickListener.
 */
package com.nj.baijiayun.module_clazz.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baijiayun.basic.glide.GlideManager;
import com.nj.baijiayun.module_clazz.R;
import com.nj.baijiayun.module_clazz.bean.BaseImageBean;
import com.wb.photoLib.LookPhotoActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UploadPhototAdapter extends RecyclerView.Adapter<UploadPhototAdapter.ViewHolder> {
    private Context mContext;
    private List<BaseImageBean> data;
    private GridLayoutManager gridLayoutManager;
    private ItemDeleteListener itemDeleteListener;
    private OnNewWorkClickListener mNewWorkListener;

    public UploadPhototAdapter(Context context, List<BaseImageBean> studentImageList, GridLayoutManager gridLayoutManager) {
        mContext = context;
        data = studentImageList;
        this.gridLayoutManager = gridLayoutManager;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item XML's root layout params are not applied. Cell
        // sizing is done in onBindViewHolder instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.clazz_item_photo, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        // Makes each cell roughly square for a three-column grid. For example, a 900px grid with
        // 10px left padding gives 900/3 - 10 = 290px.
        layoutParams.height = gridLayoutManager.getWidth() / 3 - holder.imageView.getPaddingLeft();
        holder.imageView.setLayoutParams(layoutParams);
        // Because getItemCount is data.size() + 1, the last position is always the add cell and
        // never indexes data.
        if (position == getItemCount() - 1) {
            holder.delete.setVisibility(View.GONE);
            holder.imageView.setImageResource(R.drawable.clazz_new_work);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mNewWorkListener != null) {
                        mNewWorkListener.onNewWorkClick();
                    }
                }
            });
            // Returns early so the add cell gets no image load and no delete or preview listeners.
            return;
        } else {
            holder.delete.setVisibility(View.VISIBLE);
        }
        GlideManager.getInstance().setCommonPhoto(holder.imageView, R.drawable.clazz_btn_photo, mContext, data.get(position).getLocalPath(), true);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            private ItemDeleteListener mListener;

            @Override
            public void onClick(final View v) {
                // The item is removed and the adapter refreshed before the listener runs, so the
                // listener receives the already shortened list.
                mListener = itemDeleteListener;
                data.remove(position);
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onItemDelete(v, position, data);
                }

            }
        });
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paths are gathered in data order, so PAGE_NO = position opens the tapped image;
                // the add cell is last and never shifts indexes.
                List<String> path = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    path.add(data.get(i).getLocalPath());
                }
                Intent intent = new Intent();
                intent.setClass(mContext, LookPhotoActivity.class);
                intent.putExtra("PAGE_NO", position);
                intent.putExtra("PAGE_TYPE", 0);
                intent.putExtra("IMAGE_TAG", (Serializable) path);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // An empty list still shows one cell, the add button; this equals data.size() + 1 in that
        // case.
        if (data.isEmpty()) return 1;
        return data.size() + 1; //手动添加一个ImageView
    }

    /**
     * Replaces the shared list reference and redraws every cell.
     */
    public void setData(List<BaseImageBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView delete;

        public ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.clazz_image);
            delete = (ImageView) view.findViewById(R.id.clazz_delete);
        }
    }

    public interface ItemDeleteListener {
        void onItemDelete(View v, int position, List<BaseImageBean> data);
    }


    public void setItemDeleteListener(ItemDeleteListener itemDeleteListener) {
        this.itemDeleteListener = itemDeleteListener;
    }

    public void setNewWorkListener(OnNewWorkClickListener newWorkListener) {
        this.mNewWorkListener = newWorkListener;
    }

    public interface OnNewWorkClickListener {
        void onNewWorkClick();
    }

}
