/*
 * Unlike the RTC SDK, which captures the camera and microphone and sends media, this engine keeps
 * only flags: switching the camera toggles a boolean, preview hands the renderer to the local
 * stream, and publish marks the stream and tells the session, so no frame or sound leaves the
 * device.
 */
package com.baijiayun.bjyrtcsdk;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Handler;
import android.os.Looper;

import com.baijiayun.bjyrtcsdk.AppRTCAudio.AppRTCAudioManager;
import com.baijiayun.bjyrtcsdk.Common.Errors;
import com.baijiayun.bjyrtcsdk.Common.PeerStatsReportParams;
import com.baijiayun.bjyrtcsdk.Common.VideoLevelInfo;
import com.baijiayun.bjyrtcsdk.Stream.LocalStream;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the RTC SDK's media engine: holds the local stream and the video levels, routes audio and mutes the
 * microphone through the device's AudioManager, publishes through an SFUSession and tells its observers (ready,
 * errors, camera switch, preview, dispose). It encodes nothing, so codec, bitrate and report settings have no effect.
 */
public class LivePlayer {
    public enum CodecSupported { VP8, VP9, H264 }

    private final AudioManager audioManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<LivePlayerObserver> observers = new CopyOnWriteArrayList<>();
    private final List<VideoLevelInfo> levels = new ArrayList<>();
    private LocalStream localStream;
    private boolean frontCamera = true;
    boolean remoteAudioMuted;

    public LivePlayer(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Always this fixed string, whatever RTC SDK the app is built against.
     */
    public static String getVersion() {
        return "1.0-standin";
    }

    public static boolean isH264HwEncodeSupported() {
        for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            for (String type : info.isEncoder() ? info.getSupportedTypes() : new String[0]) {
                if (type.equalsIgnoreCase("video/avc")) return true;
            }
        }
        return false;
    }

    public void addObserver(LivePlayerObserver observer) {
        observers.add(observer);
    }

    /** Creates the local stream; observers hear ready() on the main looper. */
    public void init() {
        localStream = new LocalStream();
        mainHandler.post(() -> {
            for (LivePlayerObserver o : observers) o.ready();
        });
    }

    void error(int num, String message) {
        for (LivePlayerObserver o : observers) o.error(new Errors(num, message, 0));
    }

    public void dispose() {
        for (LivePlayerObserver o : observers) o.dispose();
        observers.clear();
        localStream = null;
    }

    public LocalStream getLocalStream() {
        return localStream;
    }

    public Object getEglBaseCtx() {
        return this;
    }

    public void setEnableHWAcceleration(boolean enabled) { }

    public void setVideoCodec(CodecSupported codec) { }

    public void setSimulcastEnabled(boolean enabled) { }

    public void enableLogReport(boolean enabled) { }

    public void startPeerLogReport(PeerStatsReportParams params) { }

    public void changeVideoResolutionByLevel(int level, SFUSession session) { }

    /** A level of the same name is replaced, a new one is appended; the level number is the index. */
    public void updateVideoLevelInfos(VideoLevelInfo info) {
        for (int i = 0; i < levels.size(); i++) {
            if (levels.get(i).name.equals(info.name)) {
                levels.set(i, info);
                return;
            }
        }
        levels.add(info);
    }

    public VideoLevelInfo getVideoLevelInfo(int level) {
        return level >= 0 && level < levels.size() ? levels.get(level) : null;
    }

    public void publish(boolean audio, boolean video, String uid, SFUSession session) {
        if (!session.isConnected()) {
            error(503, "session of user " + uid + " is not connected");
            return;
        }
        localStream.setAudioEnabled(audio);
        localStream.setVideoEnabled(video);
        localStream.setCapturing(video);
        session.publish(audio, video);
    }

    public void setAudioEnabled(boolean enabled) {
        if (localStream != null) localStream.setAudioEnabled(enabled);
    }

    public void setMicrophoneMute(boolean mute) {
        audioManager.setMicrophoneMute(mute);
        setAudioEnabled(!mute);
    }

    public void muteLocalCamera(boolean mute) {
        if (localStream != null) localStream.setVideoEnabled(!mute);
    }

    /** Remote streams subscribed from now on start without audio. */
    public void setAudioMuteRemoteStreamAudio(boolean mute) {
        remoteAudioMuted = mute;
    }

    public AppRTCAudioManager.AudioDevice getSelectedAudioDevice() {
        return audioManager.isSpeakerphoneOn() ? AppRTCAudioManager.AudioDevice.SPEAKER_PHONE : AppRTCAudioManager.AudioDevice.EARPIECE;
    }

    public void setAudioDevice(AppRTCAudioManager.AudioDevice device) {
        audioManager.setSpeakerphoneOn(device == AppRTCAudioManager.AudioDevice.SPEAKER_PHONE);
    }

    public int switchCamera() {
        frontCamera = !frontCamera;
        final boolean front = frontCamera;
        mainHandler.post(() -> {
            for (LivePlayerObserver o : observers) o.cameraSwitchDone(front);
        });
        return 0;
    }

    public void startPreview(VideoPlayer view) {
        localStream.updateVideoRenderer(view, frontCamera);
        localStream.setCapturing(true);
        mainHandler.post(() -> {
            for (LivePlayerObserver o : observers) o.played();
        });
    }

    public void stopPreview() {
        if (localStream != null) {
            localStream.updateVideoRenderer(null, false);
            localStream.setCapturing(false);
        }
    }
}
