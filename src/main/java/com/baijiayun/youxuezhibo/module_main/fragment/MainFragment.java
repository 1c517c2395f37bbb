/*
 * Builds a home screen with a grade selector, a tab strip of course categories backed by child
 * fragments, a notice icon and a search entry. On lazy creation it reads the stored user and asks
 * the presenter for tab lists, course types and grade lists for the current grade id. The
 * presenter's success callbacks rebuild the pager and fill the two grade adapters. The grade id
 * and name are shared fields changed by dialog clicks and RxBus events, and each change
 * re-requests the tab list and stores the id under "search_gradeId". A grade id of "0" means no
 * grade is chosen, and it leads to a grade dialog that cannot be dismissed.
 */
package com.baijiayun.youxuezhibo.module_main.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.baijiayun.basic.adapter.recycleview2.BaseViewHolder;
import com.baijiayun.basic.helper.SharedPrefsHelper;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.ToActivityUtil;
import com.baijiayun.youxuezhibo.module_main.R;
import com.baijiayun.youxuezhibo.module_main.adapter.MainMultTypeAdapter;
import com.baijiayun.youxuezhibo.module_main.bean.AllTabBean;
import com.baijiayun.youxuezhibo.module_main.bean.ChangeUserBean;
import com.baijiayun.youxuezhibo.module_main.bean.CourseTypeBean;
import com.baijiayun.youxuezhibo.module_main.bean.GradeBean;
import com.baijiayun.youxuezhibo.module_main.bean.HomeGradeBean;
import com.baijiayun.youxuezhibo.module_main.bean.HomeTabBean;
import com.baijiayun.youxuezhibo.module_main.mvp.contract.MainTabContract;
import com.baijiayun.youxuezhibo.module_main.mvp.presenter.MainTabPresenter;
import com.baijiayun.youxuezhibo.module_main.ui.CourseSearchActivity;
import com.nj.baijiayun.logger.log.Logger;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.baijiayun.module_common.bean.UserLoginBean;
import www.baijiayun.module_common.fragment.BjyMvpFragment;
import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.taskBean.RxLoginBean;
import www.baijiayun.module_common.taskBean.RxMessageBean;
import www.baijiayun.module_common.template.multiTab.TabFragmentPagerAdapter;
import www.baijiayun.module_common.widget.BJYDialogFactory;
import www.baijiayun.module_common.widget.dialog.CommonGridViewDialog;

public class MainFragment extends BjyMvpFragment<MainTabPresenter> implements MainTabContract.IMainTabView {

    private LinearLayout mTopBarLayout, mSearchLayout, mSelectedGradeLayout;
    private TextView mSelectedGradeTv;
    private ImageView mNoticeImg;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * mGradeListAdapter backs the dismissable grade dialog, filled by SucessGradeList;
     * mfilterGradeAdapter backs the forced dialog, filled by SuccessGradeDate.
     */
    private MainMultTypeAdapter mGradeListAdapter, mfilterGradeAdapter;
    private List<String> titles;
    private List<Fragment> fragments;
    private List<HomeTabBean.DataBean.ListBean> list;
    private TabFragmentPagerAdapter adapter;
    private UserLoginBean mUserLoginBean;
    /**
     * Kept as a string because it goes straight into presenter requests and preferences; it stays
     * null on the logged-out path of onCreateViewLazy until a grade is picked or an event sets it.
     */
    private String gradeId;
    private String uid;
    private String gradeName;
    private List<GradeBean> courseTypeList;
    private List<GradeBean> curseBeanList;
    private boolean defaultState = true;
    private boolean defaultStatetype = true;

    @Override
    public boolean isLazyFragment() {
        return true;
    }


    @Override
    protected MainTabPresenter onCreatePresenter() {
        return new MainTabPresenter(this);
    }

    /**
     * The three lists are created after initView and before any presenter request, so callbacks
     * that clear or fill them always find them non-null.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_fragment_layout);
        initView();
        list = new ArrayList<>();
        curseBeanList = new ArrayList<>();
        courseTypeList = new ArrayList<>();
        mUserLoginBean = AppUserInfoHelper.getInstance().getUserInfo();
        // With no stored user, grade 0 is requested and the selector shows the placeholder label;
        // gradeId itself is not assigned here.
        if (mUserLoginBean == null) {
            mPresenter.getHomeCourseTypeList(0, 0);
            mPresenter.getHomeTabList("1", String.valueOf(0));
            gradeName = "选择年级";
            mSelectedGradeTv.setText(gradeName);
        } else {
            gradeId = String.valueOf(mUserLoginBean.getGradeId());
            gradeName = mUserLoginBean.getGradeName();
            // String.valueOf on the stored int gives "0" when the user has no grade, for example
            // getGradeId() returning 0, so the grade list is requested to let the user pick one
            // and the label falls back to the placeholder.
            if (gradeId.equals("0")) {
                mPresenter.getHomeGradeList("1", "1");
                gradeName = "选择年级";
            }
            Logger.d("changpeng  onCreateViewLazy gradeName" + gradeName);
            mPresenter.getHomeTabList("1", String.valueOf(gradeId));
            mPresenter.getHomeCourseTypeList(1, Integer.valueOf(gradeId));
        }
        // Runs on both paths, so the filter grade list is always requested whether or not a user
        // is stored.
        mPresenter.getSetGradeList(1);
        // Stores the current grade for the search screen; on the logged-out path this writes the
        // still-unset gradeId.
        SharedPrefsHelper.saveCommonInfo(getActivity(), "search_gradeId", gradeId);
        registerListener();
    }

    @Override
    public void initView() {
        super.initView();
        mTopBarLayout = (LinearLayout) findViewById(R.id.top_bar_layout);
        mSearchLayout = (LinearLayout) findViewById(R.id.search_layout);
        mSelectedGradeLayout = (LinearLayout) findViewById(R.id.selected_grade_layout);
        mSelectedGradeTv = (TextView) findViewById(R.id.selected_grade_tv);
        mNoticeImg = (ImageView) findViewById(R.id.notice_img);
        mTabLayout = (TabLayout) findViewById(R.id.mtabLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        // Keeps three pages on each side of the current tab alive, so switching nearby tabs does
        // not recreate their course fragments.
        mViewPager.setOffscreenPageLimit(3);
        // Both adapters are created here so the success callbacks can clear and refill them
        // however early they arrive.
        mfilterGradeAdapter = new MainMultTypeAdapter(getActivity());
        mGradeListAdapter = new MainMultTypeAdapter(getActivity());
        fragments = new ArrayList<>();
    }

    @Override
    public void SuccessIndexData(HomeTabBean indexBean) {
        // A no_data value of 2 resets the label to the placeholder even if a grade name was known;
        // any other value keeps gradeName as set by the caller.
        int no_data = indexBean.getData().getNo_data();
        Logger.d("changpeng  SuccessIndexData no_data" + no_data);
        if (no_data == 2) {
            gradeName = "选择年级";
        }
        // This is where most grade changes reach the screen: RxBus and dialog paths only set
        // gradeName and request tabs, and the label is refreshed here.
        mSelectedGradeTv.setText(gradeName);
        Logger.d("changpeng  SuccessIndexData gradeName" + gradeName);
        // Clears the previous response's list before the field is pointed at the new one.
        list.clear();
        fragments.clear();
        list = indexBean.getData().getList();
        titles = new ArrayList<>();
        // One tab title and one BaseCourseFragment per entry, each given the current gradeId, the
        // tab's id and its index; for entries with ids 5, 7 and 9 this yields fragments 0, 1 and 2
        // with course ids "5", "7" and "9".
        for (int i = 0; i < list.size(); i++) {
            titles.add(list.get(i).getDetail_name());
            BaseCourseFragment Fragment = BaseCourseFragment.newInstanceFragment(gradeId, String.valueOf(list.get(i).getId()), i, "");
            fragments.add(Fragment);
        }
        // A fresh adapter is built on every response so the pager picks up the new fragment set,
        // and setupWithViewPager relinks the tabs to it.
        adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        if (curseBeanList != null) curseBeanList.clear();
        // Mirrors the tabs into curseBeanList as GradeBean items carrying the tab id as courseId.
        for (int i = 0; i < indexBean.getData().getList().size(); i++) {
            GradeBean gradeBean = new GradeBean();
            gradeBean.setGrade_name(indexBean.getData().getList().get(i).getDetail_name());
            gradeBean.setCourseId(String.valueOf(indexBean.getData().getList().get(i).getId()));
            curseBeanList.add(gradeBean);
        }
    }


    @Override
    public void SuccessGradeDate(AllTabBean indexTabBean) {
        List<AllTabBean.DataBean> list = indexTabBean.getData();
        List<GradeBean> gradeBeanList = new ArrayList<>();
        mfilterGradeAdapter.clear();
        // An empty grade list also resets the label to the placeholder.
        if (list.size() == 0) {
            gradeName = "选择年级";
        }
        for (int i = 0; i < list.size(); i++) {
            GradeBean gradeBean = new GradeBean();
            gradeBean.setGrade_name(list.get(i).getDetail_name());
            gradeBean.setGrade_id(String.valueOf(list.get(i).getId()));
            gradeBeanList.add(gradeBean);
        }
        mSelectedGradeTv.setText(gradeName);
        mfilterGradeAdapter.addAll(gradeBeanList);

        // The forced dialog opens only when grades came back and gradeId is exactly "0"; with
        // gradeId still null on the logged-out path the equals check is false, so no dialog is
        // shown.
        if (gradeBeanList.size() != 0 && "0".equals(gradeId)) {
            showSelectedGradeDialog();
        }
    }

    @Override
    public void SuccessCourseTypeDate(CourseTypeBean courseTypeBean) {
        // Rebuilt from scratch each time; each entry stores the type id as both courseId and
        // courseType.
        courseTypeList.clear();
        for (int i = 0; i < courseTypeBean.getData().size(); i++) {
            GradeBean gradeBean = new GradeBean();
            gradeBean.setGrade_name(courseTypeBean.getData().get(i).getName());
            gradeBean.setCourseId(String.valueOf(courseTypeBean.getData().get(i).getId()));
            gradeBean.setCourseType(String.valueOf(courseTypeBean.getData().get(i).getId()));
            courseTypeList.add(gradeBean);
        }
    }

    @Override
    public void SucessGradeList(HomeGradeBean homeGradeBean) {
        List<GradeBean> list = new ArrayList<>();
        mGradeListAdapter.clear();
        // Flattens the nested response into one list: each group is added as a view-type-1 header,
        // followed by its details; a group with two details yields [group, detail1, detail2].
        for (int i = 0; i < homeGradeBean.getData().size(); i++) {
            GradeBean gradeBean = new GradeBean();
            gradeBean.setGrade_id(String.valueOf(homeGradeBean.getData().get(i).getId()));
            gradeBean.setGrade_name(homeGradeBean.getData().get(i).getMap_name());
            gradeBean.setViee_type(1);
            list.add(gradeBean);
            for (int j = 0; j < homeGradeBean.getData().get(i).getList().size(); j++) {
                GradeBean gradeBean1 = new GradeBean();
                gradeBean1.setGrade_id(String.valueOf(homeGradeBean.getData().get(i).getList().get(j).getDetail_id()));
                gradeBean1.setGrade_name(homeGradeBean.getData().get(i).getList().get(j).getDetail_name());
                list.add(gradeBean1);
            }
        }
        mGradeListAdapter.addAll(list);
    }


    /**
     * Writes the current gradeId into the stored user and saves it, so this relies on the click
     * handler having set gradeId before calling upUserInfo; Integer.valueOf parses it back to int.
     */
    @Override
    public void SucessUpUserInfo(ChangeUserBean jsonObject) {
        mUserLoginBean = AppUserInfoHelper.getInstance().getUserInfo();
        mUserLoginBean.setGradeId(Integer.valueOf(gradeId));
        SharedPrefsHelper.saveCommonInfo(getActivity(), "search_gradeId", gradeId);
        AppUserInfoHelper.getInstance().saveLoginInfo(mUserLoginBean);
    }

    @Override
    public void showLoadView() {
    }

    /**
     * The no-network, no-data and error states only close the loading dialog; nothing else on
     * screen changes.
     */
    @Override
    public void showNoNetWork() {
        hidLoadDiaLog();
    }

    @Override
    public void showNoData() {
        hidLoadDiaLog();
    }

    @Override
    public void showErrorData() {
        hidLoadDiaLog();
    }

    @Override
    public void showToastMsg(String msg) {

    }

    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }


    @Override
    protected void registerListener() {
        super.registerListener();
        // The notice page needs a logged-in user; without one the tap goes to login and no route
        // is opened.
        mNoticeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUserInfoHelper.getInstance().getUserInfo() == null) {
                    jumpToLogin();
                    return;
                }
                ARouter.getInstance().build("/public/notice").navigation();
            }
        });
        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivityUtil.newInsance().toNextActivity(getActivity(), CourseSearchActivity.class);
            }
        });

        // Both RxMessageBean subscriptions receive every such message and each acts only on its
        // own type; 3301 swaps the notice icon to the "new" image when extras is "1".
        RxBus.getInstanceBus().registerRxBus(this, RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean rxMessageBean) throws Exception {
                if (rxMessageBean.getMessageType() == 3301) {
                    boolean hasNewNotice = "1".equals(rxMessageBean.getExtras());
                    mNoticeImg.setImageResource(hasNewNotice ? R.drawable.main_news_new_icon : R.drawable.main_news_icon);
                }
            }
        });
        RxBus.getInstanceBus().registerRxBus(this, RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean rxMessageBean) throws Exception {
                // Type 3601 carries the new grade id in message and its name in extras; tabs and
                // course types are refetched for it, and the label updates when SuccessIndexData
                // runs.
                if (rxMessageBean.getMessageType() == 3601) {
                    defaultState = true;
                    defaultStatetype = true;
                    gradeId = rxMessageBean.getMessage();
                    gradeName = rxMessageBean.getExtras();
                    mPresenter.getHomeTabList("1", gradeId);
                    mPresenter.getHomeCourseTypeList(1, Integer.valueOf(gradeId));
                    SharedPrefsHelper.saveCommonInfo(getActivity(), "search_gradeId", gradeId);
                }
            }
        });
        RxBus.getInstanceBus().registerRxBus(this, RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean rxLoginBean) throws Exception {
                // After login type 1002, grade fields and uid are reloaded from the stored user; a
                // grade of 0 shows the placeholder and requests the grade list so a grade can be
                // chosen.
                if (rxLoginBean.getLoginType() == 1002) {

                    gradeName = AppUserInfoHelper.getInstance().getUserInfo().getGradeName();
                    mSelectedGradeTv.setText(gradeName);
                    gradeId = String.valueOf(AppUserInfoHelper.getInstance().getUserInfo().getGradeId());
                    uid = AppUserInfoHelper.getInstance().getUserInfo().getUid();
                    if (AppUserInfoHelper.getInstance().getUserInfo().getGradeId() == 0) {
                        gradeName = "选择年级";
                        mSelectedGradeTv.setText(gradeName);
                        mPresenter.getHomeGradeList("1", "1");
                    }
                    mPresenter.getHomeTabList("1", String.valueOf(gradeId));
                    mPresenter.getHomeCourseTypeList(1, Integer.valueOf(gradeId));
                }
            }
        });
        mSelectedGradeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSetGradeDialog();
            }
        });
    }


    /**
     * Shows the filter grades in a three-column grid where parent items take a whole row; outside
     * touches and, after show, the back key cannot close it, so only picking a grade dismisses it.
     */
    private void showSelectedGradeDialog() {
        CommonGridViewDialog mGroupDialog = BJYDialogFactory.buildCommonGridViewDialog(getActivity());
        RecyclerView recyclerView = mGroupDialog.getRecyclerView();
        mGroupDialog.setCanceledOnTouchOutside(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                GradeBean gradeBean = (GradeBean) mfilterGradeAdapter.getItem(position);
                if (gradeBean.isParent()) {
                    return 3;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mfilterGradeAdapter);
        mGroupDialog.setCanceledOnTouchOutside(false);
        mfilterGradeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<GradeBean>() {
            @Override
            public void onItemClick(BaseViewHolder holder, int position, View view, GradeBean item) {
                // uid keeps its earlier value when no user is stored, and that value is sent as
                // the id param.
                if (AppUserInfoHelper.getInstance().getUserInfo() != null) {
                    uid = AppUserInfoHelper.getInstance().getUserInfo().getUid();
                }
                // gradeId is set before upUserInfo so SucessUpUserInfo saves the grade just
                // chosen.
                gradeId = item.getGrade_id();
                Map<String, String> params = new HashMap<>();
                params.put("id", uid);
                params.put("grade_id", item.getGrade_id());
                Logger.d("changoenguserId = " + uid + "------ grade_id = " + item.getGrade_id());
                // Sends the choice to the user profile, then loads tabs for it, updates the label
                // and check mark, closes the dialog and saves the search grade.
                mPresenter.upUserInfo(params);
                mPresenter.getHomeTabList("1", item.getGrade_id());
                gradeName = item.getGrade_name();
                mSelectedGradeTv.setText(gradeName);
                setCheckedStatus(mfilterGradeAdapter, position, item);
                mGroupDialog.dismiss();
                SharedPrefsHelper.saveCommonInfo(getActivity(), "search_gradeId", gradeId);
            }
        });
        mGroupDialog.show();
        mGroupDialog.setCancelable(false);

    }

    /**
     * Dismissable grade picker backed by mGradeListAdapter, using the same three-column layout
     * with parent items spanning a row.
     */
    private void showSetGradeDialog() {
        CommonGridViewDialog mGroupDialog = BJYDialogFactory.buildCommonGridViewDialog(getActivity());
        RecyclerView recyclerView = mGroupDialog.getRecyclerView();
        mGroupDialog.setCanceledOnTouchOutside(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                GradeBean gradeBean = (GradeBean) mGradeListAdapter.getItem(position);
                if (gradeBean.isParent()) {
                    return 3;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mGradeListAdapter);
        List<GradeBean> gradeBeanList = mGradeListAdapter.getItems();
        // Before showing, the item whose grade_id equals the current gradeId is checked and all
        // others cleared, so the dialog reflects the grade chosen through any path; the full
        // refresh redraws every item.
        for (int i = 0; i < gradeBeanList.size(); i++) {
            if (gradeBeanList.get(i).getGrade_id().equals(gradeId)) {
                gradeBeanList.get(i).setChecked(true);
            } else {
                gradeBeanList.get(i).setChecked(false);
            }
        }
        mGradeListAdapter.notifyDataSetChanged();
        mGroupDialog.setCanceledOnTouchOutside(true);
        mGradeListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<GradeBean>() {
            @Override
            public void onItemClick(BaseViewHolder holder, int position, View view, GradeBean item) {
                gradeId = item.getGrade_id();
                gradeName = item.getGrade_name();
                setCheckedStatus(mGradeListAdapter, position, item);
                mPresenter.getHomeTabList("1", item.getGrade_id());
                mSelectedGradeTv.setText(item.getGrade_name());
                SharedPrefsHelper.saveCommonInfo(getActivity(), "search_gradeId", gradeId);
                mGroupDialog.dismiss();
            }
        });
        mGroupDialog.show();
    }

    /**
     * Keeps a single checked item and redraws only the items that changed.
     */
    private void setCheckedStatus(MainMultTypeAdapter adapter, int position, GradeBean item) {
        // Scans for the first checked item; if none is checked, the loop ends and only the clicked
        // item gets checked.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            GradeBean gradeBean = (GradeBean) adapter.getItem(i);
            if (!gradeBean.isChecked()) {
                continue;
            }
            // Tapping the item that is already checked returns at once, so nothing changes and
            // nothing is redrawn.
            if (position == i) {
                return;
            }
            // With item 2 checked and item 5 tapped, item 2 is cleared and redrawn here and item 5
            // is checked below; only the first checked item found is cleared.
            gradeBean.setChecked(false);
            adapter.notifyItemChanged(i);
            break;
        }
        item.setChecked(true);
        adapter.notifyItemChanged(position);
    }
}
