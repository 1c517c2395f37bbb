/*
 * Shows one course's chapter list and its materials in two tabs, with a bottom bar that switches
 * between a normal mode (download, share) and a download-selection mode. setContentView binds the
 * views and creates both presenters, processLogic reads the intent and requests chapter data, and
 * dataSuccess builds the two fragments, initialises the tabs and subscribes to this user's
 * downloaded videos for the course. Play and download requests arrive as RxBus events; play checks
 * login and live state, the presenter fetches a token, and SuccessBjyToken or SuccessBjyTokens
 * then plays or downloads. mTotalCanDownloadNum and chapterDownloadFinishedList together give the
 * remaining-download count shown in the bottom bar and checked by downloadAll.
 */
package com.baijiayun.youxuezhibo.module_course.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.widget.CircleProgressView;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.common_down.DownloadManager;
import com.baijiayun.common_down.bean.DownloadChangeAction;
import com.baijiayun.common_down.bean.IVideoFolder;
import com.baijiayun.common_down.bean.IVideoItem;
import com.baijiayun.youxuezhibo.module_course.R;
import com.baijiayun.youxuezhibo.module_course.event.DownloadNumChange;
import com.baijiayun.youxuezhibo.module_course.event.DownloadOrPlayEvent;
import com.baijiayun.youxuezhibo.module_course.fragment.CourseChapterFragment;
import com.baijiayun.youxuezhibo.module_course.fragment.CourseDatumFragment;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseChapterInfo;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseChapterItemInfo;
import com.baijiayun.youxuezhibo.module_course.helper.CapterTitleHelper;
import com.baijiayun.youxuezhibo.module_course.helper.CapterTitleWrap;
import com.baijiayun.youxuezhibo.module_course.mvp.contract.CourseChapterContract;
import com.baijiayun.youxuezhibo.module_course.mvp.contract.CourseShareContract;
import com.baijiayun.youxuezhibo.module_course.mvp.presenter.CourseChapterPresenter;
import com.baijiayun.youxuezhibo.module_course.mvp.presenter.CourseSharePresenter;
import com.baijiayun.youxuezhibo.module_course.config.CourseConstant;
import com.nj.baijiayun.logger.log.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.helper.PushHelper;
import www.baijiayun.module_common.template.multiTab.AbstractMultTabActivity;
import www.baijiayun.module_common.videoplay.BjyTokenBean;
import www.baijiayun.module_common.videoplay.BjyTokenData;
import www.baijiayun.module_common.videoplay.ICourseInfo;
import www.baijiayun.module_common.videoplay.VideoPlayHelper;

/**
 * 新版课程详情 包括资料部分
 */
@Route(path = "/course/chapter")
public class CourseChapterNewActivity extends AbstractMultTabActivity implements CourseShareContract.ICourseShareView, CourseChapterContract.ICourseChapterView {

    private TextView mTitleTv;
    private TextView mContentTv;
    private CircleProgressView mCircleProgressView;
    private LinearLayout mDownloadLl;
    private LinearLayout mShareLl;
    private LinearLayout mBottomNormalLl;//主页面下面的 正常状态
    private View mDownloadAllView;//全部下载
    private TextView mCountTv;
    private RelativeLayout mBottomDownloadingLl;//主页面下面的 编辑状态
    private TextView mExitTv;
    private String mCourseId;
    private CourseSharePresenter mCourseSharePresenter;
    private CourseChapterPresenter mCourseChapterPresenter;
    /**
     * Created in dataSuccess, not at startup; the casts in the click, count and mode handlers rely
     * on this field holding a CourseChapterFragment.
     */
    private Fragment mCourseChapterFragment;
    /**
     * Also created in dataSuccess; the handlers cast it to CourseDatumFragment whenever the
     * current page is not index 0.
     */
    private Fragment mCourseDatumFragment;//课程资料fragment
    private CourseChapterInfo mCourseChapterInfo;
    private MultipleStatusView multipleStatusView;
    /**
     * Set from the server data in initDownloadNumByData; getChapterDownLoadNum subtracts the
     * finished-download map's size from it.
     */
    private int mTotalCanDownloadNum = 0; // 服务器返回的所有的可以下载的视频数，默认为0
    /**
     * An id passed in the intent takes priority; dataSuccess falls back to the server's last_learn
     * chapter only while this is still null.
     */
    private String mCurrentPeriodsId = null; // 当前正在学习的视频id
    /**
     * Keyed by video item id, so a second report for the same item replaces the entry instead of
     * adding one, and size() is the number of distinct finished chapters.
     */
    private Map<String, IVideoItem> chapterDownloadFinishedList = new HashMap<>();
    /**
     * Holds the download-info subscription so onDestroy can dispose it.
     */
    private Disposable mDownloadDisposable;

    /**
     * Ignores layoutResID and always inflates the shared top-bar/status wrapper, placing the
     * chapter layout inside the status view as its content, so every findViewById below resolves
     * against that combined hierarchy.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.common_activity_topbar_and_multstatusview);
        multipleStatusView = findViewById(R.id.multiple_status_view);
        multipleStatusView.setContentViewResId(R.layout.course_activity_course_chapter_new);
        TopBarView topBarView = findViewById(R.id.top_bar_view);
        topBarView.getCenterTextView().setText(getString(R.string.course_activity_chapter));
        mTitleTv = findViewById(R.id.tv_title);
        mContentTv = findViewById(R.id.tv_content);
        mCircleProgressView = findViewById(R.id.circle_progress_view);
        mDownloadLl = findViewById(R.id.ll_download);
        mShareLl = findViewById(R.id.ll_share);
        mBottomNormalLl = findViewById(R.id.ll_bottom_normal);
        mDownloadAllView = findViewById(R.id.view_download_all);
        mCountTv = findViewById(R.id.tv_count);
        mBottomDownloadingLl = findViewById(R.id.ll_bottom_downloading);
        mExitTv = findViewById(R.id.tv_exit);

        // Both presenters are created here so they already exist when processLogic asks for the
        // chapter data.
        mCourseSharePresenter = new CourseSharePresenter(this);
        mCourseChapterPresenter = new CourseChapterPresenter(this);
    }

    /**
     * Left empty because tabs can only be built once the chapter data arrives; dataSuccess calls
     * initTab instead.
     */
    @Override
    public void setTab() {

    }

    @Override
    protected void registerListener() {
        super.registerListener();
        mDownloadLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置编辑模式ui
                handlerBottomUI(true);
            }
        });
        //点击 全部下载
        mDownloadAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 0 is the chapter tab and page 1 the materials tab, matching the order
                // dataSuccess adds the fragments and addTabs lists the titles.
                if (getVp().getCurrentItem() == 0)
                    downloadAll();
                else//资料
                    ((CourseDatumFragment)mCourseDatumFragment).downloadAll();
            }
        });
        mExitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出编辑模式ui
                handlerBottomUI(false);
            }
        });
        mShareLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The course id from the intent must be numeric text, since Integer.valueOf throws
                // NumberFormatException otherwise.
                mCourseSharePresenter.share(Integer.valueOf(mCourseId));
            }
        });
        //监听 下载或播放
        RxBus.getInstanceBus().registerRxBus(this, DownloadOrPlayEvent.class, new Consumer<DownloadOrPlayEvent>() {
            @Override
            public void accept(DownloadOrPlayEvent downloadOrPlayEvent) throws Exception {
                play(downloadOrPlayEvent.getItemInfo(), downloadOrPlayEvent.isDown());
            }
        });

        // Only the count text is refreshed; the finished-download map itself is updated by the
        // DownloadManager subscription.
        RxBus.getInstanceBus().registerRxBus(this, DownloadNumChange.class, new Consumer<DownloadNumChange>() {
            @Override
            public void accept(DownloadNumChange downloadNumChange) throws Exception {
                updateDownloadCountUi();//更新 共几个
            }
        });

        // Each tab has its own count source, so switching pages recomputes the "共%d个" text.
        getVp().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                updateDownloadCountUi();//更新 共几个
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 修改 下载中ui状态(isShow = true) or 取消(isShow = false)
     */
    private void handlerBottomUI(boolean isShow) {
        // The two bottom bars are mutually exclusive: exactly one is visible after this block.
        if (isShow) {
            mBottomDownloadingLl.setVisibility(View.VISIBLE);
            mBottomNormalLl.setVisibility(View.GONE);
        } else {
            mBottomDownloadingLl.setVisibility(View.GONE);
            mBottomNormalLl.setVisibility(View.VISIBLE);
        }
        // Only the fragment on the current page changes mode, so the other tab keeps whatever mode
        // it had.
        if (getVp().getCurrentItem() == 0)
            ((CourseChapterFragment)mCourseChapterFragment).setShowDownload(isShow);
        else
            ((CourseDatumFragment)mCourseDatumFragment).setShowDownload(isShow);
        updateDownloadCountUi();//更新 共几个
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        super.processLogic(savedInstanceState);
        // Extras are read here rather than in setContentView; mCourseId must be set before the
        // request below and before sharing.
        mCourseId = getIntent().getStringExtra("course_id");
        //上一个页面的正在观看的章节id
        mCurrentPeriodsId = getIntent().getStringExtra("current_period_id");

        // The result comes back through dataSuccess, or through one of the showNoNetWork,
        // showNoData or showErrorData callbacks.
        mCourseChapterPresenter.getChapterInfo(mCourseId, true);
    }

    /**
     * 更新编辑模式 下 共几个
     */
    private void updateDownloadCountUi() {
        // On the materials tab the fragment counts its own downloadable files; otherwise the
        // remaining chapter count is shown, e.g. 共7个.
        if(getVp().getCurrentItem() == 1)
            mCountTv.setText(String.format("共%d个",((CourseDatumFragment)mCourseDatumFragment).getAllDownloadableFileCount()));
        else
            mCountTv.setText(String.format("共%d个", getChapterDownLoadNum()));
    }

    /**
     * 获取剩余可下载的课程节数
     * = 可下载总数 - 已下载数
     */
    private int getChapterDownLoadNum() {
        // For example, 10 downloadable videos with 3 entries in the finished map give 7.
        return mTotalCanDownloadNum - chapterDownloadFinishedList.size();
    }

    @Override
    protected int getPageTitle() {
        return R.string.course_activity_chapter;
    }

    @Override
    public String[] addTabs() {
        return new String[]{getString(R.string.course_activity_chapter_tab1), getString(R.string.course_activity_chapter_tab2)};
    }

    /**
     * Returns null because the fragments depend on server data; dataSuccess fills the inherited
     * fragments list and passes it to initTab.
     */
    @Override
    public ArrayList<Fragment> addFragment() {
        return null;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void shareSuccess(ShareInfo shareInfo) {
        // The share data from the presenter is handed to PushHelper, which opens the share panel
        // with a listener bound to this activity.
        PushHelper.ShareListener platActionListener = new PushHelper.ShareListener(this);
        PushHelper.getInstance().openShape(this, shareInfo, platActionListener);
    }

    @Override
    public void showLoadView() {
        // The status callbacks map straight onto the wrapper's MultipleStatusView states.
        showLoadV();
    }

    @Override
    public void showNoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void showErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void dataSuccess(CourseChapterInfo data, boolean refresh) {
        mCourseChapterInfo = data;
        mTitleTv.setText(data.getBasis_title());
        // Builds the summary line from course type, counts and play times; the progress below
        // multiplies by 100f before dividing, so 3 of 8 chapters gives 37.5, truncated to 37.
        mContentTv.setText(CapterTitleHelper.getContent(this, CapterTitleWrap.create()
                .setType(data.getCourse_type())
                .setBrowseNum(data.getBrowse_num())
                .setChapterCount(data.getChapter_count())
                .setSalesNum(data.getSales_num())
                .setStartPlay(data.getStart_play())
                .setEndPlay(data.getEnd_play())));
        //%比 多少
        mCircleProgressView.setProgress((int) (data.getFor_chapter_count() * 100f / data.getChapter_count()));
        CourseChapterInfo.LastLearn lastLearn = data.getLast_learn();
        // The intent's chapter id wins; last_learn is used only when the previous page passed
        // none.
        if (lastLearn != null && mCurrentPeriodsId == null) {
            mCurrentPeriodsId = lastLearn.getChapter_id();
        }
        // The chosen id is stored on the data before the chapter fragment is created, so the
        // fragment receives it inside that data.
        data.setCurrentPeriodsId(mCurrentPeriodsId);
        mCourseChapterFragment = CourseChapterFragment.newInstance(data, mCourseId);
        mCourseDatumFragment = CourseDatumFragment.newInstance(data.getDatum(), false);

        // Adding order fixes page indices: chapter at 0 and materials at 1, which all the
        // getCurrentItem checks assume.
        fragments.add(mCourseChapterFragment);
        fragments.add(mCourseDatumFragment);
        initTab(addTabs(), fragments);
        // Must run after the chapter fragment exists, because the download subscription pushes its
        // map into that fragment.
        initDownloadNumByData(data);
    }

    /**
     * Runs three checks before any network call: a logged-out user is sent to the login route with
     * isAgainLogin set; for a type-1 course, a stopped play type shows the no-replay toast and a
     * not-started one shows the not-started toast. Otherwise the token request carries isDown
     * through to SuccessBjyToken.
     */
    private void play(CourseChapterItemInfo item, boolean isDown) {
        if (AppUserInfoHelper.getInstance().getUserInfo() == null) {
            ARouter.getInstance().build("/public/LoginActivity")
                    .withBoolean("isAgainLogin", true)
                    .navigation();
            return;
        } else {
            //不支持回放
            if (item.getCourse_type() == 1 && item.getPlay_type() == CourseConstant.PLAY_TYPE_STOP) {
                showToastMsg("该课程不支持回放");
                return;
            }
            //直播尚未开始
            if (item.getCourse_type() == 1 && item.getPlay_type() == CourseConstant.PLAY_TYPE_NOT_START) {
                showToastMsg("直播尚未开始");
                return;
            }
        }
        mCourseChapterPresenter.getBjyToken(String.valueOf(item.getId()), isDown, item);
    }

    //获取本课程已下载的视频，用于统计剩余可下载数并刷新章节列表的下载状态
    @SuppressLint("CheckResult")
    private void initDownloadNumByData(CourseChapterInfo data) {
        // The total is set before the login check, so a logged-out user still sees the full total
        // as the count, with the finished map left empty.
        mTotalCanDownloadNum = data.getCanDownLoadNum();
        String courseId = data.getCourseId();
        if (AppUserInfoHelper.getInstance().getUserInfo() == null) return;
        // Queries downloads by user uid and course id on the io scheduler and delivers each action
        // on the main thread, where the map and the views are touched.
        mDownloadDisposable = DownloadManager.getVideoDownloadManager().getVideoInfo(AppUserInfoHelper.getInstance().getUserInfo().getUid(), courseId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DownloadChangeAction>() {
                    @Override
                    public void accept(DownloadChangeAction downloadChangeAction) throws Exception {
                        // Action 6 rebuilds the map from scratch, using only the children of the
                        // first folder in the list; it refreshes the chapter fragment but not the
                        // count text.
                        if (downloadChangeAction.getCurrentAction() == 6) {
                            chapterDownloadFinishedList.clear();
                            List<IVideoFolder> videoFolder = downloadChangeAction.getVideoFolder();
                            if (videoFolder != null && videoFolder.size() > 0) {
                                for (int i = 0; i < videoFolder.get(0).getChild().size(); i++) {
                                    Logger.e("getItemId--->" + videoFolder.get(0).getChild().get(i).getItemId());
                                    chapterDownloadFinishedList.put(videoFolder.get(0).getChild().get(i).getItemId(), videoFolder.get(0).getChild().get(i));
                                }
                            }
                            updateChapterAdapterDownloadItem();
                        } else if (downloadChangeAction.getCurrentAction() == 7) {
                            List<IVideoItem> finishedVideo = downloadChangeAction.getFinishedVideo();
                            for (int i = 0; i < finishedVideo.size(); i++) {
                                chapterDownloadFinishedList.put(finishedVideo.get(i).getItemId(), finishedVideo.get(i));
                            }
                            updateChapterAdapterDownloadItem();
                            updateDownloadCountUi();//更新 共几个
                        }

                    }
                }, Throwable::printStackTrace);

    }

    /**
     * 点击全部下载
     */
    private void downloadAll() {
        // Does nothing when no chapters remain by count; otherwise it collects every child marked
        // isCanRealDownload, whether or not already in the finished map.
        int chapterDownLoadNum = getChapterDownLoadNum();
        if (chapterDownLoadNum <= 0) return;
        StringBuilder result = new StringBuilder();
        List<CourseChapterItemInfo> itemInfos = new ArrayList<>();
        for (CourseChapterInfo.ChapterWrapper chapterWrapper : mCourseChapterInfo.getDetail()) {
            for (CourseChapterItemInfo child : chapterWrapper.getChild()) {
                if (child.isCanRealDownload()) {
                    // A comma is written before each id, giving for example ",12,15".
                    result.append(",");
                    result.append(child.getId());
                    itemInfos.add(child);
                }
            }
        }
        // replaceFirst drops only the leading comma, so ",12,15" becomes "12,15"; with no matches
        // the string stays empty.
        result = new StringBuilder(result.toString().replaceFirst(",", ""));
        // Requests all tokens in one call; isDown is true, so SuccessBjyTokens starts the
        // downloads.
        mCourseChapterPresenter.getBjyTokens(result.toString(), true, itemInfos);
    }

    /**
     * Hands the whole finished map to the chapter fragment so it can mark each downloaded item by
     * id.
     */
    private void updateChapterAdapterDownloadItem() {
        ((CourseChapterFragment) mCourseChapterFragment).updateDownloadItem(chapterDownloadFinishedList);
    }

    @Override
    public void SuccessBjyToken(BjyTokenBean tokenData, boolean isDown, CourseChapterItemInfo chapterInfo, ICourseInfo data) {
        // A download gets the token's list plus the chapter item and course info; playback needs
        // only the token.
        if (isDown) {
            VideoPlayHelper.download(this, tokenData.getList(), chapterInfo, data);
        } else {
            VideoPlayHelper.playVideo(tokenData);
        }
        // RESULT_OK is set after both play and download, telling the calling page that something
        // was started.
        setResult(Activity.RESULT_OK);
    }

    @Override
    public void SuccessBjyTokens(List<BjyTokenData> tokenDatas, boolean isDown, List<CourseChapterItemInfo> chapterInfos, ICourseInfo data) {
        // Results for a non-download request are ignored here.
        if (isDown) {
            for (int i = 0; i < chapterInfos.size(); i++) {
                for (int j = 0; j < tokenDatas.size(); j++) {
                    CourseChapterItemInfo courseChapterItemInfo = chapterInfos.get(i);
                    BjyTokenData bjyTokenData = tokenDatas.get(j);
                    // Pairs items with tokens by comparing the item id as text with the token's
                    // course_chapter_id; every matching pair starts a download, so duplicate token
                    // ids would start the same item more than once.
                    if (String.valueOf(courseChapterItemInfo.getId()).equals(bjyTokenData.getCourse_chapter_id())) {
                        Logger.e("downloadItem-->" + courseChapterItemInfo.getPeriodsId());
                        VideoPlayHelper.download(CourseChapterNewActivity.this, bjyTokenData, courseChapterItemInfo, data);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases both presenters' subscriptions and the download-info subscription so no
        // callback reaches this activity after it is destroyed.
        super.onDestroy();
        if (mCourseSharePresenter != null) {
            mCourseSharePresenter.unSubscribe();
        }
        if (mDownloadDisposable != null) {
            mDownloadDisposable.dispose();
        }
        if (mCourseChapterPresenter != null) {
            mCourseChapterPresenter.unSubscribe();
        }
    }
}
