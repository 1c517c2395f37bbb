package com.baijiayun.bjyrtcsdk.Common;

/** Stand-in for the RTC SDK's video level: size, bitrates (kbps) and frame rate of one resolution level. */
public class VideoLevelInfo {
    public String name;
    public int width, height, startBitrate, minBitrate, maxBitrate, maxFramerate, maxAudioBitrate;

    public VideoLevelInfo(String name, int width, int height, int startBitrate, int minBitrate, int maxBitrate,
                          int maxFramerate, int maxAudioBitrate) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.startBitrate = startBitrate;
        this.minBitrate = minBitrate;
        this.maxBitrate = maxBitrate;
        this.maxFramerate = maxFramerate;
        this.maxAudioBitrate = maxAudioBitrate;
    }
}
