package com.baijiayun.bjyrtcsdk.Stream;

/** Stand-in for the RTC SDK's local stream: the camera captures while previewing or publishing video. */
public class LocalStream extends AbstractStream {
    private boolean capturing;

    public void setCapturing(boolean capturing) {
        this.capturing = capturing;
    }

    public boolean isVideoCapturing() {
        return capturing && videoEnabled;
    }
}
