package com.baijiayun.bjyrtcengine.iPlayer;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

/** Stand-in for the vendor player's SurfaceView render target. */
public class SurfaceRenderView extends SurfaceView implements IRenderView {
    public SurfaceRenderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }
}
