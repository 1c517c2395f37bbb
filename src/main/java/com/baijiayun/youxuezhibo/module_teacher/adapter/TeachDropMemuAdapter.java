/*
 * Supplies a two-tab drop-down filter menu for the teacher list: the first tab is a two-level
 * classify picker, the second a single grid group built from the filter list. getView builds each
 * panel on demand. Both pickers write their choice into shared fields, selectedClassify and
 * selectedFilter, and then call onFilterDone. That call always reports both values together, so a
 * new choice on one tab is sent with the other tab's last choice, or 0. Title updates for the
 * first tab go through the OnTitleChangeListener that the menu sets.
 */
package com.baijiayun.youxuezhibo.module_teacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baijiayun.basic.utils.CommonUtil;
import com.baijiayun.basic.widget.FilterCheckedTextView;
import com.baijiayun.youxuezhibo.module_teacher.bean.TeacherFilterBean;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.bean.Classify;
import www.baijiayun.module_common.bean.FilterBean;
import www.baijiayun.module_common.bean.FilterItem;
import www.baijiayun.module_common.widget.MultiGridAdapter;
import www.baijiayun.module_common.widget.MultiGridView;
import www.baijiayun.module_common.widget.dropmenu.MenuAdapter;
import www.baijiayun.module_common.widget.dropmenu.Simple1TextAdapter;
import www.baijiayun.module_common.widget.dropmenu.SimpleTextAdapter;
import www.baijiayun.module_common.widget.dropmenu.UIUtil;
import www.baijiayun.module_common.widget.dropmenu.typeview.DoubleListView;

public class TeachDropMemuAdapter implements MenuAdapter {


    private final Context mContext;
    /**
     * Taken from the bean at construction; createDoubleListView calls size() on it, so it must not
     * be null.
     */
    private List<? extends Classify> mClassifyList;
    private List<? extends FilterItem> mFilterList;
    private MultiGridAdapter multiGridAdapter;
    private DoubleListView<Classify, Classify> mComTypeDoubleListView;
    private String[] titles;
    private static final String[] TITLES = new String[]{"分类", "筛选"};
    private MenuAdapter.OnTitleChangeListener onTitleChangeListener;

    /**
     * Last classify picked on either level; null until the user picks one, which onFilterDone
     * reports as id 0.
     */
    private Classify selectedClassify;
    /**
     * Value from the grid's last confirm; stays 0 until one happens.
     */
    private int selectedFilter;
    private OnFilterDoneListener onFilterDoneListener;

    public TeachDropMemuAdapter(Context mContext, TeacherFilterBean data) {
        this.mContext = mContext;
        this.mClassifyList = data.getClassifyList();
        this.mFilterList = data.getFilterList();
    }

    public void setOnFilterDoneListener(OnFilterDoneListener onFilterDoneListener) {
        this.onFilterDoneListener = onFilterDoneListener;
    }

    @Override
    public int getMenuCount() {
        return TITLES.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return TITLES[position];
    }

    @Override
    public int getBottomMargin(int position) {
        if (position == 3) {
            return 0;
        }
        // Every position except 3 leaves 140dp, converted to pixels for this context, below the
        // panel.
        return UIUtil.dp(mContext, 140);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // For positions other than 0 and 1 the container's existing child at that index is
        // returned unchanged; the two known tabs get a newly built view on each call.
        View view = parentContainer.getChildAt(position);

        switch (position) {
            case 0:
                view = createDoubleListView();
                break;

            case 1:
                view = createMultiGridView();
                break;

            default:
                break;
        }
        return view;
    }

    @Override
    public void setOnTitleChangeListener(OnTitleChangeListener onTitleChange) {
        this.onTitleChangeListener = onTitleChange;
    }


    private View createDoubleListView() {
        mComTypeDoubleListView = new DoubleListView<>(mContext)
                .leftAdapter(new Simple1TextAdapter<Classify>(null, mContext) {

                    @Override
                    public String provideText(Classify classify) {
                        return classify.getTitle();
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView ftv) {
                        ftv.setPadding(0, UIUtil.dp(mContext, 15), 0, UIUtil.dp(mContext, 15));
                    }
                })
                .rightAdapter(new SimpleTextAdapter<Classify>(null, mContext) {
                    @Override
                    public String provideText(Classify classify) {
                        return classify.getTitle();
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView ftv) {
                        ftv.setPadding(0, UIUtil.dp(mContext, 15), 0, UIUtil.dp(mContext, 15));
                        ftv.setBackgroundResource(android.R.color.white);
                    }
                })
                .onLeftItemClickListener(new DoubleListView.OnLeftItemClickListener<Classify, Classify>() {
                    @Override
                    public List<Classify> provideRightList(Classify item, int position, boolean byUser) {
                        List<? extends Classify> child = item.getChild();
                        // A top-level classify with no children has no right list, so it counts as
                        // the final choice. That only happens when the user taps it, not when
                        // setLeftChecked selects it.
                        if (CommonUtil.isEmpty(child)) {
                            if (byUser) {
                                if (onTitleChangeListener != null)
                                    onTitleChangeListener.onTitleChanged(0, item.getTitle());
                                selectedClassify = item;
                                onFilterDone();
                            }
                        }
                        // Returning the child list, possibly empty, lets the double list fill its
                        // right side; for a leaf the user's tap has already been reported above.
                        return (List<Classify>) child;
                    }
                })
                .onRightItemClickListener(new DoubleListView.OnRightItemClickListener<Classify, Classify>() {
                    @Override
                    public void onRightItemClick(Classify parent, Classify child) {
                        // A right-side pick is always final: the tab title becomes the child's
                        // title, and the child, not its parent, is what gets reported.
                        if (onTitleChangeListener != null)
                            onTitleChangeListener.onTitleChanged(0, child.getTitle());
                        selectedClassify = child;
                        onFilterDone();
                    }
                });

        // Starts with the first top-level classify checked and the right side showing its children
        // with nothing checked (-1); an empty left list or a first item without children leaves
        // the right side as an empty list.
        mComTypeDoubleListView.setLeftList((List<Classify>) mClassifyList, 0);
        List<? extends Classify> child = null;
        if (mClassifyList.size() > 0) {
            child = mClassifyList.get(0).getChild();
        }
        if (child == null) child = new ArrayList<>();
        mComTypeDoubleListView.setRightList((List<Classify>) child, -1);
        // Tints the left column so it stands apart from the right items, which set a white
        // background themselves.
        mComTypeDoubleListView.getLeftListView()
                .setBackgroundColor(mContext.getResources()
                        .getColor(com.baijiayun.youxuezhibo.module_teacher.R.color.b_c_fafafa));
        return mComTypeDoubleListView;
    }

    private View createMultiGridView() {
        List<FilterBean> filterBeans = new ArrayList<>();
        // The grid has one group wrapping the whole filter list, so only the first entry of the
        // confirmed list is read and kept as selectedFilter.
        filterBeans.add(new FilterBean("地域", mFilterList));
        multiGridAdapter = new MultiGridAdapter(mContext, filterBeans);

        MultiGridView commonMultiGridView = new MultiGridView(mContext)
                .setAdapter(multiGridAdapter)
                .setFilterConfirmListener(new MultiGridView.FilterConfirmListener() {
                    @Override
                    public void filterConfirm(List<Integer> sparseArray) {
                        selectedFilter = sparseArray.get(0);
                        onFilterDone();
                    }
                });
        return commonMultiGridView;
    }

    private void onFilterDone() {
        if (onFilterDoneListener != null) {
            // Reports 0 as the classify id when nothing has been picked yet; without a listener
            // the choice is only kept in the fields.
            onFilterDoneListener.onFilterDone(selectedClassify == null ? 0 : selectedClassify.getId(), selectedFilter);
        }
    }

    /**
     * Receives the classify id and the grid value each time either tab makes a final choice.
     */
    public interface OnFilterDoneListener {
        void onFilterDone(int classifyId, int filterId);
    }
}
