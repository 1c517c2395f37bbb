package com.baijiayun.bjyrtcsdk.Stream;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.baijiayun.bjyrtcsdk.VideoPlayer;

/** Stand-in for the RTC SDK's media stream: audio/video switches, the view it renders to, screenshots of that view. */
public abstract class AbstractStream {
    public interface CaptureCallback {
        void onCapture(Bitmap bm);
    }

    private boolean audioEnabled = true;
    private boolean savedAudioEnabled = true;
    protected boolean videoEnabled = true;
    private VideoPlayer renderer;

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public void setAudioEnabled(boolean enabled) {
        audioEnabled = enabled;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public void setVideoEnabled(boolean enabled) {
        videoEnabled = enabled;
    }

    /** Remembers the audio switch for revertAudioEnableState. */
    public void updateAudioEnabledState() {
        savedAudioEnabled = audioEnabled;
    }

    public void revertAudioEnableState() {
        audioEnabled = savedAudioEnabled;
    }

    public void updateVideoRenderer(VideoPlayer view, boolean mirror) {
        renderer = view;
        if (view != null) {
            view.setScaleX(mirror ? -1 : 1);
        }
    }

    /** Draws the current frame (the render view) into a bitmap; no frame while video is off or not rendered. */
    public void saveScreenshot(CaptureCallback callback) {
        if (!videoEnabled || renderer == null) {
            return;
        }
        Bitmap bm = Bitmap.createBitmap(Math.max(1, renderer.getWidth()), Math.max(1, renderer.getHeight()), Bitmap.Config.ARGB_8888);
        renderer.draw(new Canvas(bm));
        callback.onCapture(bm);
    }
}
