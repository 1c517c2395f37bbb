/*
 * Receives SFU session callbacks for one session type and keeps the adapter's remote-stream
 * entries in step with them. It also forwards events to the application observer, tagged with the
 * integer form of that session type. The adapter and session type are fixed at construction, while
 * the observer and local user id are set later. If the observer is still null when a callback
 * arrives, forwarding is skipped but adapter updates still happen. setLocalUserId needs to run
 * before the session connects, because onConnected reports whatever id is stored then.
 */
package com.baijiayun.bjyrtcengine.EventHandler;

import com.baijiayun.bjyrtcengine.BJYRtcAdapter;
import com.baijiayun.bjyrtcengine.BJYRtcEventObserver;
import com.baijiayun.bjyrtcsdk.Common.Enums;
import com.baijiayun.bjyrtcsdk.SFUSessionObserver;
import com.baijiayun.bjyrtcsdk.Stream.RemoteStream;

/**
 * 一个会话类型（token 名）的 SFU 会话事件：登记/移除适配器里的远端流，再转给应用的 BJYRtcEventObserver
 */
public class BJYRtcSDKEventHandler implements SFUSessionObserver {
    private final BJYRtcAdapter mAdapter;
    private final Enums.BJYSessionType mSessionType;
    private BJYRtcEventObserver mObserver;
    private String mLocalUserId;

    public BJYRtcSDKEventHandler(BJYRtcAdapter adapter, Enums.BJYSessionType sessionType) {
        mAdapter = adapter;
        mSessionType = sessionType;
    }

    public void setRtcEngineObserver(BJYRtcEventObserver observer) {
        mObserver = observer;
    }

    public void setLocalUserId(String uid) {
        mLocalUserId = uid;
    }

    /**
     * Converts the session type on each call into the integer the observer methods take.
     */
    private int type() {
        return Enums.SessionTypeToInteger(mSessionType);
    }

    @Override
    public void onConnected() {
        if (mObserver != null) {
            mObserver.onJoinedRoom(mLocalUserId, type());
        }
    }

    @Override
    public void onRemotePublished(String uid, boolean audio, boolean video) {
        if (mObserver != null) {
            mObserver.onRemotePublished(uid, audio, video, type());
        }
    }

    @Override
    public void onRemoteUnpublished(String uid) {
        // A null stream clears this user's entry for this session type, and the adapter is updated
        // before the observer is told.
        mAdapter.updateBJYRemoteStream(uid, null, mSessionType);
        if (mObserver != null) {
            mObserver.onRemoteUnpublished(uid, type());
        }
    }

    @Override
    public void onSubscribed(String uid, RemoteStream stream) {
        // The stream is handed to the adapter first, so the adapter holds it before the observer
        // hears of the subscription.
        mAdapter.updateBJYRemoteStream(uid, stream, mSessionType);
        if (mObserver != null) {
            mObserver.onSubscribed(uid, type());
        }
    }

    @Override
    public void onUnsubscribed(String uid) {
        // Only the adapter entry is cleared here; the observer gets no callback for this event.
        mAdapter.updateBJYRemoteStream(uid, null, mSessionType);
    }
}
