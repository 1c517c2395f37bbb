/*
 * Builds a filter panel into a LinearLayout. Each FilterBean yields two rows in a row: a title
 * TextView and a four-column GridView of its FilterItems. Each grid's single choice lives in a
 * nested GridAdapter. adapter(LinearLayout) builds every row through getView and records the grid
 * adapters in mChildAdapters in group order. getFilterId, reset and setCourseType rely on that
 * order, so adapter() must run first. Selections are stored as FilterItem ids, with 0 as the
 * default.
 */
package www.baijiayun.module_common.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nj.baijiayun.logger.log.Logger;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.bean.FilterBean;
import www.baijiayun.module_common.bean.FilterItem;
import www.baijiayun.module_common.widget.dropmenu.UIUtil;

public class MultiGridAdapter {
    private List<FilterBean> mFilters;
    /**
     * Filled as grid rows are created, so after initFilter entry i belongs to group i.
     */
    private List<GridAdapter> mChildAdapters;
    private Context mContext;

    public MultiGridAdapter(Context context, List<FilterBean> filters) {
        mFilters = filters;
        mChildAdapters = new ArrayList<>();
        mContext = context;
    }

    public int getCount() {
        // Two rows per group: for example, 3 filters give 6 rows, with titles at 0, 2 and 4 and
        // grids at 1, 3 and 5.
        return mFilters == null ? 0 : mFilters.size() * 2;
    }

    public View getView(final int position, View convertView) {
        // A new view is built only when none is supplied; a supplied view must match the row type,
        // because it is cast to TextView or GridView below.
        if (convertView == null) {
            // 偶数位置为标题，奇数位置为表格
            if (getItemViewType(position) == 0) {
                // The root of this layout must be a TextView, since title rows are cast to one
                // when bound.
                convertView = View.inflate(mContext, R.layout.common_item_list_filter_title, null);
            } else {
                convertView = new GridView(mContext) {
                    @Override
                    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                        // Integer.MAX_VALUE >> 2 with AT_MOST lets the grid measure all of its
                        // rows instead of scrolling, so its full height shows inside the parent
                        // LinearLayout.
                        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
                        super.onMeasure(widthMeasureSpec, expandSpec + 50);
                    }
                };
                ((GridView) convertView).setNumColumns(4);
                GridAdapter adapter = new GridAdapter(mContext);
                // Registered only when a grid is created, not when it is rebound.
                mChildAdapters.add(adapter);
                ((GridView) convertView).setAdapter(adapter);
                ((GridView) convertView).setHorizontalSpacing(UIUtil.dp(mContext, 12));
                ((GridView) convertView).setVerticalSpacing(UIUtil.dp(mContext, 18));
                convertView.setPadding(UIUtil.dp(mContext, 10), 0, UIUtil.dp(mContext, 10), UIUtil.dp(mContext, 15));
            }
        }
        // position / 2 maps both rows of a pair to one group: positions 4 and 5 both use
        // mFilters.get(2).
        if (getItemViewType(position) == 0) {
            ((TextView) convertView).setText(mFilters.get(position / 2).getName());
        } else {
            ((GridAdapter) ((GridView) convertView).getAdapter()).setFilterList(mFilters.get(position / 2).getFilter());
        }
        return convertView;
    }

    public int getItemViewType(int position) {
        return position % 2;
    }

    public boolean isEnabled(int position) {
        // Only grid rows, which have odd positions, report as enabled; title rows do not.
        return position % 2 != 0;
    }


    //重置只重置二级的
    public void reset() {
        for (GridAdapter adapter : mChildAdapters) {
            adapter.reset();
        }
    }

    public void adapter(LinearLayout mFilterLinearLayout) {
        initFilter(mFilterLinearLayout);
    }

    private void initFilter(LinearLayout mFilterLinearLayout) {
        // With no filters, the container and the previous adapters are left untouched.
        if (getCount() > 0) {
            mFilterLinearLayout.removeAllViews();
            mChildAdapters.clear();
        }
        for (int i = 0; i < getCount(); i++) {
            // Rows are added in position order, so grid adapters are appended in group order.
            mFilterLinearLayout.addView(getView(i, null));
        }
    }

    /**
     * 获取所有选中的id
     */
    public List<Integer> getFilterId() {
        // One id per group in group order, 0 where the group is still at its default.
        ArrayList<Integer> filterIds = new ArrayList<>();
        for (GridAdapter gridAdapter : mChildAdapters) {
            filterIds.add(gridAdapter.getSelectedId());
        }
        return filterIds;
    }

    /**
     * 第一组选中指定的课程类型，其余组重置
     */
    public void setCourseType(int courseType) {
        // Starts at 1 to leave the first group for courseType; the get(0) below throws unless at
        // least one grid has been built.
        for (int i = 1; i < mChildAdapters.size(); i++) {
            mChildAdapters.get(i).reset();
        }
        mChildAdapters.get(0).reset(courseType);
    }


    /**
     * Single-choice adapter for one group that stores the selected item's id rather than its
     * position; each cell compares its item's id with it when bound.
     */
    public static final class GridAdapter extends BaseAdapter {
        private List<FilterItem> mFilterList;
        private Integer mSelectedId = 0;
        private final Context mContext;

        public GridAdapter(Context context) {
            mContext = context;
        }

        public void setFilterList(List<FilterItem> filterList) {
            mFilterList = filterList;
            // A new list puts the selection back to the default id 0.
            mSelectedId = getDefaultSelectedId();
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            return mFilterList == null ? 0 : mFilterList.size();
        }

        @Override
        public FilterItem getItem(int position) {
            return mFilterList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.common_item_grid_filter, null);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The view may be bound to another position since it was inflated; its
                        // tag holds the current one.
                        int clickedPosition = (Integer) v.getTag();
                        Logger.d("v is enable? " + v.isSelected() + " position=" + clickedPosition + " mSelectedId=" + mSelectedId);
                        // Stores the clicked item's id and refreshes every cell, so the selected
                        // and enabled states move to the new choice.
                        mSelectedId = mFilterList.get(clickedPosition).getId();
                        notifyDataSetChanged();
                    }
                });

            }
            // Refreshed on every bind so the click listener above reads this cell's current
            // position.
            convertView.setTag(position);
            FilterItem filter = mFilterList.get(position);
            // The selected cell is also disabled, so a second tap on it does not fire the click
            // listener.
            convertView.setSelected(filter.getId() == mSelectedId.intValue());
            convertView.setEnabled(filter.getId() != mSelectedId.intValue());
            ((TextView) convertView).setText(filter.getName());
            return convertView;
        }

        public void reset() {
            // Back to the default id 0.
            reset(getDefaultSelectedId());
        }

        public void reset(int courseType) {
            // Any id is accepted; if no item has it, no cell shows as selected.
            mSelectedId = courseType;
            notifyDataSetChanged();
        }

        private int getDefaultSelectedId() {
            return 0;
        }

        public Integer getSelectedId() {
            return mSelectedId;
        }

        public void setSelectId(int courseType) {
            mSelectedId=courseType;
            notifyDataSetChanged();
        }
    }
}
