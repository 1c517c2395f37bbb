package com.baijiayun.bjyrtcengine.iPlayer;

/** Stand-in for the vendor media player's callbacks. */
public interface bjyMediaPlayerObserver {
    void onPrepared();

    void onError(int what, int extra);
}
