/*
 * Rooms live in one static map for the whole JVM, so sessions made from different LivePlayer
 * instances in one test process find each other, whereas SDK sessions only meet through the SFU
 * server.
 */
package com.baijiayun.bjyrtcsdk;

import android.net.Uri;

import com.baijiayun.bjyrtcsdk.Common.Enums;
import com.baijiayun.bjyrtcsdk.Exceptions.SessionConnectException;
import com.baijiayun.bjyrtcsdk.Stream.RemoteStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the RTC SDK's SFU session: no server, connected sessions of the same type and token share an
 * in-process room, where publishing, unpublishing and leaving reach the other sessions' observers and a subscribe
 * gets the publisher's stream.
 */
public class SFUSession {
    private static final Map<String, List<SFUSession>> ROOMS = new HashMap<>();

    public static class SFUSessionOptions {
        String signalingURL, area, mediaServer, userNumber;
        int videoLevel, keyframeInterval;

        public void setSignalingURL(String url) { signalingURL = url; }
        public void setArea(String area) { this.area = area; }
        public void setMediaServer(String name) { mediaServer = name; }
        public void setUserNumber(String number) { userNumber = number; }
        public void setVideoLevel(int level) { videoLevel = level; }
        public void setKeyframeInterval(int frames) { keyframeInterval = frames; }
    }

    private final String token, uid;
    private final SFUSessionOptions options;
    private final LivePlayer player;
    private final List<SFUSessionObserver> observers = new ArrayList<>();
    private final Map<String, RemoteStream> subscribed = new HashMap<>();
    private Enums.BJYSessionType sessionType = Enums.BJYSessionType.CAMERA;
    private boolean connected, published, pubAudio, pubVideo;

    public SFUSession(String token, String uid, SFUSessionOptions options, LivePlayer player) {
        this.token = token;
        this.uid = uid;
        this.options = options;
        this.player = player;
    }

    public void setSessionType(Enums.BJYSessionType type) { sessionType = type; }

    public void addObserver(SFUSessionObserver observer) { observers.add(observer); }

    public void enableLogReport(boolean enabled) { } // no stats to report without a media path

    boolean isConnected() { return connected; }

    public boolean isPublished() { return published; }

    /** {"default":["signalling host"]}: the one media server here is the signalling host. */
    public String getmMediaServersAddress() {
        return "{\"default\":[\"" + Uri.parse(options.signalingURL).getHost() + "\"]}";
    }

    private List<SFUSession> peers() {
        synchronized (ROOMS) {
            List<SFUSession> room = ROOMS.get(sessionType + ":" + token);
            List<SFUSession> list = room == null ? new ArrayList<SFUSession>() : new ArrayList<>(room);
            list.remove(this);
            return list;
        }
    }

    /**
     * timeoutMs is ignored because nothing is waited on: only a missing or hostless signalling URL
     * makes this fail, never an unreachable server as with the SDK.
     */
    public void connect(int timeoutMs) throws SessionConnectException {
        String url = options.signalingURL;
        if (url == null || Uri.parse(url).getHost() == null) {
            throw new SessionConnectException("invalid signalling server: " + url);
        }
        synchronized (ROOMS) {
            String key = sessionType + ":" + token;
            if (!ROOMS.containsKey(key)) ROOMS.put(key, new ArrayList<SFUSession>());
            ROOMS.get(key).add(this);
        }
        connected = true;
        for (SFUSessionObserver o : observers) o.onConnected();
        for (SFUSession peer : peers()) {
            if (peer.published) {
                for (SFUSessionObserver o : observers) o.onRemotePublished(peer.uid, peer.pubAudio, peer.pubVideo);
            }
        }
    }

    /** Called by LivePlayer.publish. */
    void publish(boolean audio, boolean video) {
        published = true;
        pubAudio = audio;
        pubVideo = video;
        for (SFUSession peer : peers()) {
            for (SFUSessionObserver o : peer.observers) o.onRemotePublished(uid, audio, video);
        }
    }

    public void unpublish() {
        if (!published) return;
        published = false;
        for (SFUSession peer : peers()) {
            peer.subscribed.remove(uid);
            for (SFUSessionObserver o : peer.observers) o.onRemoteUnpublished(uid);
        }
    }

    public void subscribe(String remoteUid, boolean audio, boolean video) {
        for (SFUSession peer : peers()) {
            if (peer.uid.equals(remoteUid) && peer.published) {
                RemoteStream stream = new RemoteStream(audio && peer.pubAudio && !player.remoteAudioMuted, video && peer.pubVideo);
                subscribed.put(remoteUid, stream);
                for (SFUSessionObserver o : observers) o.onSubscribed(remoteUid, stream);
                return;
            }
        }
        player.error(404, "no published stream of user " + remoteUid);
    }

    public void unsubscribe(String remoteUid) {
        if (subscribed.remove(remoteUid) != null) {
            for (SFUSessionObserver o : observers) o.onUnsubscribed(remoteUid);
        }
    }

    /** Drops this session's subscriptions and publication, then leaves the room. */
    public void dispose() {
        for (String remoteUid : new ArrayList<>(subscribed.keySet())) unsubscribe(remoteUid);
        unpublish();
        synchronized (ROOMS) {
            List<SFUSession> room = ROOMS.get(sessionType + ":" + token);
            if (room != null) room.remove(this);
        }
        connected = false;
    }
}
