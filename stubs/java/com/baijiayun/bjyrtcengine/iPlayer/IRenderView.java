package com.baijiayun.bjyrtcengine.iPlayer;

import android.view.View;

/** Stand-in for the vendor player's render target: the view a media player draws its video into. */
public interface IRenderView {
    View getView();
}
