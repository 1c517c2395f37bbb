/*
 * Binds the user's own library entries into rows. Each row shows a cover, the shop name, the
 * author and a count of files. Rows are inflated and cached in ViewHolder and are filled in
 * onBindViewHolder.
 */
package com.baijiayun.youxuezhibo.module_library.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.youxuezhibo.module_library.R;
import com.baijiayun.youxuezhibo.module_library.bean.MyLibraryBean;

public class MyLibraryAdapter extends CommonRecyclerAdapter<MyLibraryBean, MyLibraryAdapter.ViewHolder> {

  public MyLibraryAdapter(Context context) {
    super(context);
  }

  @Override
  protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(mInflater.inflate(R.layout.library_recycler_item_my_library, null));
  }

  @Override
  protected void onBindViewHolder(ViewHolder holder, MyLibraryBean item, int position) {
    // common_default_book is passed as the drawable shown for this cover image.
    GlideManager.getInstance().setCommonPhoto(holder.libraryIv, R.drawable.common_default_book, mContext, item.getImg(), false);
    holder.nameTv.setText(item.getShop_name());
    holder.authorTv.setText(item.getAuthor());
    // A null file list counts as zero, so the format string always receives a number.
    holder.sizeTv.setText(mContext.getString(R.string.library_size_format, item.getFiles() == null ? 0 : item.getFiles().size()));
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    ImageView libraryIv;
    TextView nameTv;
    TextView authorTv;
    TextView sizeTv;

    public ViewHolder(View itemView) {
      super(itemView);
      libraryIv = (ImageView) itemView.findViewById(R.id.iv_library);
      nameTv = (TextView) itemView.findViewById(R.id.tv_name);
      authorTv = (TextView) itemView.findViewById(R.id.tv_author);
      sizeTv = (TextView) itemView.findViewById(R.id.tv_size);
    }
  }
}
