/*
 * Supplies the drop-down filter panels of a course menu and folds every choice into one shared
 * CourseFilterResult. Position 0 is a two-level classify list, position 1 a single sort list, and
 * position 2 a grid built from the three filter groups. Each panel writes its part of mResult and
 * then hands the whole result to the OnFilterDoneListener. Title changes for menus 0 and 1 go out
 * through OnTitleChangeListener. resetSelection touches all three panels, so getView must have
 * created them first.
 */
package com.baijiayun.youxuezhibo.module_main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baijiayun.basic.interfaces.OnFilterItemClickListener;
import com.baijiayun.basic.utils.CommonUtil;
import com.baijiayun.basic.widget.FilterCheckedTextView;
import com.baijiayun.youxuezhibo.module_main.bean.CourseClassifyData;
import com.baijiayun.youxuezhibo.module_main.bean.CourseFilterResult;
import com.baijiayun.youxuezhibo.module_main.bean.CourseFilterSource;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.bean.Classify;
import www.baijiayun.module_common.bean.CourseFilterItem;
import www.baijiayun.module_common.bean.FilterBean;
import www.baijiayun.module_common.widget.MultiGridAdapter;
import www.baijiayun.module_common.widget.MultiGridView;
import www.baijiayun.module_common.widget.dropmenu.MenuAdapter;
import www.baijiayun.module_common.widget.dropmenu.Simple1TextAdapter;
import www.baijiayun.module_common.widget.dropmenu.Simple2TextAdapter;
import www.baijiayun.module_common.widget.dropmenu.SimpleTextAdapter;
import www.baijiayun.module_common.widget.dropmenu.UIUtil;
import www.baijiayun.module_common.widget.dropmenu.typeview.DoubleListView;
import www.baijiayun.module_common.widget.dropmenu.typeview.SingleListView;

public class CourseMenuAdapter implements MenuAdapter {
    private final Context mContext;
    /**
     * One entry per menu; its length sets getMenuCount, and resetSelection restores titles 0 and 1
     * from it.
     */
    private String titles[];
    private List<CourseClassifyData> mClassifyList;
    private DoubleListView<Classify, Classify> mComTypeDoubleListView;
    private SingleListView<CourseFilterItem> mSingleListView;
    /**
     * Sort entries for the single list, taken from the source as given.
     */
    private final List<CourseFilterItem> sortList;
    /**
     * Filter groups for the grid; createMultiGridView reads indexes 0, 1 and 2, so it needs at
     * least three groups.
     */
    private final List<List<CourseFilterItem>> mFilterList;
    /**
     * The one mutable result all panels write into; only resetSelection replaces it with a new
     * instance.
     */
    private CourseFilterResult mResult;
    private OnFilterDoneListener onFilterDoneListener;
    private OnTitleChangeListener onTitleChangeListener;
    /**
     * Kept so resetSelection can push the course type into the grid.
     */
    private MultiGridAdapter multiGridAdapter;


    public CourseMenuAdapter(Context context, String[] titles, CourseFilterSource source) {
        this.mContext = context;
        this.titles = titles;
        mClassifyList = source.getClassify();
        sortList = source.getSort();
        mFilterList = source.getFilter();
        // The default result gets one filter slot per filter group, or zero slots when the source
        // has no filter list.
        mResult = CourseFilterResult.defaultResult(mFilterList == null ? 0 : mFilterList.size());
    }

    public void setOnFilterDoneListener(OnFilterDoneListener onFilterDoneListener) {
        this.onFilterDoneListener = onFilterDoneListener;
    }

    @Override
    public int getMenuCount() {
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // Only position 3 gets no bottom margin; every other panel keeps 140dp below it.
        if (position == 3) {
            return 0;
        }
        return UIUtil.dp(mContext, 140);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {

        // Positions 0 to 2 always build a new panel. Any other position returns the container's
        // existing child at that index, which is null when no child exists there.
        View view = parentContainer.getChildAt(position);
        switch (position) {
            case 0:
                // Each build replaces the stored panel field, so resetSelection acts on the most
                // recently created instance.
                view = createDoubleListView();
                break;
            case 1:
                view = createSingleListView();
                break;
            case 2:
                view = createMultiGridView();
                break;
        }
        return view;
    }

    @Override
    public void setOnTitleChangeListener(OnTitleChangeListener onTitleChange) {
        this.onTitleChangeListener = onTitleChange;
    }

    /**
     * Builds the sort panel. Picking an item stores its id as the sort id, renames menu 1 to the
     * item's name and sends the result at once.
     */
    private View createSingleListView() {
        mSingleListView = new SingleListView<CourseFilterItem>(mContext)
                .adapter(new Simple2TextAdapter<CourseFilterItem>(null, mContext) {
                    @Override
                    public String provideText(CourseFilterItem sortLabel) {
                        return sortLabel.getName();
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView v) {
                        int padding = UIUtil.dp(mContext, 15);
                        v.setPadding(padding, padding, 0, padding);
                    }
                })
                .onItemClick(new OnFilterItemClickListener<CourseFilterItem>() {
                    @Override
                    public void onItemClick(CourseFilterItem item) {
                        mResult.setSortId(item.getId());
                        if (onTitleChangeListener != null)
                            onTitleChangeListener.onTitleChanged(1, item.getName());
                        onFilterDone(mResult);
                    }
                });

        // Checks the first sort entry on creation. mResult is not touched, so it keeps the sort id
        // defaultResult gave it.
        mSingleListView.setList(sortList, 0);

        return mSingleListView;
    }

    /**
     * Builds the classify panel: parents on the left and the chosen parent's children on the
     * right, with both sides writing the classify id.
     */
    private View createDoubleListView() {

        mComTypeDoubleListView = new DoubleListView<Classify, Classify>(mContext)
                .leftAdapter(new Simple1TextAdapter<Classify>(null, mContext) {
                    @Override
                    public String provideText(Classify courseClassifyData) {
                        return courseClassifyData.getTitle();
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView v) {
                        v.setPadding(0, UIUtil.dp(mContext, 15), 0, UIUtil.dp(mContext, 15));
                    }
                })
                .rightAdapter(new SimpleTextAdapter<Classify>(null, mContext) {
                    @Override
                    public String provideText(Classify classify) {
                        return classify.getTitle();
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView v) {
                        v.setPadding(0, UIUtil.dp(mContext, 15), 0, UIUtil.dp(mContext, 15));
                        v.setBackgroundResource(android.R.color.white);
                    }
                })
                .onLeftItemClickListener(new DoubleListView.OnLeftItemClickListener<Classify, Classify>() {
                    @Override
                    public List<Classify> provideRightList(final Classify item, int position, boolean perfectClick) {
                        // The cast relies on the left list being filled from mClassifyList; any
                        // other Classify here would throw ClassCastException.
                        List<? extends Classify> child = ((CourseClassifyData) item).getChild();
                        // The parent id is stored even when the parent has children, so it stays
                        // the active classify until a child with a non-zero id is picked.
                        mResult.setClassifyId(item.getId());
                        if (onTitleChangeListener != null)
                            onTitleChangeListener.onTitleChanged(0, item.getTitle());
                        // The result is sent right away only for a parent with no children, and
                        // only when perfectClick is true. Otherwise it waits for a pick on the
                        // right side.
                        if (CommonUtil.isEmpty(child) && perfectClick) {
                            onFilterDone(mResult);
                        }
                        return (List<Classify>) child;
                    }
                })
                .onRightItemClickListener(new DoubleListView.OnRightItemClickListener<Classify, Classify>() {
                    @Override
                    public void onRightItemClick(Classify item, Classify child) {
                        // id 0 is the "all" entry and keeps the parent classify selected
                        if (child.getId() != 0) {
                            mResult.setClassifyId(child.getId());
                            if (onTitleChangeListener != null) {
                                onTitleChangeListener.onTitleChanged(0, child.getTitle());
                            }
                        }
                        // The result is sent even for the id-0 entry, which re-applies the parent
                        // classify stored by the left click.
                        onFilterDone(mResult);
                    }
                });


        // The double cast through List<?> is needed because List<CourseClassifyData> is not a
        // List<Classify>. Left entry 0 starts checked.
        mComTypeDoubleListView.setLeftList((List<Classify>) (List<?>) mClassifyList, 0);

        // The right side starts with the first classify's children. It falls back to an empty list
        // when there are no classifies or the first one has none, and -1 leaves nothing checked.
        List<CourseClassifyData.ChildBean> childBeanList = null;
        if (mClassifyList.size() > 0) {
            childBeanList = mClassifyList.get(0).getChild();
        }

        if (childBeanList == null) {
            childBeanList = new ArrayList<>();
        }
        mComTypeDoubleListView.setRightList((List<Classify>) (List<?>) childBeanList, -1);
        mComTypeDoubleListView.getLeftListView().setBackgroundColor(mContext.getResources().getColor(com.baijiayun.youxuezhibo.module_main.R.color.b_c_fafafa));
        return mComTypeDoubleListView;
    }

    /**
     * Builds the grid with three sections in a fixed order: by type, by teacher and by price, from
     * filter groups 0, 1 and 2. Confirming replaces the result's whole filter list with the
     * selected ids and sends the result.
     */
    private View createMultiGridView() {
        ArrayList<FilterBean> filterBeans = new ArrayList<>();
        filterBeans.add(new FilterBean("按类型", mFilterList.get(0)));
        filterBeans.add(new FilterBean("按老师", mFilterList.get(1)));
        filterBeans.add(new FilterBean("按价格", mFilterList.get(2)));
        multiGridAdapter = new MultiGridAdapter(mContext, filterBeans);
        MultiGridView multiGridView = new MultiGridView(mContext)
                .setAdapter(multiGridAdapter)
                .setFilterConfirmListener(new MultiGridView.FilterConfirmListener() {
                    @Override
                    public void filterConfirm(List<Integer> selectIDs) {
                        mResult.setFilter(selectIDs);
                        onFilterDone(mResult);
                    }
                });
        return multiGridView;
    }

    /**
     * Skipped when no listener is set. The same mResult instance is sent each time, so a listener
     * holding it sees later edits until resetSelection swaps it.
     */
    private void onFilterDone(CourseFilterResult result) {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(result);
        }
    }

    /**
     * Starts over from a default result with three filter slots and rechecks the first sort entry
     * and the first left classify. It then puts courseType in filter slot 0 by removing the first
     * element and inserting at index 0, so [a, b, c] becomes [courseType, b, c]. Titles 0 and 1 go
     * back to their original strings before the new result is sent.
     */
    public void resetSelection(int courseType) {
        mResult = CourseFilterResult.defaultResult(3);
        mSingleListView.setChecked(0);
        mComTypeDoubleListView.setLeftChecked(0);
        multiGridAdapter.setCourseType(courseType);
        mResult.getFilter().remove(0);
        mResult.getFilter().add(0, courseType);
        if (onTitleChangeListener != null) {
            onTitleChangeListener.onTitleChanged(0, titles[0]);
            onTitleChangeListener.onTitleChanged(1, titles[1]);
        }
        onFilterDone(mResult);
    }

    /**
     * Receives the shared CourseFilterResult after each completed pick, grid confirm or reset.
     */
    public interface OnFilterDoneListener {
        void onFilterDone(CourseFilterResult result);
    }

}
