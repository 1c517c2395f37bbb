/*
 * Wraps the library DownloadManager to create, pause, restart and delete video and playback
 * downloads, and keeps an in-memory view of them: one downloading folder plus one finished folder
 * per course. Callers get one shared PublishSubject from initAllVideoInfoSubject, getVideoInfo or
 * getDownloadingVideoInfo. The first such call starts a single load, and each call records in
 * initFlag which initial action it wants, so requests made during loading are answered when
 * loading ends. A Handler then runs the load, a one-second poll that emits change actions, and the
 * merging of tasks reported by DOWNLOAD_LISTENER. initStatus goes from UNINITIALIZED to
 * INITIALIZING to INITIALIZED, and back to UNINITIALIZED through clearVideoInfo or a failed load.
 */
package com.baijiayun.common_down.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiayun.common_down.IVideoDownloadManager;
import com.baijiayun.common_down.IVideoInfoUpdateController;
import com.baijiayun.common_down.bean.DownloadChangeAction;
import com.baijiayun.common_down.bean.IDownloadingFolder;
import com.baijiayun.common_down.bean.IDownloadingItem;
import com.baijiayun.common_down.bean.IVideoFolder;
import com.baijiayun.common_down.bean.IVideoItem;
import com.baijiayun.common_down.bean.PlayDownConfig;
import com.baijiayun.common_down.config.BjyPlayDownConfig;
import com.baijiayun.common_down.helper.ExtraInfoHelper;
import com.baijiayun.common_down.helper.TaskChangeHelper;
import com.baijiayun.download.DownloadListener;
import com.baijiayun.download.DownloadManager;
import com.baijiayun.download.DownloadModel;
import com.baijiayun.download.DownloadTask;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * {@link IVideoDownloadManager}接口底层实现
 */
public final class VideoDownloadManagerImpl implements IVideoDownloadManager,
        IVideoInfoUpdateController {
    //消息类型
    //初始化信息
    private static final int MSG_VIDEO_INFO_INIT = 1;
    //初始化"下载中"信息
    private static final int MSG_VIDEO_DOWNLOADING_INIT = 2;
    //更新视频信息
    private static final int MSG_VIDEO_INFO_UPDATE = 3;
    //初始化"视频列表"
    private static final int MSG_VIDEO_LIST_INIT = 4;
    //添加新任务
    public static final int MSG_NEW_DOWNLOAD_TASK = 5;
    //初始化所有的视频信息
    private static final int MSG_ALL_VIDEO_INIT = 6;
    //延时
    public static final int DELAY_MILLIS = 100;

    /**
     * Bits OR-ed into initFlag by requests that arrive before loading finishes; parseInitFlag
     * reads them once after the load, and initFlag is then reset to INIT_FLAG_NONE. For example,
     * getDownloadingVideoInfo followed by getVideoInfo during loading gives 2 | 4 = 6, so both the
     * downloading action and the course video list are emitted.
     */
    private static final int INIT_FLAG_NONE = 0;
    private static final int INIT_FLAG_ALL_INIT = 1;
    private static final int INIT_FLAG_DOWNLOADING_INIT = 1 << 1;
    private static final int INIT_FLAG_COURSE_DOWNLOADED_INIT = 1 << 2;
    private static final int INIT_FLAG_COURSE_ALL_INIT = 1 << 3;
    private static final int INIT_FLAG_NEW_TASK = 1 << 4;

    /**
     * User id stored by the call that starts loading; initAllVideoInfo keeps only the tasks whose
     * extra info carries this uid.
     */
    private String currentUid;

    //更新视频信息的间隔
    public static final int UPDATE_MILLIS = 1000;
    //Application的Context对象
    private final Context appContext;
    //存放正在缓存的视频信息
    private IDownloadingFolder videoDownloadingFolder;
    //存放已缓存完毕的视频信息
    private List<IVideoFolder> videoFolders;
    //存放正在缓存的视频的DownloadTask
    private List<DownloadTask> downloadingTasks = new ArrayList<>();
    //原始的视频信息的map
    private Map<String, List<DownloadTask>> originVideoTaskMap;
    /**
     * Tasks whose onStarted fired while initStatus was INITIALIZING; parseInitFlag moves them into
     * downloadingTasks and then empties this list.
     */
    private List<DownloadTask> newTasks = new ArrayList<>();
    //更新视频信息的Hanlder
    private VideoInfoUpdateHandler videoInfoUpdateHandler;

    /**
     * Created in initVideoInfo and set to null in clearVideoInfo, so every caller gets the same
     * subject until the info is cleared.
     */
    private PublishSubject<DownloadChangeAction> videoSubject;


    /**
     * Read without the lock by the three getters and notifyDownloadStart; only initVideoInfo and
     * clearVideoInfo change it under synchronized(this).
     */
    private InitStatus initStatus = InitStatus.UNINITIALIZED;
    private int initFlag = INIT_FLAG_NONE;

    private final DownloadManager downloadManager;

    public enum InitStatus {
        UNINITIALIZED,
        INITIALIZING,
        INITIALIZED
    }

    /**
     * 根据配置初始化下载管理器
     */
    public VideoDownloadManagerImpl(BjyPlayDownConfig config) {
        // A null config is rejected before anything else is touched. The application context is
        // kept so the Toasts shown from callbacks don't hold on to the caller's context. The
        // target folder and definition list are set before loadDownloadInfo is called.
        if (config == null)
            throw new IllegalArgumentException("can't get VideoDownloadManager instance without init");
        downloadManager = DownloadManager.getInstance(config.getContext());
        appContext = config.getContext().getApplicationContext();
        downloadManager.setTargetFolder(config.getFilePath());
        downloadManager.setPreferredDefinitionList(config.getDefinitionList());
        downloadManager.loadDownloadInfo();
    }

    /**
     * 通知有新的下载任务
     *
     * @param downloadTask 新任务
     */
    private void notifyDownloadStart(DownloadTask downloadTask) {
        // While loading, the task is buffered and the NEW_TASK bit is set so parseInitFlag picks
        // it up. Once loaded, it is posted to the handler so addNewTask runs on the handler's
        // thread. When UNINITIALIZED, nothing is recorded, because no folder exists yet.
        switch (initStatus) {
            case INITIALIZING:
                initFlag |= INIT_FLAG_NEW_TASK;
                newTasks.add(downloadTask);
                break;
            case INITIALIZED:
                if (videoInfoUpdateHandler != null) {
                    videoInfoUpdateHandler.sendMessage(Message.obtain(videoInfoUpdateHandler, MSG_NEW_DOWNLOAD_TASK, downloadTask));
                }
                break;
        }
    }


    @Override
    public void downloadVideo(PlayDownConfig playDownConfig) {
        checkParams(playDownConfig);
        // The library builds the task asynchronously. On success, observed on the main thread,
        // DOWNLOAD_LISTENER is attached before start so that onStarted reaches
        // notifyDownloadStart. On failure, the error message is shown as a Toast. checkParams
        // throws before any task is requested.
        downloadManager.newVideoDownloadTask(
                playDownConfig.getFileName(),
                playDownConfig.getVideoId(),
                playDownConfig.getToken(),
                getExtraInfo(playDownConfig))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DownloadTask>() {
                    @Override
                    public void accept(DownloadTask downloadTask) throws Exception {
                        downloadTask.setDownloadListener(DOWNLOAD_LISTENER);
                        startTask(downloadTask);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(appContext, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @NonNull
    private String getExtraInfo(PlayDownConfig playDownConfig) {
        // Packs user, course, chapter and period fields into the one extra-info string stored with
        // the task; initAllVideoInfo later reads the uid and the course id back out of it through
        // ExtraInfoHelper.
        return ExtraInfoHelper.makeExtraInfos(
                playDownConfig.getuId(),
                playDownConfig.getCourseId(),
                playDownConfig.getCourseCover(),
                playDownConfig.getCourseName(),
                playDownConfig.getChapterId(),
                playDownConfig.getChapterName(),
                playDownConfig.getPeriodsId(),
                playDownConfig.getPeriodsName());
    }

    private void startTask(DownloadTask downloadTask) {
        downloadTask.start();
    }

    private void checkParams(PlayDownConfig playDownBean) {
        // The fields are checked in order, and the first missing one throws
        // IllegalArgumentException; a videoId of 0 counts as missing.
        if (playDownBean.getFileName() == null || "".equals(playDownBean.getFileName()))
            throw new IllegalArgumentException("FileName is null!");

        if (playDownBean.getVideoId() == 0)
            throw new IllegalArgumentException("videoId is empty!");

        if (playDownBean.getToken() == null || "".equals(playDownBean.getToken()))
            throw new IllegalArgumentException("token is null!");

        if (TextUtils.isEmpty(playDownBean.getuId()))
            throw new IllegalArgumentException("uid is empty!");
    }

    @Override
    public void downloadPlayBack(PlayDownConfig playDownConfig) {
        checkParams(playDownConfig);
        // Unlike downloadVideo, this also parses the session id with Long.parseLong, which throws
        // NumberFormatException if the value is not numeric.
        downloadManager.newPlaybackDownloadTask(
                playDownConfig.getFileName(),
                playDownConfig.getVideoId(),
                Long.parseLong(playDownConfig.getSessionId()),
                playDownConfig.getToken(),
                getExtraInfo(playDownConfig))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DownloadTask>() {
                    @Override
                    public void accept(DownloadTask downloadTask) throws Exception {
                        downloadTask.setDownloadListener(DOWNLOAD_LISTENER);
                        startTask(downloadTask);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(appContext, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void pauseDownload(IDownloadingItem downloadingItem) {
        // Acts on the item's DownloadTask directly; neither this nor restartDownload changes the
        // cached folders.
        downloadingItem.getDownloadTask().pause();
    }

    @Override
    public void restartDownload(IDownloadingItem downloadingItem) {
        downloadingItem.getDownloadTask().start();
    }

    /**
     * 删除视频信息
     *
     * @param item 视频item
     * @return 始终返回true
     */
    @Override
    public boolean deleteVideo(IVideoItem item) {
        // The folder-removed flag from deleteVideoInner is dropped. Only the per-course delete
        // action inside deleteVideoInner can be emitted, never the summary action that
        // deleteVideos sends.
        deleteVideoInner(item);
        return true;
    }

    private boolean deleteVideoInner(IVideoItem item) {
        // Needs loading to have finished, since both folders are assigned in parseInitFlag. The
        // downloading folder is tried first. Finished folders are scanned only if the item was not
        // there, and only those whose folder id equals the item's course id. The library task is
        // deleted in every case.
        boolean deleteFolder = false;
        //从正在下载的目录中删除该任务
        if (!videoDownloadingFolder.getChild().remove(item)) {
            //未找到，从已缓存完毕的任务中删除
            Iterator<IVideoFolder> iterator = videoFolders.iterator();
            while (iterator.hasNext()) {
                IVideoFolder videoFolder = iterator.next();
                //如果某个课程ID相同，从其item中删除该任务
                if (item.getCourseId().equals(videoFolder.getFolderId())) {
                    videoFolder.getChild().remove(item);
                    //删除完毕后，如果某个课程已经没有item，那么删除该课程
                    if (videoFolder.getChild().size() == 0) {
                        deleteFolder = true;
                        // Removing through the iterator lets the loop go on over videoFolders
                        // without a ConcurrentModificationException; returning true then tells
                        // deleteVideos that a folder disappeared.
                        iterator.remove();
                        //通知订阅者目录已变更
                        if (videoSubject != null && !TextUtils.isEmpty(courseId)) {
                            // Uses the courseId field, the course last passed to getVideoInfo, and
                            // not the deleted item's course; the helper may return null, and then
                            // nothing is sent.
                            DownloadChangeAction action = TaskChangeHelper.makeDeleteAction(videoFolders, item, courseId);
                            if (action != null) {
                                videoSubject.onNext(action);
                            }
                        }
                    }
                }
            }
        }
        //执行删除动作
        downloadManager.deleteTask(item.getDownloadTask());
        return deleteFolder;
    }

    /**
     * 删除一批视频，详见 {@link #deleteVideo(IVideoItem)}
     */
    @Override
    public boolean deleteVideos(List<IVideoItem> list) {
        // deleteFolder is true if any course folder became empty; only then is one summary
        // action (code 1) emitted, after all items are deleted.
        boolean deleteFolder = false;
        // Every item is deleted even after one of them empties a folder. The summary action is
        // built once, after the loop, from both folders and the flag, and it is sent only when the
        // helper returns a non-null action.
        for (IVideoItem item : list) {
            if (deleteVideoInner(item)) {
                if (!deleteFolder)
                    deleteFolder = true;
            }
        }
        if (videoSubject != null) {
            DownloadChangeAction action = TaskChangeHelper.makeDeleteAction(videoDownloadingFolder, videoFolders, deleteFolder);
            if (action != null) {
                videoSubject.onNext(action);
            }
        }
        return true;
    }

    /**
     * 获取所有视频信息的Subject
     *
     * @param uid 用户ID
     */
    @Override
    public Subject<DownloadChangeAction> initAllVideoInfoSubject(String uid) {
        // Shares its pattern with getVideoInfo and getDownloadingVideoInfo. UNINITIALIZED starts
        // loading and records the wanted action; INITIALIZING only records it; INITIALIZED posts a
        // message so the action is built on the handler 100 ms later. Because a PublishSubject
        // doesn't replay, the caller must subscribe before that action is emitted.
        switch (initStatus) {
            case UNINITIALIZED:
                initFlag |= INIT_FLAG_ALL_INIT;
                initVideoInfo(uid);
                break;
            case INITIALIZING:
                initFlag |= INIT_FLAG_ALL_INIT;
                break;
            case INITIALIZED:
                videoInfoUpdateHandler.sendEmptyMessageDelayed(MSG_ALL_VIDEO_INIT, DELAY_MILLIS);
                break;
        }
        return videoSubject;
    }

    /**
     * 初始化信息
     *
     * @param uid 用户ID
     */
    private void initVideoInfo(String uid) {
        // The status check under the lock lets only one caller move UNINITIALIZED to INITIALIZING;
        // a second caller then finds INITIALIZING and does nothing here.
        synchronized (this) {
            if (initStatus == InitStatus.UNINITIALIZED) {
                //先标注为初始化中，防止因为多线程问题导致重复初始化
                initStatus = InitStatus.INITIALIZING;

                this.currentUid = uid;

                // A reload starts from an empty list, so tasks from an earlier load or user are
                // not carried over.
                downloadingTasks.clear();

                //开始更新信息
                startVideoInfoUpdating();
                // Assigned before this method returns, so the getter that called it returns a
                // non-null subject, and initAllVideoInfo finds it once the delayed load runs.
                videoSubject = PublishSubject.create();
            }
        }
    }

    private void startVideoInfoUpdating() {
        // The no-argument Handler constructor binds to the current thread's Looper, so the thread
        // that starts loading must have one; every later message, including the poll, runs on that
        // thread.
        videoInfoUpdateHandler = new VideoInfoUpdateHandler(this);
        videoInfoUpdateHandler.sendEmptyMessageDelayed(MSG_VIDEO_INFO_INIT, DELAY_MILLIS);
    }

    /**
     * Course chosen through getVideoInfo; parseInitFlag, makeVideoListInfo, videoInfoUpdate and
     * deleteVideoInner read it, and while it is empty no course list is emitted.
     */
    private String courseId;

    /**
     * 获取课程下载信息
     *
     * @param uid      用户ID
     * @param courseId 课程ID
     */
    @Override
    public Subject<DownloadChangeAction> getVideoInfo(String uid, String courseId) {


        switch (initStatus) {

            case UNINITIALIZED:
                initFlag |= INIT_FLAG_COURSE_DOWNLOADED_INIT;
                initVideoInfo(uid);
                break;

            case INITIALIZING:
                initFlag |= INIT_FLAG_COURSE_DOWNLOADED_INIT;
                break;

            case INITIALIZED:
                videoInfoUpdateHandler.sendEmptyMessageDelayed(MSG_VIDEO_LIST_INIT, DELAY_MILLIS);
                break;
        }
        // Set after the switch but before the delayed message or the asynchronous load reads it,
        // so a course list requested during loading uses this id.
        this.courseId = courseId;
        return videoSubject;

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Subject<DownloadChangeAction> getDownloadingVideoInfo(String uid) {
        switch (initStatus) {
            case UNINITIALIZED:
                initFlag |= INIT_FLAG_DOWNLOADING_INIT;
                initVideoInfo(uid);
                break;

            case INITIALIZING:
                initFlag |= INIT_FLAG_DOWNLOADING_INIT;
                break;

            case INITIALIZED:
                videoInfoUpdateHandler.sendEmptyMessageDelayed(MSG_VIDEO_DOWNLOADING_INIT, DELAY_MILLIS);
                break;
        }
        return videoSubject;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initAllVideoInfo() {
        // getAllTasks is called right here, the filtering runs on the io scheduler and the
        // grouping on the main thread.
        Observable.just(downloadManager.getAllTasks())
                .map(new Function<List<DownloadTask>, List<DownloadTask>>() {
                    @Override
                    public List<DownloadTask> apply(List<DownloadTask> dbTasks) throws Exception {
                        List<DownloadTask> downloadTasks = new ArrayList<>();
                        for (DownloadTask downloadTask : dbTasks) {
                            DownloadModel downloadModel = downloadTask.getVideoDownloadInfo();
                            String uid = ExtraInfoHelper.getUid(downloadModel.extraInfo);
                            if (uid.equals(currentUid)) {
                                downloadTasks.add(downloadTask);
                            }
                        }
                        return downloadTasks;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DownloadTask>>() {
                    @Override
                    public void accept(List<DownloadTask> downloadTasks) throws Exception {
                        // A fresh map is built on each load. Downloading tasks go to
                        // downloadingTasks, and the rest are grouped by course id. For example,
                        // finished tasks with course ids a, a and b give {a: [t1, t2], b: [t3]}.
                        originVideoTaskMap = new HashMap<>();
                        for (DownloadTask downloadTask : downloadTasks) {
                            //获取下载信息
                            DownloadModel downloadModel = downloadTask.getVideoDownloadInfo();
                            if (TaskChangeHelper.isDownloading(downloadTask)) {
                                //如果是正在下载的，保存到downloadingList
                                downloadingTasks.add(downloadTask);
                            } else {
                                //如果不是正在下载的，根据CourseID保存到不同的目录中
                                String courseId = ExtraInfoHelper.getCourseId(downloadModel.extraInfo);
                                List<DownloadTask> sameCourseTaskList = originVideoTaskMap.get(courseId);
                                if (sameCourseTaskList == null) {
                                    sameCourseTaskList = new ArrayList<>();
                                    originVideoTaskMap.put(courseId, sameCourseTaskList);
                                }
                                sameCourseTaskList.add(downloadTask);
                            }
                        }

                        //初始化标志
                        initStatus = InitStatus.INITIALIZED;
                        // INITIALIZED is set first, so tasks starting from now on are posted to
                        // the handler instead of being buffered. parseInitFlag must run before the
                        // first poll, because videoInfoUpdate reads the folders it assigns.
                        parseInitFlag(initFlag);
                        initFlag = INIT_FLAG_NONE;

                        //发一个延时消息，更新信息
                        videoInfoUpdateHandler.sendEmptyMessageDelayed(MSG_VIDEO_INFO_UPDATE, UPDATE_MILLIS);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Resetting to UNINITIALIZED lets a later getter retry. The current
                        // subject has received onError and can emit nothing more, so initVideoInfo
                        // creates a new one on the retry.
                        initStatus = InitStatus.UNINITIALIZED;
                        videoSubject.onError(throwable);
                    }
                });
    }

    private void parseInitFlag(int flag) {
        //检查是否有新的下载任务
        if ((flag & INIT_FLAG_NEW_TASK) != 0) {
            // Tasks started during loading were held in newTasks; those not loaded already are
            // moved into downloadingTasks here and the buffer is emptied.
            for (DownloadTask task : newTasks) {
                if (!downloadingTasks.contains(task)) downloadingTasks.add(task);
            }
            newTasks.clear();
        }
        // The folders are rebuilt from downloadingTasks and the course map whatever the flags say;
        // the flags only choose which actions are emitted. For example, flags 1 | 4 with an empty
        // courseId emit only the full action.
        DownloadChangeAction action = TaskChangeHelper.initFullChangeAction(downloadingTasks, originVideoTaskMap);
        videoDownloadingFolder=action.getDownloadingFolder();
        videoFolders=action.getVideoFolder();
        if ((flag & INIT_FLAG_ALL_INIT) != 0) {
            videoSubject.onNext(action);
        }
        if ((flag & INIT_FLAG_DOWNLOADING_INIT) != 0) {
            videoSubject.onNext(TaskChangeHelper.makeDownloadingInitAction(videoDownloadingFolder));
        }
        if (((flag & INIT_FLAG_COURSE_DOWNLOADED_INIT) != 0) && !TextUtils.isEmpty(courseId)) {
            videoSubject.onNext(TaskChangeHelper.makeVideoList(courseId, videoFolders));
        }
    }

    /**
     * LOOPER：更新视频信息
     */
    @Override
    public void videoInfoUpdate() {
        // Runs on every MSG_VIDEO_INFO_UPDATE. While the downloading folder has items, it emits
        // each action the helper returns for the current folders and courseId, then schedules
        // itself again one second later.
        int currentNum = videoDownloadingFolder.getChild().size();
        if (currentNum > 0) {
            List<DownloadChangeAction> actions = TaskChangeHelper.checkAndDispatchChange(videoDownloadingFolder, videoFolders, courseId);
            if (actions != null) {
                for (DownloadChangeAction action : actions)
                    videoSubject.onNext(action);
            }

            //发一个延时消息，更新信息
            videoInfoUpdateHandler.sendEmptyMessageDelayed(MSG_VIDEO_INFO_UPDATE, UPDATE_MILLIS);
        } else {
            // With nothing downloading, the loop stops here and stays stopped until
            // DOWNLOAD_LISTENER.onStarted calls resume.
            videoInfoUpdateHandler.pause();
        }
    }

    @Override
    public void makeDownloadingInfo() {
        // Answers a getDownloadingVideoInfo call made after loading, using the cached folder
        // instead of reloading.
        videoSubject.onNext(TaskChangeHelper.makeDownloadingInitAction(videoDownloadingFolder));
    }

    @Override
    public void makeVideoListInfo() {
        if (!TextUtils.isEmpty(courseId)) {
            videoSubject.onNext(TaskChangeHelper.makeVideoList(courseId, videoFolders));
        }
    }

    @Override
    public void addNewTask(DownloadTask newTask) {
        // Tasks are compared by identity, so a task already in the folder is not added twice; no
        // action is emitted here.
        for (IVideoItem item : videoDownloadingFolder.getChild()) {
            if (item.getDownloadTask() == newTask) {
                return;
            }
        }
        videoDownloadingFolder.getChild().add(TaskChangeHelper.getVideoItem(newTask));
    }

    @Override
    public void makeAllVideoInfo() {
        // Builds the ACTION_ALL_INIT action directly from the cached folders, without the helper
        // that parseInitFlag uses.
        DownloadChangeAction action = new DownloadChangeAction(DownloadChangeAction.ACTION_ALL_INIT);
        action.setVideoDownloadingFolder(videoDownloadingFolder);
        action.setVideoFolders(videoFolders);
        videoSubject.onNext(action);
    }

    @Override
    public void clearVideoInfo() {
        // Does nothing unless INITIALIZED, so a clear during loading is ignored. Removing all
        // pending messages stops the poll, and dropping the handler and the subject makes the next
        // getter run a full reload for its uid. Subscribers of the old subject receive no
        // completion.
        synchronized (this) {
            if (initStatus == InitStatus.INITIALIZED) {
                if (videoInfoUpdateHandler != null) {
                    videoInfoUpdateHandler.removeCallbacksAndMessages(null);
                    videoInfoUpdateHandler = null;
                }
                videoSubject = null;
                downloadingTasks.clear();
                initStatus = InitStatus.UNINITIALIZED;
            }
        }
    }

    /**
     * Attached to every task this class creates; only onError, which shows a Toast, and onStarted
     * do any work.
     */
    public final DownloadListener DOWNLOAD_LISTENER = new DownloadListener() {

        @Override
        public void onProgress(DownloadTask task) {

        }

        @Override
        public void onError(DownloadTask task, HttpException e) {
            Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPaused(DownloadTask task) {

        }

        @Override
        public void onStarted(DownloadTask task) {
            notifyDownloadStart(task);

            // The new-task message was posted just before this, so on the same Looper addNewTask
            // runs before the immediate poll that resume sends.
            if (videoInfoUpdateHandler != null && videoInfoUpdateHandler.isPaused()) {
                videoInfoUpdateHandler.resume();
            }
        }

        @Override
        public void onFinish(DownloadTask task) {

        }

        @Override
        public void onDeleted(DownloadTask task) {

        }
    };

    @NonNull
    @Override
    public int getAllDownloadVideos(@NonNull String courseId) {
        // Throws unless INITIALIZED. The result adds the video counts of the finished folders with
        // this id to the number of downloading items for the course; for example, a folder of 3
        // videos plus 2 downloading items gives 5.
        if (initStatus!=InitStatus.INITIALIZED){
            throw new IllegalStateException("can not invoke getAllDownloadVideos method when init has not finish");
        }
        int counts = 0;
        for (IVideoFolder iVideoFolder : videoFolders)
        {
            if (iVideoFolder.getFolderId().equals(courseId)){
                counts+=iVideoFolder.getVideoCount();
            }
        }
        for (IVideoItem iVideoItem : videoDownloadingFolder.getChild())
        {
            if (iVideoItem.getCourseId().equals(courseId))
            {
                counts++;
            }
        }
        return counts;

    }

    /**
     * 视频信息维护Handler，不断改变信息，并通知订阅者修改界面
     */
    private static class VideoInfoUpdateHandler extends Handler {
        private final IVideoInfoUpdateController controller;
        /**
         * Suppresses only MSG_VIDEO_INFO_UPDATE; all other messages are still handled while
         * paused.
         */
        private boolean isPaused = false;

        public VideoInfoUpdateHandler(IVideoInfoUpdateController controller) {
            this.controller = controller;
        }

        public void pause() {
            isPaused = true;
            // Removing the pending poll is what stops the loop; the flag covers a poll message
            // that was already sent, for example by resume.
            removeMessages(MSG_VIDEO_INFO_UPDATE);
        }

        public void resume() {
            isPaused = false;
            // Sends the poll with no delay, so progress resumes at once instead of one second
            // later.
            sendEmptyMessage(MSG_VIDEO_INFO_UPDATE);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_VIDEO_INFO_INIT:
                    controller.initAllVideoInfo();
                    break;
                case MSG_VIDEO_DOWNLOADING_INIT:
                    controller.makeDownloadingInfo();
                    break;
                case MSG_VIDEO_INFO_UPDATE:
                    // A skipped poll doesn't schedule another one, so the loop stays stopped until
                    // resume.
                    if (!isPaused)
                        controller.videoInfoUpdate();
                    break;
                case MSG_VIDEO_LIST_INIT:
                    controller.makeVideoListInfo();
                    break;
                case MSG_NEW_DOWNLOAD_TASK:
                    controller.addNewTask((DownloadTask) msg.obj);
                    break;
                case MSG_ALL_VIDEO_INIT:
                    controller.makeAllVideoInfo();
                    break;
            }
            super.handleMessage(msg);
        }

        public boolean isPaused() {
            return isPaused;
        }
    }
}
