/*
 * Turns download-library tasks into the folder and item beans that the cache screens show, and
 * wraps each change in a DownloadChangeAction whose type tells the screen what to redraw.
 * initFullChangeAction builds everything from scratch: tasks still in progress go into one
 * downloading folder, and each list of finished tasks becomes one video folder.
 * checkAndDispatchChange is the incremental path. It moves items whose task reached Finish out of
 * the downloading folder into existing or new video folders, changes the caller's folder and list
 * in place, and notifies bound views. The remaining methods only wrap existing beans into init or
 * delete actions for one course.
 */
package com.baijiayun.common_down.helper;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.baijiayun.common_down.bean.DownloadChangeAction;
import com.baijiayun.common_down.bean.IDownloadingFolder;
import com.baijiayun.common_down.bean.IDownloadingItem;
import com.baijiayun.common_down.bean.IVideoFolder;
import com.baijiayun.common_down.bean.IVideoItem;
import com.baijiayun.common_down.bean.VideoDownloadingFolder;
import com.baijiayun.common_down.bean.VideoFolder;
import com.baijiayun.common_down.bean.VideoItem;
import com.baijiayun.download.DownloadModel;
import com.baijiayun.download.DownloadTask;
import com.baijiayun.download.constant.DownloadType;
import com.baijiayun.download.constant.TaskStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TaskChangeHelper {

    /**
     * 初始化方式变更
     */
    public static DownloadChangeAction initFullChangeAction(List<DownloadTask> downloadingTasks, Map<String, List<DownloadTask>> videoTaskMap) {
        // This is a full rebuild: the downloading folder and the folder list are both newly
        // derived from the tasks, so earlier beans and their view bindings are not reused.
        DownloadChangeAction downloadChangeAction = new DownloadChangeAction(DownloadChangeAction.ACTION_ALL_INIT);
        VideoDownloadingFolder videoDownloadingFolder = getVideoDownloadingFolder(downloadingTasks);
        downloadChangeAction.setVideoDownloadingFolder(videoDownloadingFolder);
        ArrayList<IVideoFolder> videoFolders = getVideoFolders(videoTaskMap);
        downloadChangeAction.setVideoFolders(videoFolders);

        return downloadChangeAction;
    }

    /**
     * Keeps only the tasks that isDownloading accepts, in input order. An empty or fully finished
     * list yields a folder with an empty item list rather than null.
     */
    @NonNull
    private static VideoDownloadingFolder getVideoDownloadingFolder(List<DownloadTask> downloadingTasks) {
        VideoDownloadingFolder videoDownloadingFolder = new VideoDownloadingFolder();
        List<IDownloadingItem> videoItems = new ArrayList<>();
        for (DownloadTask downloadingTask : downloadingTasks) {
            if (!isDownloading(downloadingTask)) {
                continue;
            }
            videoItems.add(getVideoItem(downloadingTask));
        }
        videoDownloadingFolder.setVideoItems(videoItems);
        return videoDownloadingFolder;
    }

    /**
     * Copies display fields out of the task's DownloadModel. Course and period fields are parsed
     * from its extraInfo string by ExtraInfoHelper.
     */
    @NonNull
    public static VideoItem getVideoItem(DownloadTask downloadTask) {
        DownloadModel videoDownloadInfo = downloadTask.getVideoDownloadInfo();
        VideoItem videoItem = new VideoItem();
        // Only playback downloads carry a room id; other types leave it unset.
        if (downloadTask.getDownloadType() == DownloadType.Playback) {
            videoItem.setRoomId(videoDownloadInfo.roomId);
        }
        String extraInfo = videoDownloadInfo.extraInfo;
        videoItem.setPeriodsName(ExtraInfoHelper.getPeriodsName(extraInfo));
        videoItem.setPeriodsId(ExtraInfoHelper.getPeriodsId(extraInfo));
        videoItem.setCourseCover(ExtraInfoHelper.getCourseCover(extraInfo));
        videoItem.setCourseId(ExtraInfoHelper.getCourseId(extraInfo));
        videoItem.setCourseName(ExtraInfoHelper.getCourseName(extraInfo));
        // Paths are joined with a slash, so targetFolder "/a/b" and targetName "c.mp4" give
        // "/a/b/c.mp4".
        videoItem.setVideoPath(videoDownloadInfo.targetFolder + "/" + videoDownloadInfo.targetName);
        // The sign file is expected in the same target folder as the video.
        videoItem.setSign(videoDownloadInfo.targetFolder + "/" + downloadTask.getSignalFileName());
        videoItem.setVideoType(downloadTask.getDownloadType() == DownloadType.Playback ? IVideoItem.TYPE_PLAY_BACK : IVideoItem.TYPE_VIDEO);
        videoItem.setDownloadTask(downloadTask);
        return videoItem;
    }

    /**
     * Builds one folder per map value, in the map's iteration order. A value with an empty task
     * list produces no folder.
     */
    @NonNull
    private static ArrayList<IVideoFolder> getVideoFolders(Map<String, List<DownloadTask>> videoTaskMap) {
        ArrayList<IVideoFolder> folders = new ArrayList<>();
        for (List<DownloadTask> value : videoTaskMap.values()) {
            ArrayList<IVideoItem> items = new ArrayList<>();
            for (DownloadTask downloadTask : value) {
                IVideoItem videoItem = getVideoItem(downloadTask);
                items.add(videoItem);
            }
            if (items.size() > 0) {
                VideoFolder videoFolder = new VideoFolder();
                // Folder id, cover and name all come from the first item, so the tasks in one list
                // are grouped under that item's course.
                IVideoItem videoItem = items.get(0);
                videoFolder.setChild(items);
                videoFolder.setFolderId(videoItem.getCourseId());
                videoFolder.setFolderCover(videoItem.getItemCover());
                videoFolder.setFolderName(videoItem.getFolderName());
                folders.add(videoFolder);
            }
        }
        return folders;
    }

    /**
     * Finish, Cancel and Error are treated as end states; any other status counts as still in
     * progress.
     */
    public static boolean isDownloading(DownloadTask downloadingTask) {
        TaskStatus taskStatus = downloadingTask.getTaskStatus();
        return taskStatus != TaskStatus.Finish && taskStatus != TaskStatus.Cancel && taskStatus != TaskStatus.Error;
    }

    /**
     * 正在缓存页面的新启动增量方式变更
     */
    public static DownloadChangeAction makeDownloadingInitAction(IDownloadingFolder videoDownloadingFolder) {
        // Wraps an already built downloading folder and leaves the video folders unset.
        DownloadChangeAction downloadChangeAction = new DownloadChangeAction(DownloadChangeAction.ACTION_DOWNLOADING_INIT);
        downloadChangeAction.setVideoDownloadingFolder(videoDownloadingFolder);
        return downloadChangeAction;
    }

    /**
     * 检查变更，并分发改变对应子项
     */
    public static List<DownloadChangeAction> checkAndDispatchChange(
            IDownloadingFolder videoDownloadingFolder, List<IVideoFolder> videoFolders, String courseId) {

        // Returns null rather than an empty list when nothing is in progress, so callers must
        // check for null.
        if (videoDownloadingFolder == null || videoDownloadingFolder.getChildCount() == 0) return null;
        // Uses an explicit iterator so finished items can be removed from the caller's downloading
        // folder while it is being walked.
        Iterator<IDownloadingItem> downloadingItemIterator = videoDownloadingFolder.getChild().iterator();
        ArrayList<IVideoItem> finishedVideo = new ArrayList<>();
        ArrayList<IVideoItem> targetFinishedVideos = new ArrayList<>();
        while (downloadingItemIterator.hasNext()) {
            // IDownloadingItem is assignable to IVideoItem here, so each downloading item also
            // carries its DownloadTask.
            IVideoItem videoItem = downloadingItemIterator.next();
            DownloadTask downloadTask = videoItem.getDownloadTask();
            if (downloadTask.getTaskStatus() == TaskStatus.Finish) {
                finishedVideo.add(videoItem);
                // Finished items of the course the caller passed in are also collected separately,
                // so that course's page can append them directly.
                if (!TextUtils.isEmpty(courseId) && courseId.equals(videoItem.getCourseId())) {
                    targetFinishedVideos.add(videoItem);
                }
                downloadingItemIterator.remove();
            }
        }

        Set<IVideoFolder> changedFolders = new HashSet<>();
        Set<IVideoFolder> newFolders = new HashSet<>();
        if (finishedVideo.size() > 0) {
            for (IVideoItem videoItem : finishedVideo) {
                // Each finished item goes to an existing folder with the same course id when there
                // is one, otherwise into a folder created during this call.
                IVideoFolder folder = getFolder(videoItem.getCourseId(), videoFolders);
                if (folder != null) {
                    folder.getChild().add(videoItem);
                    changedFolders.add(folder);
                } else {
                    // Reuses a folder created earlier in this loop, so two finished items of a new
                    // course end up in one new folder with two children, not in two folders.
                    IVideoFolder videoFolder = getFolder(videoItem.getCourseId(), newFolders);
                    if (videoFolder == null) {
                        videoFolder = new VideoFolder();
                    }
                    // Cover and name are rewritten from every item that is added, so the last item
                    // of the course decides them.
                    videoFolder.setFolderId(videoItem.getCourseId());
                    videoFolder.setFolderCover(videoItem.getItemCover());
                    videoFolder.setFolderName(videoItem.getFolderName());
                    videoFolder.getChild().add(videoItem);
                    newFolders.add(videoFolder);
                }
            }
        }

        List<DownloadChangeAction> actions = new ArrayList<>();
        if (newFolders.size() > 0) {
            // New folders are appended to the caller's list and also reported in a FOLDER_ADD
            // action. Their order follows the HashSet, not the order in which the downloads
            // finished.
            videoFolders.addAll(newFolders);
            DownloadChangeAction downloadChangeAction = new DownloadChangeAction(DownloadChangeAction.ACTION_FOLDER_ADD);
            downloadChangeAction.setVideoFolders(new ArrayList<>(newFolders));
            actions.add(downloadChangeAction);
        }
        // Existing folders get no action object; they redraw through their bound views instead.
        for (IVideoFolder changedFolder : changedFolders) {
            changedFolder.notifyViewChanged();
        }

        // VIDEO_ADD comes after FOLDER_ADD in the returned list, and only when items of the given
        // course finished.
        if (targetFinishedVideos.size() > 0 && !TextUtils.isEmpty(courseId)) {
            DownloadChangeAction videoAddAction = new DownloadChangeAction(DownloadChangeAction.ACTION_VIDEO_ADD);
            videoAddAction.setVideoItems(targetFinishedVideos);
            actions.add(videoAddAction);
        }

        // The downloading folder and every item still in it are notified last, so the progress
        // list drops finished rows and refreshes the rest.
        videoDownloadingFolder.notifyViewChanged();
        for (IVideoItem iVideoItem : videoDownloadingFolder.getChild()) {
            iVideoItem.notifyViewChanged();

        }
        return actions;
    }


    /**
     * Linear search by id. folderId must be non-null because equals is called on it, and the first
     * match wins if ids repeat.
     */
    private static IVideoFolder getFolder(String folderId, Collection<IVideoFolder> videoFolders) {
        for (IVideoFolder videoFolder : videoFolders) {
            if (folderId.equals(videoFolder.getFolderId())) {
                return videoFolder;
            }
        }
        return null;
    }

    /**
     * 获取视频列表变更action
     *
     * @param courseId     课程id
     * @param videoFolders 文件夹列表
     * @return 变更action
     */
    public static DownloadChangeAction makeVideoList(@NonNull String courseId, List<IVideoFolder> videoFolders) {
        // Returns a VIDEO_INIT action that holds the course's folder, or one with no folders set
        // when no folder matches. It never returns null.
        for (IVideoFolder videoFolder : videoFolders) {
            if (courseId.equals(videoFolder.getFolderId())) {
                return makeVideoListAction(videoFolder);
            }
        }
        return new DownloadChangeAction(DownloadChangeAction.ACTION_VIDEO_INIT);
    }

    /**
     * Wraps the matching folder in a one-element list because the action carries folders as a
     * list.
     */
    private static DownloadChangeAction makeVideoListAction(IVideoFolder videoFolder) {
        DownloadChangeAction action = new DownloadChangeAction(DownloadChangeAction.ACTION_VIDEO_INIT);
        ArrayList<IVideoFolder> folders = new ArrayList<>(1);
        folders.add(videoFolder);
        action.setVideoFolders(folders);
        return action;
    }

    /**
     * 文件夹删除
     *
     * @param videoDownloadingFolder downloading folder
     * @param videoFolders           folders
     * @param isFolderRemoved        folder removed flag
     * @return folder remove action
     */
    public static DownloadChangeAction makeDeleteAction(IDownloadingFolder videoDownloadingFolder,
                                                        List<IVideoFolder> videoFolders,
                                                        boolean isFolderRemoved) {
        // When the folder was removed, the page is reinitialised with the caller's current
        // downloading folder and folder list. Otherwise null is returned.
        if (isFolderRemoved) {
            DownloadChangeAction action = new DownloadChangeAction(DownloadChangeAction.ACTION_ALL_INIT);
            action.setVideoDownloadingFolder(videoDownloadingFolder);
            action.setVideoFolders(videoFolders);
            return action;
        }
        return null;
    }

    /**
     * 文件删除
     */
    public static DownloadChangeAction makeDeleteAction(List<IVideoFolder> videoFolders, IVideoItem videoItem, String courseId) {
        // Emits VIDEO_DELETE for the item only when a folder for courseId is in the list, and
        // returns null if not. The item itself is not removed here.
        for (IVideoFolder videoFolder : videoFolders) {
            if (courseId.equals(videoFolder.getFolderId())) {
                DownloadChangeAction action = new DownloadChangeAction(DownloadChangeAction.ACTION_VIDEO_DELETE);
                ArrayList<IVideoItem> items = new ArrayList<>();
                items.add(videoItem);
                action.setVideoItems(items);
                return action;
            }
        }
        return null;
    }
}
