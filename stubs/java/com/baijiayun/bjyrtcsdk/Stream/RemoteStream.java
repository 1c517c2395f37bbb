package com.baijiayun.bjyrtcsdk.Stream;

/** Stand-in for the RTC SDK's subscribed stream of a remote user. */
public class RemoteStream extends AbstractStream {
    public RemoteStream(boolean audio, boolean video) {
        setAudioEnabled(audio);
        setVideoEnabled(video);
    }
}
