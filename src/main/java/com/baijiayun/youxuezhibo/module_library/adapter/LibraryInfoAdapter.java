/*
 * Shows a library's downloadable files and relays taps on each row's download icon to an outside
 * listener. addAllItems wraps each file in a LibraryWrapperBean and checks whether it is already
 * on disk through LibraryManager. onBindViewHolder picks the download icon from that flag. A tap
 * travels from the ViewHolder's icon listener to the adapter's onClickListener, then to the
 * OnDownloadClickListener with the row's position and file. The caller reports a finished download
 * back through downloadFinish, which flips the flag and redraws the row.
 */
package com.baijiayun.youxuezhibo.module_library.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.youxuezhibo.module_library.R;
import com.baijiayun.youxuezhibo.module_library.bean.LibraryFileBean;
import com.baijiayun.youxuezhibo.module_library.helper.LibraryDrawableHelper;
import com.baijiayun.youxuezhibo.module_library.manager.LibraryManager;

import java.util.ArrayList;
import java.util.List;

public class LibraryInfoAdapter extends CommonRecyclerAdapter<LibraryInfoAdapter.LibraryWrapperBean, LibraryInfoAdapter.ViewHolder> {

  private OnDownloadClickListener downloadClickListener;
  private OnClickListener onClickListener = new OnClickListener() {
    @Override
    public void onClick(int position, View v) {
      // getAdapterPosition yields -1 when the holder no longer maps to a row, for example while it
      // is being removed, so the check keeps getItem from being called with -1.
      if (downloadClickListener != null && position >= 0) {
        downloadClickListener.onDownloadListener(position, getItem(position).getFileBean());
      }
    }
  };

  public LibraryInfoAdapter(Context context) {
    super(context);
  }

  @Override
  protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
    // Inflating without a parent means the layout root's own layout parameters are not applied to
    // the row.
    return new ViewHolder(mInflater.inflate(R.layout.library_item_list_library_file, null), onClickListener);
  }

  @Override
  protected void onBindViewHolder(ViewHolder holder, LibraryWrapperBean item, int position) {
    LibraryFileBean bean = item.getFileBean();
    // Finished rows show library_download_icon and all others show common_download; both cases are
    // set every time because holders are recycled between rows.
    holder.downloadIv.setImageResource(item.isDownloadFinish() ? R.drawable.library_download_icon : R.drawable.common_download);
    holder.nameTv.setText(bean.getFile_name());
    holder.typeIv.setImageResource(LibraryDrawableHelper.getDrawable(bean.getFile_type()));
    holder.sizeTv.setText(bean.getFile_size());
  }

  public void beginDownload() {
  }

  public void downloadUpdate(int progress) {
  }

  /**
   * The position must be a valid index into the current items; notifyItemChanged rebinds that row
   * so its icon switches to the finished one.
   */
  public void downloadFinish(int position) {
    getItem(position).setDownloadFinish(true);
    notifyItemChanged(position);
  }

  public void setDownloadClickListener(OnDownloadClickListener downloadClickListener) {
    this.downloadClickListener = downloadClickListener;
  }

  /**
   * The list must not be null. Each file costs one LibraryManager lookup by library id and file
   * name, and the flag reflects only what existed when the items were added.
   */
  public void addAllItems(List<LibraryFileBean> items) {
    List<LibraryWrapperBean> libraryWrapperBeans = new ArrayList<>();
    for (LibraryFileBean item : items) {
      LibraryWrapperBean wrapperBean = new LibraryWrapperBean(item);
      boolean isDownload = LibraryManager.getInstance().isFileExists(item.getLibrary_id(), item.getFile_name());
      wrapperBean.setDownloadFinish(isDownload);
      libraryWrapperBeans.add(wrapperBean);
    }
    super.addAll(libraryWrapperBeans);
  }

  /**
   * Pairs a file with the per-row download state; only the finished flag is read when binding.
   */
  public static class LibraryWrapperBean {
    private int progress = 0;
    private boolean isDownloading = false;
    private boolean isDownloadFinish = false;
    private LibraryFileBean fileBean;

    public LibraryWrapperBean(LibraryFileBean item) {
      this.fileBean = item;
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

    public LibraryFileBean getFileBean() {
      return fileBean;
    }

    public void setFileBean(LibraryFileBean fileBean) {
      this.fileBean = fileBean;
    }

    public void setDownloadFinish(boolean downLoadFinish) {
      isDownloadFinish = downLoadFinish;
    }

    public boolean isDownloadFinish() {
      return isDownloadFinish;
    }
  }


  public static class ViewHolder extends RecyclerView.ViewHolder {

    ImageView downloadIv;
    TextView nameTv;
    ImageView typeIv;
    TextView sizeTv;

    public ViewHolder(View itemView, final OnClickListener onClickListener) {
      super(itemView);
      nameTv = (TextView) itemView.findViewById(R.id.tv_name);
      typeIv = (ImageView) itemView.findViewById(R.id.iv_type);
      sizeTv = (TextView) itemView.findViewById(R.id.tv_size);
      downloadIv = (ImageView) itemView.findViewById(R.id.iv_download);
      // The position is read when the tap happens rather than at bind time, so a row that has
      // moved since binding still reports its current index.
      downloadIv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onClickListener.onClick(getAdapterPosition(), v);
        }
      });
    }
  }

  public interface OnDownloadClickListener {
    void onDownloadListener(int position, LibraryFileBean fileBean);
  }
}
