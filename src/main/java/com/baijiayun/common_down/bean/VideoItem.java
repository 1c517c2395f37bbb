/*
 * Adapts one DownloadTask to the video item interfaces that views bind to. Names, ids, cover, path
 * and type are set through setters, while sizes, speed, progress and status are read from the
 * task. The task's download info is a chain of DownloadModel parts linked by nextModel, and each
 * size or speed getter walks and sums the whole chain. setDownloadTask must be called before those
 * getters or getVideoDuration.
 */
package com.baijiayun.common_down.bean;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.baijiayun.common_down.utils.VideoDownloadUtils;
import com.baijiayun.common_down.viewbind.BindableImpl;
import com.baijiayun.common_down.viewbind.IVideoItemView;
import com.baijiayun.download.DownloadModel;
import com.baijiayun.download.DownloadTask;

import java.util.ArrayList;
import java.util.List;

public class VideoItem implements IDownloadingItem{

    /**
     * Source of every size, speed, status and duration value.
     */
    private DownloadTask downloadTask;
    /**
     * 目标内容大小
     */
    private long totalSize;
    /**
     * 当前状态
     */
    private int currentStatus;
    /**
     * 视频标识符
     */
    private String sign;
    /**
     * 课程名称
     */
    private String courseName;
    /**
     * 本地保存路径
     */
    private String videoPath;
    /**
     * 小节名称
     */
    private String itemName;
    /**
     * 课程ID
     */
    private String courseId;
    /**
     * 小节ID
     */
    private String itemId;

    /**
     * 课程封面
     */
    private String itemCover;

    /**
     * 视频ID
     */
    private int videoId;
    /**
     * 直播房间ID
     */
    private long roomId;

    /**
     * Returned as is by getVideoType; IVideoItem defines TYPE_VIDEO and TYPE_PLAY_BACK for it.
     */
    private int videoType;

    /**
     * Created on the first bindView; until then notifyViewChanged, unBindView, stop and start do
     * nothing.
     */
    private BindableImpl<IVideoItemView> bindable;

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }


    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    @Override
    public int getVideoType() {
        return videoType;
    }

    @Override
    public int getVideoId() {
        return videoId;
    }

    @Override
    public long getRoomId() {
        return roomId;
    }

    @Override
    public String getVideoPath() {
        return videoPath;
    }

    @Override
    public String getFolderName() {
        return courseName;
    }

    @Override
    public String getItemName() {
        return itemName;
    }

    @Override
    public String getItemId() {
        return itemId;
    }

    @Override
    public String getItemCover() {
        return itemCover;
    }

    @Override
    public String getCourseId() {
        return courseId;
    }

    @Override
    public long getVideoSize() {
        // Uses the task's summed total length, so an item's size covers all of its parts.
        return getTotalSize();
    }


    @Override
    public String getVideoDuration() {
        // Reads the duration from the task's download info and formats it through
        // VideoDownloadUtils.
        return VideoDownloadUtils.getFormatDuration(getDownloadTask().getVideoDownloadInfo().videoDuration);
    }


    @Override
    public String getSign() {
        return sign;
    }

    /**
     * Builds a new folder whose id, name and cover come from this item's course id, course name
     * and cover, holding only this item; the list is new, so adding to it leaves other folders
     * unchanged.
     */
    public VideoFolder backUpWithFolder(){
        VideoFolder folder = new VideoFolder();
        folder.setFolderCover(getItemCover());
        folder.setFolderId(getCourseId());
        folder.setFolderName(getFolderName());
        List<IVideoItem> videoItems = new  ArrayList<>();
        videoItems.add(this);
        folder.setChild(videoItems);
        return folder;
    }

    @Override
    public int getDownloadRate() {
        // Truncated percent of the summed sizes: 75 of 150 bytes gives 50.
        return (int) (getCurrentSize()*100f / getTotalSize());
    }

    @Override
    public String getDownloadSpeed() {
        return VideoDownloadUtils.getFormatSize(getRowDownloadSpeed());
    }

    @Override
    public long getRowDownloadSpeed() {
        // Adds the speed of each part in the chain; parts at 300 and 200 bytes per second give
        // 500.
        DownloadModel model = downloadTask.getVideoDownloadInfo();
        long speed = model.speed;
        while (model.nextModel != null){
            speed += model.nextModel.speed;
            model = model.nextModel;
        }
        return speed;
    }

    @Override
    public long getTotalSize() {
        // The total is summed once and then cached; a zero result is not kept, so the next call
        // walks the chain again. Parts of 100 and 50 bytes give 150, which later calls return
        // directly.
        if(totalSize == 0){
            DownloadModel model = downloadTask.getVideoDownloadInfo();
            totalSize = model.totalLength;
            while (model.nextModel != null){
                totalSize += model.nextModel.totalLength;
                model = model.nextModel;
            }
        }
        return totalSize;
    }

    @Override
    public long getCurrentSize() {
        // Summed again on every call, so progress follows the task while it runs.
        DownloadModel model = downloadTask.getVideoDownloadInfo();
        long videoSize = model.downloadLength;
        while (model.nextModel != null){
            videoSize += model.nextModel.downloadLength;
            model = model.nextModel;
        }
        return videoSize;
    }



    @Override
    public int getDownloadingStatus() {
        // Error, Cancel and Finish all map to STATUS_OTHER; any task status not listed falls
        // through to the stored currentStatus.
        switch (downloadTask.getTaskStatus()){
            case Downloading:
                return IDownloadingItem.STATUS_DOWNLOADING;
            case New:
                return IDownloadingItem.STATUS_WAITING;
            case Pause:
                return IDownloadingItem.STATUS_PAUSED;
            case Error:
            case Cancel:
            case Finish:
                return IDownloadingItem.STATUS_OTHER;
        }
        return currentStatus;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /**
     * Stores the course cover as the item cover, which getItemCover and backUpWithFolder return.
     */
    public void setCourseCover(String cover) {
        this.itemCover = cover;
    }

    /**
     * Period id and period name are stored as the item id and item name.
     */
    public void setPeriodsId(String periodsId) {
        this.itemId = periodsId;
    }

    public void setPeriodsName(String periodsName) {
        this.itemName = periodsName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }


    public void setDownloadTask(DownloadTask downloadTask) {
        this.downloadTask = downloadTask;
    }

    @Override
    public DownloadTask getDownloadTask() {
        return downloadTask;
    }

    @Override
    public void bindView(Context context, LifecycleOwner lifecycleOwner, IVideoItemView view) {
        if(bindable == null){
            bindable = new BindableImpl<>(this);
        }
        bindable.bindView(context,lifecycleOwner,view);
    }

    @Override
    public void notifyViewChanged() {
        if(bindable == null)
            return;
        bindable.notifyViewChanged();
    }

    @Override
    public void unBindView() {
        if(bindable == null)
            return;
        bindable.unBindView();
    }

    @Override
    public void stop() {
        if(bindable == null)
            return;
        bindable.stop();
    }

    @Override
    public void start() {
        if(bindable == null)
            return;
        bindable.start();
    }
}
