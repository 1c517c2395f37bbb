/*
 * An adapter that shows each in-progress download as a row with a cover, name, progress bar, size
 * text and status. The name and cover are set once at bind. The status, speed, progress and sizes
 * arrive through infoChanged after item.bindView registers the holder against the context as
 * LifecycleOwner. The item list and inflater come from CommonRecyclerAdapter.
 */
package com.baijiayun.youxuezhibo.module_down.adapter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.FileUtils;
import com.baijiayun.common_down.bean.IDownloadingItem;
import com.baijiayun.common_down.viewbind.IVideoItemView;
import com.baijiayun.youxuezhibo.module_down.R;

public class VideoDownloadingAdapter extends CommonRecyclerAdapter<IDownloadingItem, VideoDownloadingAdapter.ViewHolder> {

    public VideoDownloadingAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        // The row is inflated without a parent view.
        return new ViewHolder(mInflater.inflate(R.layout.down_recycler_item_downloading_item, null));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, IDownloadingItem item, int position) {
        holder.courseNameTv.setText(item.getItemName());
        // The cover image is loaded through GlideManager into the row's image view.
        GlideManager.getInstance().setCommonPhoto(holder.courseIv, mContext, item.getItemCover());
        // The context must be a LifecycleOwner, otherwise this cast throws.
        item.bindView(mContext, (LifecycleOwner) mContext, holder);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements IVideoItemView {

        ImageView courseIv;
        ImageView statusIv;
        TextView courseNameTv;
        TextView downloadSizeTv;
        TextView downloadStatusTv;
        ProgressBar downloadPb;

        public ViewHolder(View itemView) {
            super(itemView);
            courseIv = itemView.findViewById(R.id.iv_course);
            statusIv = itemView.findViewById(R.id.iv_status);
            courseNameTv = itemView.findViewById(R.id.tv_course_name);
            downloadSizeTv = itemView.findViewById(R.id.tv_download_size);
            downloadStatusTv = itemView.findViewById(R.id.tv_download_status);
            downloadPb = itemView.findViewById(R.id.pb_download);
        }

        @Override
        public void infoChanged(Context context, IDownloadingItem info) {
            // Both the waiting and downloading states show the pause icon. Only downloading shows
            // the speed.
            switch (info.getDownloadingStatus()) {
                case IDownloadingItem.STATUS_WAITING:
                    downloadStatusTv.setText(R.string.down_waiting);
                    statusIv.setImageResource(R.drawable.icon_pause);
                    break;
                case IDownloadingItem.STATUS_DOWNLOADING:
                    downloadStatusTv.setText(context.getString(R.string.down_speed_format, info.getDownloadSpeed()));
                    statusIv.setImageResource(R.drawable.icon_pause);
                    break;
                // The default case falls into the paused branch, so any unknown status shows the
                // paused text and the play icon.
                default:
                case IDownloadingItem.STATUS_PAUSED:
                    downloadStatusTv.setText(R.string.down_pause);
                    statusIv.setImageResource(R.drawable.icon_play);
                    break;
            }
            downloadPb.setProgress(info.getDownloadRate());
            // Both byte counts go through FileUtils.getFormatSize, with the current size first and
            // the total size second.
            downloadSizeTv.setText(context.getString(R.string.down_size_format, FileUtils.getFormatSize(info.getCurrentSize()), FileUtils.getFormatSize(info.getTotalSize())));
        }
    }
}
