/*
 * Adapter base class holding a mutable item list. Every created holder gets a whole-row click
 * listener that resolves the current position and reports the holder, position, view and item to
 * OnItemClickListener.
 */
package com.baijiayun.basic.adapter.recycleview2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 持有数据列表和条目点击回调的 RecyclerView 适配器
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    protected List<T> mItems = new ArrayList<>();
    private OnItemClickListener<T> mOnItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    protected abstract BaseViewHolder onCreateHolder(ViewGroup parent, int viewType);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final BaseViewHolder holder = onCreateHolder(parent, viewType);
        // Set after onCreateHolder returns, so it replaces any row click listener the subclass
        // attached to itemView.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // 移除中的条目没有位置，不回调
                if (mOnItemClickListener != null && position >= 0) {
                    mOnItemClickListener.onItemClick(holder, position, v, getItem(position));
                }
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    public List<T> getItems() {
        // Returns the live list, not a copy, so direct edits need a matching notify call.
        return mItems;
    }

    public List<T> getmItems() {
        return mItems;
    }

    public void addItem(T item) {
        mItems.add(item);
        // Appends to the end, so the new index is size minus one. For example, a fourth item is
        // reported at 3.
        notifyItemInserted(mItems.size() - 1);
    }

    public void addAll(List<T> items) {
        addAll(items, false);
    }

    /**
     * @param refresh true 先清空原有数据
     */
    public void addAll(List<T> items, boolean refresh) {
        // refresh true clears first, making this a full replace. A null list with refresh true
        // empties the adapter.
        if (refresh) {
            mItems.clear();
        }
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(BaseViewHolder holder, int position, View view, T item);
    }
}
