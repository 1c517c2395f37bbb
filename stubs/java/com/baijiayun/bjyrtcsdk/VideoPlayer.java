package com.baijiayun.bjyrtcsdk;

import android.content.Context;
import android.view.SurfaceView;

/** Stand-in for the RTC SDK's video view: a plain SurfaceView a stream renders to (no GL here). */
public class VideoPlayer extends SurfaceView {
    public VideoPlayer(Context context) {
        super(context);
    }

    /** The real view binds a shared GL context; this one draws as an ordinary view, so there is nothing to bind. */
    public void init(Object eglBaseCtx, Object rendererEvents) {
    }
}
