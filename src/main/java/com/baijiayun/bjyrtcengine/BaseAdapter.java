/*
 * Declares, without implementing them, the operations an RTC engine adapter offers: engine setup
 * and teardown, joining a room, choosing a media server, publishing and subscribing streams,
 * rendering and previewing video, muting, audio routing, resolution and diagnostics.
 * Implementations keep session state in the protected fields declared here.
 */
package com.baijiayun.bjyrtcengine;

import com.baijiayun.bjyrtcengine.iPlayer.IRenderView;

import java.util.Map;

/**
 * RTC 引擎适配层的公共接口与状态，具体实现见 BJYRtcAdapter
 */
public abstract class BaseAdapter {
    protected BJYRtcEventObserver mRtcEventObserver;
    protected String mToken;
    protected String mLocalUserId;
    protected String mUserNumber;
    protected int mVideoLevel;
    protected boolean mSelfPublished;
    protected boolean bFrontCamera = true;
    protected boolean isVideoAttached;
    protected boolean isAudioAttached;
    /**
     * Final, so implementations update width and height in place rather than replacing the object.
     */
    protected final VideoResolution videoResolution = new VideoResolution();

    public static class VideoResolution {
        public int width;
        public int height;
    }

    /**
     * Parameters arrive as an untyped map whose keys are left to the implementation.
     */
    public abstract boolean initEngine(Map<String, Object> params);

    public abstract void dispose();

    public abstract String getSdkVersion();

    public abstract void setRtcEngineObserver(BJYRtcEventObserver observer);

    public abstract int joinRoom(Map<String, Object> roomInfo);

    public abstract String getMediaServers();

    public abstract boolean switchMediaServer(String name);

    public abstract void publish(boolean audio, boolean video);

    public abstract void unpublish();

    public abstract boolean isPublished();

    /**
     * Remote streams are addressed by user id plus an int stream type, and the same pair goes to
     * unsubscribe, play and the remote mute calls.
     */
    public abstract void subscribe(String uid, boolean enabledAudio, boolean enabledVideo, int sType);

    public abstract void unsubscribe(String uid, int sType);

    public abstract boolean getRemoteStreamStatus(String uid, int sType);

    public abstract void play(String uid, BJYRtcEngine.BJYVideoCanvas canvas, int sType);

    /**
     * Unlike play, takes a URL and an IRenderView rather than a BJYVideoCanvas.
     */
    public abstract void playAV(String uid, String url, boolean enableAudio, boolean enableVideo, IRenderView canvas, int sType);

    public abstract void playAVClose(String uid, int sType);

    /**
     * Produces the BJYVideoCanvas type that startPreview and play accept.
     */
    public abstract BJYRtcEngine.BJYVideoCanvas createVideoCanvas();

    public abstract void startPreview(BJYRtcEngine.BJYVideoCanvas canvas);

    public abstract void stopPreview();

    public abstract int switchCamera();

    public abstract int muteLocalMic(boolean mute);

    public abstract int muteLocalCamera(boolean mute);

    public abstract boolean isVideoAttached();

    public abstract void muteRemoteAudio(String uid, boolean mute, int sType);

    public abstract void muteRemoteVideo(String uid, boolean mute, int sType);

    /**
     * Marked deprecated; unlike muteRemoteVideo it takes a canvas.
     */
    @Deprecated
    public abstract void unmuteRemoteVideo(String uid, BJYRtcEngine.BJYVideoCanvas canvas, int sType);

    public abstract void muteAllRemoteAudio(boolean mute);

    public abstract void muteAllRemoteVideo(boolean mute);

    public abstract int enableSpeakerphone(boolean enabled);

    public abstract int enableMultiStreamMode(boolean enabled);

    public abstract void changeVideoResolutionByLevel(int level);

    public abstract boolean isH264VideoCodecSupported();

    public abstract void saveScreenshot(String uid, int sType);

    public abstract void phoneStateChanged(boolean bPhoneCallIn);

    public abstract void enableLogReport(boolean enabled);
}
