/**
 * Stand-in for the vendor's download SDK: what a task downloads, a recorded video or a live class's playback.
 */
package com.baijiayun.download.constant;

public enum DownloadType {
    Video, Playback
}
