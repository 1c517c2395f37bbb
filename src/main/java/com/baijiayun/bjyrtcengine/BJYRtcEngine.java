/*
 * Holds the video canvas type, which pairs a rendering SurfaceView with its wrapping layout.
 */
package com.baijiayun.bjyrtcengine;

import android.view.SurfaceView;
import android.view.ViewGroup;

public class BJYRtcEngine {

    /**
     * 视频画布：mSurfaceView 是渲染视频的 View，mCanvas 是包着它、交给页面摆放的布局
     */
    public static class BJYVideoCanvas {
        public SurfaceView mSurfaceView;
        public ViewGroup mCanvas;

        /**
         * Empties the wrapping layout and drops both references; a second call finds null fields
         * and does nothing.
         */
        public void dispose() {
            if (mCanvas != null) {
                mCanvas.removeAllViews();
            }
            mSurfaceView = null;
            mCanvas = null;
        }
    }
}
