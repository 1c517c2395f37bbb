/*
 * A view holder for a parent row that flips its own expanded flag on click. It first lets the
 * subclass update its visuals, then tells the adapter through ParentItemExpandCollapseListener so
 * children can be inserted or removed. The adapter keeps the flag in step on bind through
 * setExpanded.
 */
package com.baijiayun.basic.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ParentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ParentItemExpandCollapseListener expandCollapseListener;
    private boolean mExpanded = false;

    public ParentViewHolder(View itemView) {
        super(itemView);

    }

    @Override
    public void onClick(View v) {
        // The local flag picks the direction, so it must match the adapter's wrapper state, which
        // onBindViewHolder ensures.
        if (mExpanded) {
            collapseView();
        } else {
            expandView();
        }
    }

    public void setExpanded(boolean isExpanded) {
        this.mExpanded = isExpanded;
    }

    public abstract void onExpansionToggled(boolean expanded);

    private void expandView() {
        // Visual update happens before the flag change and the adapter callback, so subclasses see
        // the new target state while the rows are unchanged.
        onExpansionToggled(true);
        setExpanded(true);
        if (expandCollapseListener != null) {
            // The adapter position, not the layout position, is passed because the adapter indexes
            // its flat row list with it.
            expandCollapseListener.onParentItemExpanded(getAdapterPosition());
        }
    }

    private void collapseView() {
        onExpansionToggled(false);
        setExpanded(false);
        if (expandCollapseListener != null) {
            expandCollapseListener.onParentItemCollapsed(getAdapterPosition());
        }
    }

    public void setParentItemExpandCollapseListener(ParentItemExpandCollapseListener listener) {
        this.expandCollapseListener = listener;
    }

    public interface ParentItemExpandCollapseListener {
        void onParentItemExpanded(int itemPosition);
        void onParentItemCollapsed(int itemPosition);
    }
}
