/*
 * A RecyclerView adapter that lists an optional "downloading" summary row at position 0, followed
 * by one row per video folder. The summary row appears only while the downloading folder is
 * non-null and has at least one child. getItemCount, getItemViewType and getVideoFolder all depend
 * on that same test, so every folder row shifts down by one while the summary row is shown.
 * Binding hands each holder to its bean's bindView, with the context cast to LifecycleOwner, and
 * the bean then pushes data through the holder's infoChanged. A click on a folder row is mapped
 * back to a folder id through the holder stored in the view tag. A click on the summary row calls
 * its own listener.
 */
package com.baijiayun.youxuezhibo.module_down.adapter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baijiayun.common_down.bean.IDownloadingFolder;
import com.baijiayun.common_down.bean.IVideoFolder;
import com.baijiayun.common_down.viewbind.IDownloadingFolderView;
import com.baijiayun.common_down.viewbind.IVideoFolderView;
import com.baijiayun.youxuezhibo.module_down.R;

import java.util.ArrayList;
import java.util.List;

public class VideoDownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The row type numbers are used only by this adapter's own switch between the two holder
     * kinds.
     */
    private static final int VIEW_TYPE_DOWNLOADING = 1;
    private static final int VIEW_TYPE_VIDEO = 2;
    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Drives the summary row and is also read directly by DownloadingFolderHolder.infoChanged. A
     * folder with zero children hides the row just as null does.
     */
    private IDownloadingFolder downloadingFolder;
    private List<IVideoFolder> videoFolder;
    /**
     * A single instance is shared by every folder row, so it has to work out the row from the
     * clicked view rather than from captured state.
     */
    protected OnClickListener onClickListener;
    private VideoFolderClickListener videoFolderListener;
    private DownloadingFolderClickListener downloadingFolderListener;

    public VideoDownloadAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);

        // videoFolderListener is read at click time, so it can be set after the rows already
        // exist.
        onClickListener = new OnClickListener() {
            @Override
            public void onClick(int position, View v) {
                if (videoFolderListener != null) {
                    IVideoFolder videoFolder = getVideoFolder(position);
                    videoFolderListener.videoFolderClick(videoFolder.getFolderId());
                }
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_DOWNLOADING) {
            // The listener is captured when the holder is built. A later
            // setDownloadingFolderClickListener call does not reach holders that were created
            // earlier.
            return new DownloadingFolderHolder(mInflater.inflate(R.layout.down_recycler_item_downloading_folder, null), downloadingFolderListener);
        } else {
            return new VideoFolderHolder(mInflater.inflate(R.layout.down_recycler_item_video_folder, null), onClickListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_DOWNLOADING) {
            DownloadingFolderHolder downloadingHolder = (DownloadingFolderHolder) holder;
            // The context must implement LifecycleOwner, otherwise this cast throws
            // ClassCastException.
            downloadingFolder.bindView(mContext, (LifecycleOwner) mContext, downloadingHolder);
        } else {
            VideoFolderHolder videoHolder = (VideoFolderHolder) holder;
            IVideoFolder folder = getVideoFolder(position);
            folder.bindView(mContext, (LifecycleOwner) mContext, videoHolder);
        }
    }

    /**
     * Converts an adapter position into a list index. With the summary row shown, position 3 gives
     * index 2. Without it, position 3 gives index 3.
     */
    private IVideoFolder getVideoFolder(int position) {
        int realPosition = position;
        // This asks for the type of row 0 instead of repeating the child-count test, so it stays
        // consistent with getItemViewType.
        if (getItemViewType(0) == VIEW_TYPE_DOWNLOADING) {
            realPosition = position - 1;
        }
        return videoFolder.get(realPosition);
    }


    @Override
    public int getItemCount() {
        // For example, a downloading folder with 2 children plus 5 folders gives 6 rows. With 0
        // children it gives 5 rows.
        int downloadingCount = downloadingFolder != null && downloadingFolder.getChildCount() > 0 ? 1 : 0;
        int videoFolderCount = videoFolder != null ? videoFolder.size() : 0;
        return downloadingCount + videoFolderCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the summary row, and every other position is a folder.
        if (position == 0 && downloadingFolder != null && downloadingFolder.getChildCount() > 0) {
            return VIEW_TYPE_DOWNLOADING;
        }
        return VIEW_TYPE_VIDEO;
    }

    public void setContent(IDownloadingFolder downloadingFolder, List<IVideoFolder> videoFolder) {
        this.downloadingFolder = downloadingFolder;
        // a copy: the download manager goes on adding to its own list, then reports what it added (addFolder)
        this.videoFolder = videoFolder == null ? null : new ArrayList<>(videoFolder);
        // A full refresh is used because the summary row may appear or vanish, which shifts every
        // position.
        notifyDataSetChanged();
    }



    /**
     * Appends to the list given to setContent, so setContent must have been called with a
     * non-null list.
     */
    public void addFolder( List<IVideoFolder> videoFolder){
        // Items are appended after the existing folders, with no check for duplicates.
        this.videoFolder.addAll(videoFolder);
        // the downloading row goes away with the last download, so every row is redrawn
        notifyDataSetChanged();
    }


    public void setVideoFolderClickListener(VideoFolderClickListener videoFolderListener) {
        this.videoFolderListener = videoFolderListener;
    }

    /**
     * This affects only summary holders created after the call.
     */
    public void setDownloadingFolderClickListener(DownloadingFolderClickListener downloadingFolderClickListener) {
        this.downloadingFolderListener = downloadingFolderClickListener;
    }

    /**
     * Turns a plain view click into an adapter position. It relies on each row's view carrying its
     * own holder as the tag.
     */
    protected abstract static class OnClickListener implements View.OnClickListener {

        public abstract void onClick(int position, View v);

        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder vh = (RecyclerView.ViewHolder) v.getTag();
            if (vh != null) {
                int position = vh.getAdapterPosition();
                // getAdapterPosition returns -1 (NO_POSITION) while the row is removed or awaiting
                // layout, and such clicks are dropped.
                if (position >= 0) {
                    onClick(position, v);
                }
            }
        }

    }

    private static class VideoFolderHolder extends RecyclerView.ViewHolder implements IVideoFolderView {
        TextView courseNameTv;
        TextView courseDescTv;

        public VideoFolderHolder(View itemView, OnClickListener onClickListener) {
            super(itemView);
            // Stores the holder in the tag so the shared OnClickListener can find it.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
            courseNameTv = itemView.findViewById(R.id.tv_course_name);
            courseDescTv = itemView.findViewById(R.id.tv_course_desc);
        }


        @Override
        public void infoChanged(Context context, IVideoFolder info) {
            courseNameTv.setText(info.getFolderName());
            // Fills the folder's video count and size into the down_folder_desc_format string.
            courseDescTv.setText(context.getString(R.string.down_folder_desc_format, info.getVideoCount(), info.getVideoSize()));
        }
    }


    /**
     * This class is not static because infoChanged reads the adapter's downloadingFolder field
     * instead of its info argument.
     */
    private class DownloadingFolderHolder extends RecyclerView.ViewHolder implements IDownloadingFolderView {

        TextView downloadCountTv;
        TextView lastCourseTv;
        TextView downloadSpeedTv;
        ProgressBar downloadPb;
        private TextView downloadCountSmallTv;

        public DownloadingFolderHolder(View itemView, DownloadingFolderClickListener downloadingFolderClickListener) {
            super(itemView);
            downloadCountTv = itemView.findViewById(R.id.tv_download_count);
            lastCourseTv = itemView.findViewById(R.id.tv_last_course);
            downloadSpeedTv = itemView.findViewById(R.id.tv_download_speed);
            downloadPb = itemView.findViewById(R.id.pb_download);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (downloadingFolderClickListener != null) {
                        downloadingFolderClickListener.downloadingFolderClick();
                    }
                }
            });
            downloadCountSmallTv = itemView.findViewById(R.id.tv_download_count_small);
        }


        @Override
        public void infoChanged(Context context, IDownloadingFolder info) {
            downloadPb.setProgress(downloadingFolder.getDownloadRate());
            lastCourseTv.setText(downloadingFolder.getDownloadCourseName());
            downloadCountTv.setText(context.getString(R.string.down_count_format, downloadingFolder.getChildCount()));
            // The small counter shows the bare child count, while downloadCountTv shows it through
            // the format string.
            downloadCountSmallTv.setText(String.valueOf(downloadingFolder.getChildCount()));
            downloadSpeedTv.setText(context.getString(R.string.down_speed_format, downloadingFolder.getDownloadSpeed()));
        }
    }

    /**
     * Receives the id of the folder whose row was tapped.
     */
    public interface VideoFolderClickListener {
        void videoFolderClick(String folderId);
    }

    public interface DownloadingFolderClickListener {
        void downloadingFolderClick();
    }

}
