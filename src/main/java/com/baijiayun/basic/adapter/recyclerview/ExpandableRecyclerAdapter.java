/*
 * Turns a list of parent items, each owning a child list, into one flat list of rows for a
 * RecyclerView. mItems mixes ParentWrapper objects with raw child objects, and getItemViewType
 * tells them apart by type. Expanding a parent inserts its children into mItems just after it;
 * collapsing removes them. ParentViewHolder reports clicks through the shared expand/collapse
 * listener, using the adapter position, and child rows reach OnChildClickListener through a
 * tag-based click handler.
 */
package com.baijiayun.basic.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 父布局可以展开 子布局，并有点击事件的 RecyclerView
 */

public abstract class ExpandableRecyclerAdapter<C, P extends ExpandableRecyclerAdapter.ParentItem<C>, PVH extends ParentViewHolder, CVH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Context mContext;
    protected final LayoutInflater mInflater;
    /**
     * Flat row list holding ParentWrapper rows followed by the child objects of any expanded
     * parent. Child type C must not itself be a ParentWrapper, or its rows would be taken for
     * parents.
     */
    protected List<Object> mItems;
    /**
     * One wrapper per parent, in input order. It carries the expanded flag that survives view
     * recycling.
     */
    protected List<ParentWrapper> mParentItems;

    private static final int TYPE_CHILD = 1;
    private static final int TYPE_PARENT = 2;

    private OnChildClickListener<C> onChildClickListener;
    private OnClickListener childClickListener = new OnClickListener() {
        @Override
        public void onClick(int position, View view) {
            if (onChildClickListener==null) return;
            // Index 0 always holds a parent, because children are only ever inserted after their
            // parent, so only later rows can be children.
            if (position > 0){
                C listItem = (C) getListItem(position);
                onChildClickListener.onChildClick(position,listItem);
            }
        }
    };
    public void setOnChildClickListener(OnChildClickListener<C> l){
        this.onChildClickListener = l;
    }


    /**
     * Holds a parent item together with its expansion state. The state lives here, not in the view
     * holder, so it survives scrolling and rebinding.
     */
    public static class ParentWrapper {
        private boolean isExpanded;
        private ParentItem mParentItem;

        public ParentWrapper(ParentItem item) {
            mParentItem = item;
            // Wrappers always start collapsed, so addItems shows only parent rows.
            this.isExpanded = false;
        }

        public boolean isExpanded() {
            return isExpanded;
        }

        public void setExpanded(boolean expanded) {
            isExpanded = expanded;
        }

        public ParentItem getParentItem() {
            return mParentItem;
        }

        public void setParentItem(ParentItem mParentItem) {
            this.mParentItem = mParentItem;
        }
    }

    public ExpandableRecyclerAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);

        mItems = new ArrayList<>();
        mParentItems = new ArrayList<>();
    }

    public interface ParentItem<C> {
        List<C> getChildList();
    }

    public interface OnChildClickListener<C>{
        void onChildClick(int childPosition,C childItem);
    }

    /**
     * Removes the parent's children from mItems, starting at the highest index so the lower
     * indices stay valid. Example: parent at 2 with 3 children removes indices 5, 4 and 3, then
     * reports range (3, 3) as removed. It relies on those children still sitting directly after
     * the parent.
     */
    private void collapseParentItem(ParentWrapper parentWrapper, int position) {
        if (parentWrapper.isExpanded()) {
            parentWrapper.setExpanded(false);
            ParentItem parentItem = parentWrapper.getParentItem();
            List<C> childItemList = parentItem.getChildList();
            if (childItemList != null) {
                int childListItemCount = childItemList.size();
                for (int i = childListItemCount - 1; i >= 0; i--) {
                    mItems.remove(position + i + 1);
                }

                notifyItemRangeRemoved(position + 1, childListItemCount);
            }
        }
    }

    /**
     * Inserts children one by one directly after the parent. Example: rows [A, B], A has 2
     * children; expanding A at 0 gives [A, a0, a1, B] and reports range (1, 2) as inserted. An
     * already-expanded wrapper is left untouched, so children are never added twice.
     */
    private void expandParentItem(ParentWrapper parentWrapper, int position) {
        if (!parentWrapper.isExpanded()) {
            parentWrapper.setExpanded(true);
            ParentItem parentItem = parentWrapper.getParentItem();
            List<C> childItemList = parentItem.getChildList();
            if (childItemList != null) {
                int childListItemCount = childItemList.size();
                for (int i = 0; i < childListItemCount; i++) {
                    mItems.add(position + i + 1, childItemList.get(i));
                }

                notifyItemRangeInserted(position + 1, childListItemCount);
            }
        }
    }

    /**
     * Public twin of expandParentItem, so callers can expand a parent from code. The position
     * passed in must be the wrapper's current index in mItems.
     */
    public void expandParentItemExtra(ParentWrapper parentWrapper, int position) {
        if (!parentWrapper.isExpanded()) {
            parentWrapper.setExpanded(true);
            ParentItem parentItem = parentWrapper.getParentItem();
            List<C> childItemList = parentItem.getChildList();
            if (childItemList != null) {
                int childListItemCount = childItemList.size();
                for (int i = 0; i < childListItemCount; i++) {
                    mItems.add(position + i + 1, childItemList.get(i));
                }

                notifyItemRangeInserted(position + 1, childListItemCount);
            }
        }
    }


    private ParentViewHolder.ParentItemExpandCollapseListener listener = new ParentViewHolder.ParentItemExpandCollapseListener() {
        @Override
        public void onParentItemExpanded(int position) {
            // getAdapterPosition gives a negative value when the holder is not bound to a current
            // row, so such clicks are ignored.
            if (position < 0) return;
            Object listItem = getListItem(position);
            // The instanceof check skips a position whose row is no longer a parent, for example
            // after the list shifted.
            if (listItem instanceof ParentWrapper) {
                expandParentItem((ParentWrapper) listItem, position);
            }

        }

        @Override
        public void onParentItemCollapsed(int position) {
            if (position < 0) return;
            Object listItem = getListItem(position);
            if (listItem instanceof ParentWrapper) {
                collapseParentItem((ParentWrapper) listItem, position);
            }

        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_CHILD:
                CVH childViewHolder = createChildViewHolder();
                // The holder is stored as the view's tag so OnClickListener can recover its
                // current adapter position at click time.
                childViewHolder.itemView.setOnClickListener(childClickListener);
                childViewHolder.itemView.setTag(childViewHolder);
                return childViewHolder;
            case TYPE_PARENT:
                PVH parentViewHolder = createParentViewHolder();
                parentViewHolder.setParentItemExpandCollapseListener(listener);
                return parentViewHolder;
        }
        // Only the two types from getItemViewType are expected here.
        throw new IllegalStateException("Null View Type");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_PARENT) {
            PVH newHolder = (PVH) holder;
            ParentWrapper wrapper = (ParentWrapper) getListItem(position);
            // The wrapper's state is copied into the holder because holders are recycled between
            // parents. Without it, the next click could toggle in the wrong direction.
            newHolder.setExpanded(wrapper.isExpanded);
            onBindParentViewHolder((P) wrapper.getParentItem(), newHolder, wrapper.isExpanded);
        } else if (viewType == TYPE_CHILD) {
            onBindChildViewHolder((C) getListItem(position), (CVH) holder);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Replaces all data. Every parent comes back collapsed with no children in the flat list, and
     * the whole list is redrawn.
     */
    public void addItems(List<P> items) {
        mParentItems.clear();
        mItems.clear();
        for (P item : items) {
            mParentItems.add(new ParentWrapper(item));
        }
        mItems.addAll(mParentItems);
        notifyDataSetChanged();
    }

    public List<ParentWrapper> getParentItems() {
        return mParentItems;
    }

    @Override
    public int getItemViewType(int position) {
        // The row type follows from the object stored at that position. A null entry throws, so
        // neither child lists nor the input list may contain nulls.
        Object listItem = getListItem(position);
        if (listItem instanceof ParentWrapper) {
            return TYPE_PARENT;
        } else if (listItem != null) {
            return TYPE_CHILD;
        } else {
            throw new IllegalStateException("Null object added");
        }
    }

    public abstract PVH createParentViewHolder();

    public abstract CVH createChildViewHolder();

    protected Object getListItem(int position) {
        return mItems.get(position);
    }

    public abstract void onBindParentViewHolder(P parentItem, PVH viewHolder, boolean inExpand);

    public abstract void onBindChildViewHolder(C item, CVH viewHolder);

    protected static abstract class OnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Expects the view's tag to hold its ViewHolder, as onCreateViewHolder sets for child
            // rows. A negative adapter position means the row is stale, and the click is dropped.
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            if (holder!=null){
                int position = holder.getAdapterPosition();
                if (position>=0){
                    onClick(position,v);
                }
            }

        }

        public abstract void onClick(int position, View view);
    }
}
