/**
 * Stand-in for the vendor's download SDK: what a task downloads (the file's URL, where it goes, its duration in
 * seconds, the caller's extra info) and how far it got (bytes, bytes per second). A video is one file here, so
 * nextModel (the next part of a video in parts) stays null.
 */
package com.baijiayun.download;

public class DownloadModel {
    public String url;
    public long roomId;
    public String extraInfo;
    public String targetFolder;
    public String targetName;
    public int videoDuration;
    public long totalLength;
    public volatile long downloadLength;
    public volatile long speed;
    public DownloadModel nextModel;
}
