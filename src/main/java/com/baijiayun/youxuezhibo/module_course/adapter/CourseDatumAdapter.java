/*
 * Lists course materials, each DatumBean wrapped in a FileWrapperBean that carries its local path
 * and download state. addAllItems builds the wrappers and uses FileDownloadManager to mark files
 * already on disk. onBindViewHolder then shows the free tag, the download icon and the read button
 * from that state and the showDownload flag. Taps on the icon or the read button go through one
 * shared listener to the OnDownloadClickListener with the position and wrapper. The caller reports
 * progress back through beginDownload, downloadUpdate, downloadFinish and downloadError, and each
 * of these updates the wrapper and rebinds that row.
 */
package com.baijiayun.youxuezhibo.module_course.adapter;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.widget.CircleProgressView;
import com.baijiayun.youxuezhibo.module_course.R;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.DatumBean;
import com.baijiayun.youxuezhibo.module_course.helper.CourseFileHelper;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.helper.FileDownloadManager;

public class CourseDatumAdapter
        extends CommonRecyclerAdapter<CourseDatumAdapter.FileWrapperBean, CourseDatumAdapter.ViewHolder> {

    private OnDownloadClickListener downloadClickListener;
    private boolean showDownload;
    /**
     * Shared by every ViewHolder. It drops clicks made before a download listener is set, and
     * clicks with a negative position, which getAdapterPosition returns for a row that is no
     * longer bound.
     */
    private CommonRecyclerAdapter.OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(int position, View view) {
            if (downloadClickListener != null && position >= 0) {
                downloadClickListener.onDownloadListener(position, getItem(position));
            }
        }
    };

    public CourseDatumAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent and handed the shared click listener.
        return new ViewHolder(mInflater.inflate(R.layout.course_recycler_item_dutam_file, null), onClickListener);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, FileWrapperBean fileWrapperBean, int position) {
        DatumBean item = fileWrapperBean.getFileBean();
        // Resets every optional view first so a recycled row never shows the previous file's
        // state; the progress view stays hidden in this binding.
        holder.circleProgressView.setVisibility(View.GONE);
        holder.readTv.setVisibility(View.GONE);
        holder.downloadIv.setVisibility(View.GONE);
        holder.freeTv.setVisibility(item.isFree() ? View.VISIBLE : View.GONE);

        // The icon appears only when the file allows download and download mode is on. A finished
        // file also shows the read button, while downloading and idle files both use the plain
        // download icon.
        if (item.canDownload() && showDownload) {
            holder.downloadIv.setVisibility(View.VISIBLE);
            if (fileWrapperBean.isDownloadFinish) {
                holder.readTv.setVisibility(View.VISIBLE);
                holder.downloadIv.setImageResource(R.drawable.common_download_finish);
            } else if (fileWrapperBean.isDownloading) {
                holder.downloadIv.setImageResource(R.drawable.common_download);
            } else {
                holder.downloadIv.setImageResource(R.drawable.common_download);
            }
        }

        holder.nameTv.setText(item.getTitle());
        holder.typeIv.setImageResource(CourseFileHelper.getDrawable(item.getGenre()));
        holder.sizeTv.setText(item.getSizes());
    }

    /**
     * Resets the wrapper to not downloaded with progress 0 and rebinds the row.
     */
    public void downloadError(int position) {
        FileWrapperBean fileWrapperBean = getItem(position);
        fileWrapperBean.setDownloadFinish(false);
        fileWrapperBean.setDownloading(false);
        fileWrapperBean.setProgress(0);
        notifyItemChanged(position);
    }

    /**
     * The download methods assume position is a valid index into the list. A typical run is
     * beginDownload(p), downloadUpdate(40, p), then downloadFinish(p), which leaves isDownloading
     * false, isDownloadFinish true and progress 40.
     */
    public void beginDownload(int position) {
        FileWrapperBean fileWrapperBean = getItem(position);
        fileWrapperBean.setDownloading(true);
        notifyItemChanged(position);
    }

    public void downloadUpdate(int progress, int position) {
        FileWrapperBean fileWrapperBean = getItem(position);
        fileWrapperBean.setDownloading(true);
        fileWrapperBean.setProgress(progress);
        notifyItemChanged(position);
    }

    public void downloadFinish(int position) {
        FileWrapperBean fileWrapperBean = getItem(position);
        fileWrapperBean.setDownloadFinish(true);
        fileWrapperBean.setDownloading(false);
        notifyItemChanged(position);
    }

    /**
     * Rebinds all rows so every icon appears or disappears at once.
     */
    public void setShowDownload(boolean showDownload) {
        this.showDownload = showDownload;
        notifyDataSetChanged();
    }

    public void setDownloadClickListener(OnDownloadClickListener downloadClickListener) {
        this.downloadClickListener = downloadClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView typeIv;
        private TextView nameTv;
        private TextView sizeTv;
        private TextView freeTv;//free免费
        private ImageView downloadIv;
        private CircleProgressView circleProgressView;
        private TextView readTv;//read阅读

        public ViewHolder(View itemView, final OnClickListener onClickListener) {
            super(itemView);
            typeIv = (ImageView) itemView.findViewById(R.id.iv_type);
            nameTv = (TextView) itemView.findViewById(R.id.tv_name);
            sizeTv = (TextView) itemView.findViewById(R.id.tv_size);
            freeTv = (TextView) itemView.findViewById(R.id.tv_free);
            downloadIv = (ImageView) itemView.findViewById(R.id.iv_download);
            circleProgressView = (CircleProgressView) itemView.findViewById(R.id.circle_progress_view);
            readTv = (TextView) itemView.findViewById(R.id.tv_read);
            // The icon and the read button report through the same listener, so the receiver gets
            // the same position and wrapper for either tap and must use the wrapper's state to
            // decide what to do.
            downloadIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickListener.onClick(getAdapterPosition(), view);
                }
            });
            readTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickListener.onClick(getAdapterPosition(), view);
                }
            });
        }
    }

    /**
     * Holds mutable per-row state next to the material itself; progress and isDownloading change
     * only through the adapter's download methods or these setters.
     */
    @Keep
    public static class FileWrapperBean {
        private int progress = 0;
        private boolean isDownloading = false;
        private boolean isDownloadFinish = false;
        private DatumBean fileBean;
        private String filePath;

        public FileWrapperBean(DatumBean fileWrapperBean) {
            this.fileBean = fileWrapperBean;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public boolean isDownloading() {
            return isDownloading;
        }

        public void setDownloading(boolean downloading) {
            isDownloading = downloading;
        }

        public DatumBean getFileBean() {
            return fileBean;
        }

        public void setFileBean(DatumBean fileBean) {
            this.fileBean = fileBean;
        }

        public void setDownloadFinish(boolean downLoadFinish) {
            isDownloadFinish = downLoadFinish;
        }

        public boolean isDownloadFinish() {
            return isDownloadFinish;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getFilePath() {
            return filePath;
        }
    }

    public interface OnDownloadClickListener {
        void onDownloadListener(int position, FileWrapperBean wrapperBean);
    }

    /**
     * Wraps each material and asks FileDownloadManager for its local path and whether the file
     * already exists, so finished downloads show as soon as the row is first bound. The whole
     * built list is then passed to the base addAll in one call.
     */
    public void addAllItems(List<DatumBean> fileWrapperBeanList) {
        List<FileWrapperBean> finalList = new ArrayList<>();
        for (DatumBean fileWrapperBean : fileWrapperBeanList) {
            FileWrapperBean wrapperBean = new FileWrapperBean(fileWrapperBean);
            wrapperBean.setFilePath(FileDownloadManager.getInstance().getFilePath(mContext, fileWrapperBean.getFile_url(), fileWrapperBean.getTitle(), fileWrapperBean.getGenre()));
            wrapperBean.setDownloadFinish(FileDownloadManager.getInstance().isFileExists(mContext, fileWrapperBean.getFile_url(), fileWrapperBean.getTitle(), fileWrapperBean.getGenre()));
            finalList.add(wrapperBean);
        }
        super.addAll(finalList);
    }
}
