/*
 * Any URL whose scheme is not file, http or rtmp included, is marked prepared without being
 * opened, so an unreachable source still leads to onPrepared, where a real stream player would
 * report an error.
 */
package com.baijiayun.bjyrtcengine.iPlayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Stand-in for the vendor's stream media player (it decodes nothing): init accepts a URL with a scheme, then on the
 * main looper the player is prepared, or fails when a file: URL names no file; the video is sized to its render view.
 */
public class bjyMediaPlayer {
    public enum PLAYER_STATE { CREATING, PLAYING, ERROR, DISPOSED }

    public static class AVParameters {
        public String uid, url;
        public SurfaceRenderView view;
        public int sessType;
        public boolean enableAudio, enableVideo, isAutoClose;

        public AVParameters(String uid, String url, SurfaceRenderView view, int sessType, boolean enableAudio,
                            boolean enableVideo, boolean isAutoClose) {
            this.uid = uid;
            this.url = url;
            this.view = view;
            this.sessType = sessType;
            this.enableAudio = enableAudio;
            this.enableVideo = enableVideo;
            this.isAutoClose = isAutoClose;
        }
    }

    private final AVParameters params;
    private IRenderView renderView;
    private bjyMediaPlayerObserver observer;
    private volatile PLAYER_STATE state = PLAYER_STATE.CREATING;

    public bjyMediaPlayer(AVParameters params) {
        this.params = params;
    }

    public void enableMediaCodec(boolean enabled) { } // nothing is decoded here

    public void setRenderView(IRenderView view) {
        renderView = view;
    }

    public void setObserver(bjyMediaPlayerObserver observer) {
        this.observer = observer;
    }

    public PLAYER_STATE getState() {
        return state;
    }

    public boolean init(Context context) {
        final Uri uri = Uri.parse(params.url);
        if (uri.getScheme() == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (state != PLAYER_STATE.CREATING) return;
            boolean ok = !"file".equals(uri.getScheme()) || new File(uri.getPath()).isFile();
            state = ok ? PLAYER_STATE.PLAYING : PLAYER_STATE.ERROR;
            if (observer == null) return;
            if (ok) observer.onPrepared();
            else observer.onError(1, 0);
        });
        return true;
    }

    public int getVideoWidth() {
        return renderView == null ? 0 : renderView.getView().getWidth();
    }

    public int getVideoHeight() {
        return renderView == null ? 0 : renderView.getView().getHeight();
    }

    public void dispose() {
        state = PLAYER_STATE.DISPOSED;
        observer = null;
    }
}
