/*
 * An adapter for the downloaded videos in a folder. Each IVideoItem is wrapped in a
 * CheckableVideoItem that carries a checked flag for edit mode. In edit mode every row shows a
 * checkbox that mirrors that flag, and user changes are written back through the holder's adapter
 * position. Callers fill the list with addRawList, switch edit mode, check items one at a time or
 * all at once, read the checked videos and remove them. Switching edit mode in either direction
 * clears every check.
 */
package com.baijiayun.youxuezhibo.module_down.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.FileUtils;
import com.baijiayun.common_down.bean.IVideoItem;
import com.baijiayun.youxuezhibo.module_down.R;
import com.baijiayun.youxuezhibo.module_down.bean.CheckableVideoItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideoListAdapter extends CommonRecyclerAdapter<CheckableVideoItem, VideoListAdapter.ViewHolder> {

    /**
     * This flag decides at bind time whether the checkbox is shown. Changing it takes effect only
     * through setInEditMode's refresh.
     */
    private boolean isInEdit;
    private OnItemLongClickListener<CheckableVideoItem> onLongClickListener;

    public VideoListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        // There is one change listener per holder. It finds its holder through the tag that the
        // ViewHolder constructor puts on the checkbox.
        final ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.down_recycler_item_video_item, null), new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ViewHolder viewHolder = (ViewHolder) buttonView.getTag();
                int position = viewHolder.getAdapterPosition();
                // Changes made while the row has no adapter position (-1) are ignored.
                if (position >= 0) {
                    getItem(position).setChecked(isChecked);
                }
            }
        });

        // A long click is consumed (returns true) even when no listener is set or the position is
        // unknown.
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int adapterPosition = viewHolder.getAdapterPosition();
                if (adapterPosition >= 0 && onLongClickListener != null) {
                    return onLongClickListener.onLongClick(adapterPosition, v, getItem(adapterPosition));
                }
                return true;
            }
        });
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, CheckableVideoItem item, int position) {
        // Outside edit mode the checkbox is only hidden, and the item's checked flag is left as it
        // was.
        if (isInEdit) {
            holder.deleteCb.setVisibility(View.VISIBLE);
            holder.deleteCb.setChecked(item.isChecked());
        } else {
            holder.deleteCb.setVisibility(View.GONE);
        }
        IVideoItem videoItem = item.getVideoItem();
        holder.courseNameTv.setText(videoItem.getItemName());
        // Fills the duration and the size formatted by FileUtils into the row description.
        holder.courseDescTv.setText(mContext.getString(R.string.down_video_desc_format, videoItem.getVideoDuration(), FileUtils.getFormatSize(videoItem.getVideoSize())));
    }


    /**
     * Checks are cleared on both entering and leaving edit mode, so a new edit session always
     * starts with nothing selected.
     */
    public void setInEditMode(boolean inEditMode) {
        isInEdit = inEditMode;
        clearEditInfo();
        notifyDataSetChanged();
    }

    private void clearEditInfo() {
        List<CheckableVideoItem> items = getItems();
        for (CheckableVideoItem item : items) {
            item.setChecked(false);
        }
    }

    /**
     * Every incoming item is wrapped unchecked and the batch is passed to addAll with the clear
     * flag. child must be non-null, or the loop throws.
     */
    public void addRawList(List<IVideoItem> child, boolean clear) {
        List<CheckableVideoItem> items = new ArrayList<>();
        for (IVideoItem iVideoItem : child) {
            CheckableVideoItem item = wrapperVideoItem(iVideoItem);
            items.add(item);
        }
        addAll(items, clear);
    }

    public boolean isInEdit() {
        return isInEdit;
    }

    @NonNull
    private CheckableVideoItem wrapperVideoItem(IVideoItem iVideoItem) {
        CheckableVideoItem item = new CheckableVideoItem();
        item.setChecked(false);
        item.setVideoItem(iVideoItem);
        return item;
    }

    /**
     * Returns the checked videos in list order, or an empty list when none are checked.
     */
    public List<IVideoItem> getSelectedVideo() {
        List<CheckableVideoItem> items = getItems();
        ArrayList<IVideoItem> selectedItem = new ArrayList<>();
        for (CheckableVideoItem checkableVideoItem : items) {
            if (checkableVideoItem.isChecked()) {
                selectedItem.add(checkableVideoItem.getVideoItem());
            }
        }
        return selectedItem;
    }

    /**
     * Deletes checked wrappers through the iterator of the list that getItems returns, then
     * redraws. For example, with 3 items all checked it returns true, and with 1 of 3 checked it
     * returns false.
     */
    public boolean removeAllSelected() {
        List<CheckableVideoItem> dataOfView = getItems();
        Iterator<CheckableVideoItem> iterator = dataOfView.iterator();
        while (iterator.hasNext()) {
            CheckableVideoItem checkableVideoItem = iterator.next();
            if (checkableVideoItem.isChecked()) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
        return getItems().isEmpty();
    }

    /**
     * Checks every item, whether or not edit mode is on.
     */
    public void selectedAllVideo() {
        List<CheckableVideoItem> dataOfView = getItems();
        for (CheckableVideoItem checkableVideoItem : dataOfView) {
            checkableVideoItem.setChecked(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Flips one item's flag and redraws only that row. For example, a checked item at position 2
     * becomes unchecked.
     */
    public void changePositionSelection(int position) {
        CheckableVideoItem item = getItem(position);
        item.setChecked(!item.isChecked());
        notifyItemChanged(position);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<CheckableVideoItem> onItemLongClickListener) {
        this.onLongClickListener = onItemLongClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox deleteCb;
        TextView courseNameTv;
        TextView courseDescTv;

        public ViewHolder(View itemView, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
            super(itemView);
            deleteCb = itemView.findViewById(R.id.cb_delete);
            courseNameTv = itemView.findViewById(R.id.tv_course_name);
            courseDescTv = itemView.findViewById(R.id.tv_course_desc);
            // The tag lets the shared change listener map the checkbox back to this holder.
            deleteCb.setTag(this);
            deleteCb.setOnCheckedChangeListener(onCheckedChangeListener);

        }
    }

    /**
     * The returned boolean becomes the result of View.onLongClick.
     */
    public interface OnItemLongClickListener<I> {
        boolean onLongClick(int position, View childView, I data);
    }

}
