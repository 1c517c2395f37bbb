/*
 * List adapter base class that owns the item list and wires clicks to item positions.
 * onCreateViewHolder stores each holder in its itemView tag and attaches the shared
 * onClickListener. OnClickListener reads the tag back, resolves the holder's current adapter
 * position and forwards it, and the default listener passes position, view and item to
 * OnItemClickListener. ViewHolder.HolderClickListener is a variant that is bound to one holder and
 * needs no tag.
 */
package com.baijiayun.basic.adapter.recyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器：持有数据，子类只需创建和绑定 ViewHolder；整行点击回调 OnItemClickListener
 */
public abstract class CommonRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final Context mContext;
    protected final LayoutInflater mInflater;
    protected List<T> mItems = new ArrayList<>();
    protected OnItemClickListener<T> onItemClickListener;
    /**
     * 整行点击，子类可在构造方法中替换
     */
    protected OnClickListener onClickListener = new OnClickListener() {
        // The field is set before the constructor body runs, so a subclass can replace it in its
        // constructor, before any holder is created.
        @Override
        public void onClick(int position, View view) {
            // With no listener set, clicks are silently ignored.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, view, getItem(position));
            }
        }
    };

    public CommonRecyclerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    protected abstract VH onCreateDefaultViewHolder(ViewGroup parent, int type);

    protected abstract void onBindViewHolder(VH holder, T item, int position);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH holder = onCreateDefaultViewHolder(parent, viewType);
        // tag 供 OnClickListener 取回 holder；子类自己设置了整行点击的不覆盖
        holder.itemView.setTag(holder);
        // Only fills in an empty click slot, so a listener the subclass set in
        // onCreateDefaultViewHolder is kept.
        if (!holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(onClickListener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    public List<T> getItems() {
        return mItems;
    }

    public void addAll(List<T> items) {
        addAll(items, false);
    }

    /**
     * @param clearAll true 先清空原有数据
     */
    public void addAll(List<T> items, boolean clearAll) {
        // With clearAll true the call replaces the data. A null list then simply empties the
        // adapter.
        if (clearAll) {
            mItems.clear();
        }
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        // Matches by equals and removes only the first match. If nothing matches, nothing happens
        // and nothing is notified.
        int position = mItems.indexOf(item);
        if (position >= 0) {
            mItems.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, View view, T item);
    }

    /**
     * 从 view 的 tag 中取 holder，把点击换算成条目位置
     */
    public abstract static class OnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof RecyclerView.ViewHolder) {
                // A holder that is being removed reports a negative position, so the click is
                // dropped.
                int position = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
                if (position >= 0) {
                    onClick(position, v);
                }
            }
        }

        public abstract void onClick(int position, View view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView, HolderClickListener clickListener) {
            super(itemView);
            // Links the listener to this holder, so each holder needs its own listener instance.
            // Passing one instance to a second holder rebinds it to that one.
            clickListener.holder = this;
        }

        /**
         * 绑定在某个 holder 上的点击，回调该 holder 当前的位置
         */
        public abstract static class HolderClickListener implements View.OnClickListener {
            private RecyclerView.ViewHolder holder;

            @Override
            public void onClick(View v) {
                // Reads the position at click time rather than at bind time, so the value stays
                // right after inserts or removals above it.
                int position = holder.getAdapterPosition();
                if (position >= 0) {
                    onClick(position, v);
                }
            }

            public abstract void onClick(int position, View view);
        }
    }
}
