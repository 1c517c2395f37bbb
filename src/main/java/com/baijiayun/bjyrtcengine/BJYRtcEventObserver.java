/*
 * Receives RTC engine events through methods that all do nothing by default, so a subclass
 * overrides only the events it handles. Remote-stream callbacks identify a stream by user id and
 * an int session type.
 */
package com.baijiayun.bjyrtcengine;

import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon;
import com.baijiayun.bjyrtcengine.Defines.BJYRtcErrors;

/**
 * RTC 引擎事件回调，按需覆写
 */
public abstract class BJYRtcEventObserver {

    public void onEngineReady() {
    }

    public void onOccurError(BJYRtcErrors error) {
    }

    /** param: 切换摄像头后为是否前置（boolean），预览开始时为 0 */
    public void onVideoPreviewStateChanged_BJY(BJYRtcCommon.BJYStateCode code, Object param) {
    }

    /** 会话连上信令服务，uid 为本会话的本地用户 id */
    public void onJoinedRoom(String uid, int sessionType) {
    }

    /**
     * Reports whether the remote stream carries audio and whether it carries video.
     */
    public void onRemotePublished(String uid, boolean hasAudio, boolean hasVideo, int sessionType) {
    }

    public void onRemoteUnpublished(String uid, int sessionType) {
    }

    /** 订阅成功，可以 play 这路流 */
    public void onSubscribed(String uid, int sessionType) {
    }

    public void onRemoteVideoAvailable(String uid, int state) {
    }

    public void onScreenshotReady(String uid, String filePath) {
    }
}
