/*
 * Lazily built fragment that shows a course's chapters as an expandable list and turns taps into
 * RxBus events. newInstance puts the course id in the arguments and the chapter data in a field.
 * When the view is created, the adapter is filled, and the chapter holding the current period is
 * expanded and scrolled to. Row and play taps post a play event and mark that period as current.
 * Download taps either post a download event or delete a finished download. updateDownloadItem
 * takes the finished downloads, keyed by period id, and sets each child's finished flag.
 */
package com.baijiayun.youxuezhibo.module_course.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.baijiayun.basic.adapter.recyclerview.ExpandableRecyclerAdapter;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.common_down.DownloadManager;
import com.baijiayun.common_down.bean.IVideoItem;
import com.baijiayun.youxuezhibo.module_course.R;
import com.baijiayun.youxuezhibo.module_course.adapter.CourseChapterNewAdapter;
import com.baijiayun.youxuezhibo.module_course.event.DownloadNumChange;
import com.baijiayun.youxuezhibo.module_course.event.DownloadOrPlayEvent;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseChapterInfo;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseChapterItemInfo;
import com.baijiayun.youxuezhibo.module_course.mvp.presenter.CourseChapterPresenter;
import com.nj.baijiayun.logger.log.Logger;

import java.util.List;
import java.util.Map;

import www.baijiayun.module_common.fragment.BjyMvpFragment;

public class CourseChapterFragment extends BjyMvpFragment<CourseChapterPresenter> {
    private CourseChapterNewAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private CourseChapterInfo courseChapterInfo;
    /**
     * Finished downloads keyed by period id. It is set by updateDownloadItem and read when a
     * finished item's download button is tapped, and it stays null until the first update.
     */
    private Map<String, IVideoItem> downloadFinishedMap;

    public CourseChapterFragment() {
    }

    /**
     * The chapter data lives only in a field, not in the Bundle. If the system recreates the
     * fragment through the empty constructor, courseChapterInfo is null and the list stays empty.
     */
    public static CourseChapterFragment newInstance(CourseChapterInfo courseChapterInfo, String course_id) {
        CourseChapterFragment courseChapterFragment = new CourseChapterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("course_id", course_id);
        courseChapterFragment.setArguments(bundle);
        courseChapterFragment.setData(courseChapterInfo);
        return courseChapterFragment;
    }

    @Override
    protected CourseChapterPresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.course_fragment_chapter);
        mRecyclerView = (RecyclerView) getViewById(R.id.recyclerView);
        mRecyclerView.addItemDecoration(new CommonLineDividerDecoration(mActivity, LinearLayoutManager.VERTICAL, false)
                .setLineColor(ContextCompat.getColor(mActivity, R.color.common_line_color))
                .setLineWidthDp(1));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new CourseChapterNewAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        // Listeners are attached only after the adapter exists, because registerListener calls
        // methods on mAdapter.
        registerListener();
        if (courseChapterInfo != null) {
            mAdapter.setCurrentPeriodsId(courseChapterInfo.getCurrentPeriodsId());
            mAdapter.setCourseId(courseChapterInfo.getCourseId());
            mAdapter.addItems(courseChapterInfo.getDetail());
            mAdapter.notifyDataSetChanged();
            // Finds the first chapter whose children include the current period id, compared as
            // strings, then expands that chapter, scrolls to its index and stops. For example,
            // with current id "12" and chapters A(3, 5) and B(12), B at index 1 is expanded and
            // the list scrolls to position 1.
            List<ExpandableRecyclerAdapter.ParentWrapper> parentItems = mAdapter.getParentItems();
            for (int i = 0; i < parentItems.size(); i++) {
                ExpandableRecyclerAdapter.ParentWrapper parentWrapper = parentItems.get(i);
                CourseChapterInfo.ChapterWrapper chapterWrapper = (CourseChapterInfo.ChapterWrapper) parentWrapper.getParentItem();
                for (CourseChapterItemInfo childItem : chapterWrapper.getChild()) {
                    if (String.valueOf(childItem.getId()).equals(courseChapterInfo.getCurrentPeriodsId())) {
                        mAdapter.expandParentItemExtra(parentWrapper, i);
                        mRecyclerView.scrollToPosition(i);
                        return;
                    }
                }
            }
        }
    }

    public void setData(CourseChapterInfo courseChapterInfo) {
        this.courseChapterInfo = courseChapterInfo;
    }

    /**
     * Must be called only after onCreateViewLazy, because mAdapter is created there.
     */
    public void setShowDownload(boolean showDownload) {
        mAdapter.setShowDownload(showDownload);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isLazyFragment() {
        // Tells the base class to defer view creation, which is why all setup lives in
        // onCreateViewLazy.
        return true;
    }

    @Override
    protected void registerListener() {
        super.registerListener();

        mAdapter.setOnChildClickListener(new ExpandableRecyclerAdapter.OnChildClickListener<CourseChapterItemInfo>() {
            @Override
            public void onChildClick(int position, CourseChapterItemInfo data) {
                Logger.d("DownloadOrPlayEvent setOnChildClickListener");
                // Row taps on items of course type 1 do nothing. Any other type posts a play event
                // with isDown false and highlights the tapped period by its period id.
                if (data.getCourse_type() != 1) {
                    RxBus.getInstanceBus().post(new DownloadOrPlayEvent().setItemInfo(data).setDown(false).setId(data.getId()));
                    mAdapter.setCurrentPeriodsId(data.getPeriodsId());
                    mAdapter.notifyDataSetChanged();
                }

            }
        });
        mAdapter.setOnPlayClickListener(new CourseChapterNewAdapter.OnPlayClickListener() {
            @Override
            public void OnPlayClick(CourseChapterItemInfo data) {
                Logger.d("DownloadOrPlayEvent setOnPlayClickListener");

                // The play button posts the same play event but skips the course-type check that
                // row taps make.
                RxBus.getInstanceBus().post(new DownloadOrPlayEvent().setItemInfo(data).setDown(false).setId(data.getId()));
                mAdapter.setCurrentPeriodsId(data.getPeriodsId());
                mAdapter.notifyDataSetChanged();
            }
        });
        mAdapter.setOnDownloadClickListener(new CourseChapterNewAdapter.OnDownloadClickListener() {
            @Override
            public void onDownloadClick(CourseChapterItemInfo data) {
                Logger.d("DownloadOrPlayEvent setOnDownloadClickListener");

                // A finished item's button removes the local copy. The stored video is looked up
                // by period id and deleted, its entry is removed from the map, DownloadNumChange
                // is posted so counts refresh, and the flags are recomputed from the smaller map.
                // Nothing happens if the map is null or lacks the entry.
                if (data.isDownloadFinished()) {
                    if (downloadFinishedMap != null && downloadFinishedMap.get(data.getPeriodsId()) != null) {
                        DownloadManager.getVideoDownloadManager().deleteVideo(downloadFinishedMap.get(data.getPeriodsId()));
                        downloadFinishedMap.remove(data.getPeriodsId());
                        RxBus.getInstanceBus().post(new DownloadNumChange());
                        updateDownloadItem(downloadFinishedMap);
                    }
                } else {
                    // Items not yet downloaded post a download request with isDown true.
                    RxBus.getInstanceBus().post(new DownloadOrPlayEvent().setItemInfo(data).setDown(true).setId(data.getId()));
                }
            }
        });
    }

    /**
     * Requires onCreateViewLazy to have run and courseChapterInfo to be non-null, since both
     * mAdapter and courseChapterInfo are dereferenced here.
     */
    public void updateDownloadItem(Map<String, IVideoItem> map) {
        for (String index:map.keySet()) {
            Logger.e("downloadFinishedMap inex" + index+"-->"+map.get(index));
        }


        // The field holds the caller's map object itself, so removals in the delete path also
        // change that map.
        downloadFinishedMap = map;
        // Each child is flagged finished exactly when its period id is a key of the map, and is
        // reset otherwise. For example, keys {"7"} mark period 7 finished and clear every other
        // child.
        for (int i = 0; i < courseChapterInfo.getDetail().size(); i++) {
            CourseChapterInfo.ChapterWrapper wrapper = courseChapterInfo.getDetail().get(i);
            for (int j = 0; j < wrapper.getChild().size(); j++) {
                if (map.containsKey(wrapper.getChild().get(j).getPeriodsId())) {
                    wrapper.getChild().get(j).setDownloadFinished(true);
                } else {
                    wrapper.getChild().get(j).setDownloadFinished(false);
                }
            }
        }
        // One full refresh after all flags are updated.
        mAdapter.notifyDataSetChanged();
    }

}
