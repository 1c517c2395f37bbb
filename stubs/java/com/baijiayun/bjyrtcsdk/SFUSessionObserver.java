package com.baijiayun.bjyrtcsdk;

import com.baijiayun.bjyrtcsdk.Stream.RemoteStream;

/** Stand-in for the RTC SDK's SFU session callbacks. */
public interface SFUSessionObserver {
    void onConnected();

    void onRemotePublished(String uid, boolean audio, boolean video);

    void onRemoteUnpublished(String uid);

    void onSubscribed(String uid, RemoteStream stream);

    void onUnsubscribed(String uid);
}
