/*
 * Shows face-to-face courses as scrollable tabs, one CourseListFragment per category, with a side
 * popup that filters by grade and subject. setTab starts two independent requests. The first fills
 * the tab titles, the fragments and the grade filter list, then calls initTab. The second fills
 * the subject filter list. The popup keeps one checked entry per list and, on confirm, maps the
 * chosen grade id to a tab index, refreshes that fragment with both ids and switches the pager.
 * The adapters and the selection fields outlive each popup, so choices persist between openings,
 * and onDestroy disposes both request subscriptions.
 */
package com.baijiayun.youxuezhibo.module_course.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.baijiayun.basic.adapter.recycleview2.BaseViewHolder;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_course.R;
import com.baijiayun.youxuezhibo.module_course.activity.bean.FilterBean;
import com.baijiayun.youxuezhibo.module_course.adapter.multtype.CourseCommonAdapter;
import com.baijiayun.youxuezhibo.module_course.api.CourseApiService;
import com.baijiayun.youxuezhibo.module_course.fragment.CourseListFragment;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseTabBean;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.FaceFilterSubjectBean;
import com.nj.baijiayun.logger.log.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.http.BJYNetObserver;
import www.baijiayun.module_common.popupwindow.FilterPopupWindow;
import www.baijiayun.module_common.template.multiTab.AbstractMultTabActivity;

/**
 * 课程列表
 */
@Route(path = "/course/facelist")
public class CourseFaceListActivity extends AbstractMultTabActivity {
    /**
     * Categories from the first response, in tab order; reset reads the id of entry 0 from here,
     * and it stays null until that response arrives.
     */
    private List<CourseTabBean.DataBean> list;
    /**
     * Null until the first request succeeds, so addTabs returns null before then.
     */
    private String[] titles;
    private Disposable netRequest;
    private Disposable filterRequest;
    private CourseCommonAdapter mfilterCourseSubAdapter;
    private CourseCommonAdapter mfilterCourseTypeAdapter;
    /**
     * Grade filter entries in the same order as tabs and fragments, so an index found here is also
     * a pager index for getCurrentFragment.
     */
    private List<FilterBean> curseBeanList;
    private List<FaceFilterSubjectBean.DataBean.ListBean> subList;

    private String gradeName;
    private String subName;
    private List<FilterBean> courseTypeList;
    /**
     * Stays true until the popup is opened while grade entries exist; only then is entry 0
     * preselected, so opening early with no data leaves preselection for a later opening.
     */
    private boolean defaultState = true;
    private boolean defaultStatetype = true;
    /**
     * Selected grade and subject ids start as "0" and are sent to a fragment only on confirm;
     * subId is also passed to each fragment at creation, so it is "0" unless the popup was opened
     * before the first response arrived.
     */
    private String gradeID = "0";//默认
    private String subId = "0";

    /**
     * Filled in the first request's success callback; addFragment hands out this same list to the
     * base class.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getPageTitle() {
        return R.string.course_face_list;
    }


    @Override
    public String[] addTabs() {
        return titles;
    }

    @Override
    public ArrayList<Fragment> addFragment() {
        return fragments;
    }

    @Override
    public void setTab() {
        setNeedChangeTabIndicatorWidth(false);
        // Lists and adapters must exist before getData, because both response callbacks add into
        // them.
        curseBeanList = new ArrayList<>();
        courseTypeList = new ArrayList<>();
        mfilterCourseSubAdapter = new CourseCommonAdapter(this);
        mfilterCourseTypeAdapter = new CourseCommonAdapter(this);
         getData();
        mFilterLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void registerListener() {
        mFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog();
            }
        });
    }

    @Override
    public void setTabLayoutModel(TabLayout mTabLayout) {
        getTabLayout().setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    private void getData() {
            loadNetWorkData();
    }

    private void loadNetWorkData() {
        // Requests the category list with fixed arguments; the subscription is kept in netRequest
        // so onDestroy can cancel it.
        HttpManager.getInstance().commonRequest(HttpManager.getInstance().getService(CourseApiService.class).getFaceList(2, 0), new BJYNetObserver<CourseTabBean>() {
            @Override
            public void onPreRequest() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                netRequest = d;
            }

            @Override
            public void onSuccess(CourseTabBean courseTabBean) {
                // Each category becomes one filter entry, one title and one fragment at the same
                // index i, and its id serves as both grade id and course id. Example: ids 5 and 7
                // give tabs 0 and 1, and a later grade choice of "7" maps back to tab 1.
                CourseFaceListActivity.this.list = courseTabBean.getData();
                titles = new String[list.size()];
                List<FilterBean> filterBeanList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    FilterBean filterBean = new FilterBean();
                    filterBean.setGrade_name(list.get(i).getDetail_name());
                    filterBean.setGrade_id(String.valueOf(list.get(i).getId()));
                    filterBean.setCourseId(String.valueOf(list.get(i).getId()));
                    filterBean.setViee_type(2);
                    filterBeanList.add(filterBean);
                    titles[i] = list.get(i).getDetail_name();
                    CourseListFragment fragment = CourseListFragment.getInstance(String.valueOf(list.get(i).getId()),subId);
                    fragments.add(fragment);
                }
                curseBeanList.addAll(filterBeanList);
                // Tabs are built only here, so nothing appears until this response succeeds.
                initTab(titles, fragments);
                mfilterCourseSubAdapter.addAll(filterBeanList);
            }

            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onComplete() {

            }
        });

        // Runs alongside the first request and feeds only the subject adapter, so the two lists
        // can arrive in either order.
        HttpManager.getInstance().commonRequest(HttpManager.getInstance().getService(CourseApiService.class).getFaceFilterList(2, 0), new BJYNetObserver<FaceFilterSubjectBean>() {
           @Override
           public void onPreRequest() {
           }

            @Override
            public void onSubscribe(Disposable d) {
                filterRequest = d;
            }

            @Override
           public void onSuccess(FaceFilterSubjectBean courseTabBean) {
               CourseFaceListActivity.this.subList = courseTabBean.getData().getList();
               List<FilterBean> filterBeanList = new ArrayList<>();
               for (int i = 0; i < subList.size(); i++) {
                   FilterBean filterBean = new FilterBean();
                   filterBean.setGrade_name(subList.get(i).getDetail_name());
                   filterBean.setGrade_id(String.valueOf(subList.get(i).getId()));
                   filterBean.setCourseId(String.valueOf(subList.get(i).getId()));
                   filterBean.setViee_type(2);
                   filterBeanList.add(filterBean);
               }
               mfilterCourseTypeAdapter.addAll(filterBeanList);
           }

            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing after super.onDestroy stops the pending success callbacks from writing into
        // adapters and fields of a finished activity.
        super.onDestroy();
        if (netRequest != null)
            netRequest.dispose();
        if (filterRequest != null)
            filterRequest.dispose();
    }


    private void showFilterDialog() {
        // A new popup is built on each click, but the adapters, checked flags and ids live in
        // fields, so each opening shows the previous selection.
        FilterPopupWindow filterPopupWindow = new FilterPopupWindow(this);
        filterPopupWindow.setGradeTitle("年级");
        filterPopupWindow.setSubjectTitle("科目");
        filterPopupWindow.setConfirmText("完成");
        RecyclerView subRecyclerView = filterPopupWindow.getSubRecyclerView();
        RecyclerView typeRecyclerView = filterPopupWindow.getTypeRecyclerView();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                FilterBean gradeBean = (FilterBean) mfilterCourseSubAdapter.getItem(position);
                if (gradeBean.isParent()) {
                    return 3;
                }
                return 1;
            }
        });

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                FilterBean gradeBean = (FilterBean) mfilterCourseTypeAdapter.getItem(position);
                if (gradeBean.isParent()) {
                    return 3;
                }
                return 1;
            }
        });
        // Both grids use getGridLayoutManager, which gives three entries per row.
        subRecyclerView.setLayoutManager(getGridLayoutManager(mfilterCourseSubAdapter));
        subRecyclerView.setAdapter(mfilterCourseSubAdapter);


        typeRecyclerView.setLayoutManager(getGridLayoutManager(mfilterCourseTypeAdapter));
        typeRecyclerView.setAdapter(mfilterCourseTypeAdapter);

        // Checked flags set on these entries take effect in the grid through the
        // notifyDataSetChanged call that follows.
        final List<FilterBean> sublist = mfilterCourseSubAdapter.getmItems();
        // On the first opening with data, entry 0 is checked and its id becomes gradeID. The flag
        // is cleared only inside the loop, so an empty list keeps it true.
        if (defaultState) {
            for (int i = 0; i < sublist.size(); i++) {
                if (i == 0) {
                    sublist.get(i).setChecked(true);
                    defaultState = false;
                    gradeID = sublist.get(i).getCourseId();
                } else {
                    sublist.get(i).setChecked(false);
                }
            }
        }
        mfilterCourseSubAdapter.notifyDataSetChanged();
        mfilterCourseSubAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<FilterBean>() {
            @Override
            public void onItemClick(BaseViewHolder holder, int position, View view, FilterBean item) {
                // Entry 0 is cleared explicitly here, and setCheckedStatus then clears the other
                // checked entry and checks the clicked one. Example: entry 0 is checked and entry
                // 2 is clicked, so entry 0 is cleared and gradeID becomes entry 2's course id.
                if (position != 0) {
                    sublist.get(0).setChecked(false);
                    defaultState = false;
                }
                mfilterCourseSubAdapter.notifyDataSetChanged();
                gradeID = item.getCourseId();
                gradeName = item.getGrade_name();
                Logger.e("http subName gradeName" + gradeName);
                setCheckedStatus(mfilterCourseSubAdapter, position, item);
            }
        });

        final List<FilterBean> typelist = mfilterCourseTypeAdapter.getmItems();
        if (defaultStatetype) {
            for (int i = 0; i < typelist.size(); i++) {
                if (i == 0) {
                    typelist.get(i).setChecked(true);
                    defaultStatetype = false;
                    subId = typelist.get(0).getCourseId();
                } else {
                    typelist.get(i).setChecked(false);
                }
            }
        }
        mfilterCourseTypeAdapter.notifyDataSetChanged();
        mfilterCourseTypeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<FilterBean>() {
            @Override
            public void onItemClick(BaseViewHolder holder, int position, View view, FilterBean item) {
                // Any click ends the default selection for subjects; subId is taken from the
                // clicked entry, and setCheckedStatus moves the check mark.
                defaultStatetype = false;
                mfilterCourseTypeAdapter.notifyDataSetChanged();
                subId = item.getCourseId();
                subName = item.getGrade_name();
                Logger.e("http subName" + item.getGrade_name());
                setCheckedStatus(mfilterCourseTypeAdapter, position, item);
            }
        });

        filterPopupWindow.getResettingButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset checks entry 0 of each list and restores the ids. gradeID comes from the
                // first category's id, the same value as the first grade entry's course id because
                // both were built from getId. Nothing is refreshed until confirm.
                List<FilterBean> sublist = mfilterCourseSubAdapter.getmItems();
                for (int i = 0; i < sublist.size(); i++) {
                    if (i == 0) {
                        sublist.get(i).setChecked(true);
                    } else {
                        sublist.get(i).setChecked(false);
                    }
                }
                mfilterCourseSubAdapter.notifyDataSetChanged();
                if (list != null && !list.isEmpty())
                    gradeID = String.valueOf(list.get(0).getId());

                List<FilterBean> typelist = mfilterCourseTypeAdapter.getmItems();
                // The guard keeps subId unchanged when no subject entries have loaded, instead of
                // indexing an empty list.
                if (!typelist.isEmpty())
                    subId = typelist.get(0).getCourseId();
                for (int i = 0; i < typelist.size(); i++) {
                    if (i == 0) {
                        typelist.get(i).setChecked(true);
                    } else {
                        typelist.get(i).setChecked(false);
                    }
                }
                mfilterCourseTypeAdapter.notifyDataSetChanged();

            }
        });

        filterPopupWindow.getConfrimButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id missing from curseBeanList falls back to tab 0. If no fragments exist yet
                // because the first request has not succeeded, confirm only closes the popup.
                int position = getCurrentFragment(curseBeanList, gradeID);
                    if (fragments.size() != 0) {
                        CourseListFragment fragment = (CourseListFragment) fragments.get(position);
                        Logger.d("http gradeID" + gradeID + " ----- subId = "+ subId);
                        // Only the fragment for the chosen grade reloads, using both ids; the
                        // pager then moves to it so the result is visible.
                        fragment.refashData(gradeID,subId);
                        Logger.d("http subName" + subName + " ----- gradeName = "+ gradeName);
                        mVp.setCurrentItem(position);
                    }
                filterPopupWindow.dismiss();

            }
        });
        // The popup is anchored to the course list layout and slides in at the right edge.
        filterPopupWindow.showAtLocation((View) getViewById(R.id.course_list_layout), Gravity.RIGHT, 0, 0);

    }

    private GridLayoutManager getGridLayoutManager(CourseCommonAdapter adapter) {
        // Three columns with a span of 1 for every position place three entries on each row,
        // whatever their parent flag.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        return gridLayoutManager;
    }

    /**
     * Keeps a single check in a list: the first checked entry found is cleared unless it is the
     * clicked one, in which case the method returns without change. Example: entry 1 is checked
     * and entry 4 is clicked, so entry 1 is cleared, entry 4 is checked and both rows are redrawn.
     */
    private void setCheckedStatus(CourseCommonAdapter adapter, int position, FilterBean item) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            FilterBean gradeBean = (FilterBean) adapter.getItem(i);
            if (gradeBean.isChecked()) {
                if (position == i) {
                    return;
                }
                gradeBean.setChecked(false);
                adapter.notifyItemChanged(i);
                // The loop stops at the first checked entry, so any other checked entries keep
                // their flag.
                break;
            }
        }
        item.setChecked(true);
        adapter.notifyItemChanged(position);

    }

    /**
     * Linear search for the first entry whose course id text equals courseId. It returns that
     * index, or 0 when nothing matches or the list is empty, so confirm always has a valid tab
     * when fragments exist.
     */
    private int getCurrentFragment(List<FilterBean> list, String courseId) {
        for (int i = 0; i < list.size(); i++) {
            if (String.valueOf(list.get(i).getCourseId()).equals(courseId)) {
                return i;
            }
        }
        return 0;
    }


}
