/*
 * Named state codes for camera preview changes, kept as a nested enum.
 */
package com.baijiayun.bjyrtcengine.Defines;

public class BJYRtcCommon {

    public enum BJYStateCode {
        BJY_PREVIEW_ACCEPTED,
        BJY_PREVIEW_AFTER_SWITCH
    }
}
